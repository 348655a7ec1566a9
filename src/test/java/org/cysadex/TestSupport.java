/*
 * Gives the tests one shared environment. start empties the test database and brings up the
 * container and request manager once per run; the other helpers build servlet objects from dynamic
 * proxies. A test makes a session, drives it through request or login with a URI and parameter map
 * shaped like a real request, and then reads what a page's control prints through render. start
 * must run before request, login or render, because those use the manager and container it sets
 * up.
 */
package org.cysadex;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.sql.Connection;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.services.timeServer.TimeServer;
import org.cysadex.services.timeServer.TimeServiceClient;
import org.cysadex.web.controller.ApplicationContainer;
import org.cysadex.web.controller.BaseRequestManager;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.controller.RequestManager;
import org.cysadex.web.view.controls.WebControlBuilderFactory;

/**
 * What the tests share: an emptied test database, the started container, requests
 * through the request manager as the Controller makes them, and a JspWriter to a string.
 */
public class TestSupport {
    /**
     * Set only after every step of start has succeeded, so a start that throws is tried again on
     * the next call.
     */
    private static boolean started = false;
    private static RequestManager manager = null;

    /** When the time server last called its client, registered before the container starts. */
    public static Date timeUp = null;

    /** Empty the test database once a run, then start the container as the Controller does. */
    public static synchronized void start() throws Exception {
        // The lock and this flag keep repeated or concurrent calls from emptying the database a
        // second time.
        if (started) return;
        Connection conn = RDBMSFactory.getInstance().getSystemRDBMS().getDBConnection();
        // The database is dropped and created again, so each run begins with no tables at all.
        conn.createStatement().executeUpdate("DROP DATABASE cysadex_test");
        conn.createStatement().executeUpdate("CREATE DATABASE cysadex_test");
        conn.close();
        TimeServer.getInstance().registerClient(new TimeServiceClient() {
            public void timeUp(Date now) {
                timeUp = now;
            }
        });
        ApplicationContainer.getContainer().init();
        // The manager is looked up by its class name and then initialised with no servlet config.
        manager = RequestManager.getManager("org.cysadex.web.controller.BaseRequestManager");
        ((BaseRequestManager) manager).init(null);
        started = true;
    }

    /** A browser session. */
    public static HttpSession session() {
        // Attributes live only in this map, so each session keeps its own state from one request
        // to the next.
        final Map attributes = new HashMap();
        final String id = "S" + System.nanoTime();
        return (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("getId")) return id;
                if (m.getName().equals("getAttribute")) return attributes.get(a[0]);
                if (m.getName().equals("setAttribute")) attributes.put(a[0], a[1]);
                if (m.getName().equals("removeAttribute")) attributes.remove(a[0]);
                // Every other method returns null, setAttribute and removeAttribute included. A
                // method with a primitive return type, such as isNew, therefore fails when called,
                // because a proxy cannot return null for a primitive.
                return null;
            }
        });
    }

    /**
     * Run a request of the session through its handler; the page it goes to.
     * params: name, value, name, value ...
     */
    public static String request(final HttpSession session, String path, String[] params) throws Exception {
        final Map map = new HashMap();
        // Folds the pairs into the String[] values that a parameter map holds. A repeated name
        // grows its array, so a, 1, a, 2 maps a to {1, 2}. An odd number of entries reads past the
        // end of params and throws.
        for (int i = 0; i < params.length; i += 2) {
            String[] old = (String[]) map.get(params[i]);
            String[] values = new String[null == old ? 1 : old.length + 1];
            if (null != old) System.arraycopy(old, 0, values, 0, old.length);
            values[values.length - 1] = params[i + 1];
            map.put(params[i], values);
        }
        // The URI carries the /wf context path, matching what getContextPath reports.
        final String uri = "/wf" + path;
        // Request attributes are kept for this call only.
        final Map attributes = new HashMap();
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                String n = m.getName();
                if (n.equals("getRequestURI")) return uri;
                if (n.equals("getContextPath")) return "/wf";
                if (n.equals("getSession")) return session;
                if (n.equals("getParameterMap")) return map;
                if (n.equals("getAttribute")) return attributes.get(a[0]);
                if (n.equals("setAttribute")) attributes.put(a[0], a[1]);
                return null;
            }
        });
        // The response answers every call with null.
        HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class, null);
        // HttpServlet is abstract, so an empty anonymous subclass is passed. The string the
        // handler returns is the page it chose.
        return manager.getRequestHandler(request).handleRequest(request, response, new HttpServlet() { });
    }

    /** A session logged in; fails when the login does not reach its start page. */
    public static HttpSession login(String domain, String user, String password, String startPage) throws Exception {
        HttpSession s = session();
        String page = request(s, "/login.wf",
                new String[] { "actiontype", "login", "domain", domain, "user", user, "password", password });
        // Any page other than startPage fails the calling test at once.
        if (!startPage.equals(page)) throw new AssertionError("login went to " + page);
        return s;
    }

    /** What a page's WebControl tag prints for the session's bean. */
    public static String render(HttpSession session, String beanID, String builder) throws Exception {
        StringJspWriter out = new StringJspWriter();
        // The bean is read from the session attribute beanID and must be a GenericBean. The named
        // builder turns it into a control, which prints into a string writer.
        WebControlBuilderFactory.getFactory().createBuilder(builder)
                .build((GenericBean) session.getAttribute(beanID)).render(out);
        return out.toString();
    }

    private static Object proxy(Class type, InvocationHandler h) {
        // A null handler is replaced by one that answers every method with null.
        if (null == h) h = new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return null;
            }
        };
        // The proxy implements only the one given interface and is created in this class's loader.
        return Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class[] { type }, h);
    }

    /** A JspWriter that keeps what is printed. */
    public static class StringJspWriter extends JspWriter {
        private StringBuffer out = new StringBuffer();

        public StringJspWriter() {
            // Uses no buffer and no auto-flush; every print goes straight into the StringBuffer.
            super(0, false);
        }

        /**
         * Returns all text printed since creation or since the last clear.
         */
        public String toString() { return out.toString(); }
        public void write(char[] b, int off, int len) { out.append(b, off, len); }
        public void newLine() { out.append('\n'); }
        public void print(boolean b) { out.append(b); }
        public void print(char c) { out.append(c); }
        public void print(int i) { out.append(i); }
        public void print(long l) { out.append(l); }
        public void print(float f) { out.append(f); }
        public void print(double d) { out.append(d); }
        public void print(char[] s) { out.append(s); }
        /**
         * A null String appends the four letters null, as StringBuffer.append does.
         */
        public void print(String s) { out.append(s); }
        public void print(Object o) { out.append(o); }
        public void println() { newLine(); }
        public void println(boolean x) { print(x); newLine(); }
        public void println(char x) { print(x); newLine(); }
        public void println(int x) { print(x); newLine(); }
        public void println(long x) { print(x); newLine(); }
        public void println(float x) { print(x); newLine(); }
        public void println(double x) { print(x); newLine(); }
        public void println(char[] x) { print(x); newLine(); }
        public void println(String x) { print(x); newLine(); }
        public void println(Object x) { print(x); newLine(); }
        /**
         * Both clears drop all collected text.
         */
        public void clear() { out.setLength(0); }
        public void clearBuffer() { out.setLength(0); }
        public void flush() { }
        public void close() { }
        /**
         * Reports no free buffer space, matching the zero buffer size given to the superclass.
         */
        public int getRemaining() { return 0; }
    }
}
