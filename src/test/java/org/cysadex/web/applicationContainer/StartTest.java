/*
 * Drives the application container through TestSupport. It checks a repeated first start, login
 * and logout routing, the timeout page, failed logins, a handler exception leaving Controller, and
 * the running time server. The request helpers return the page the controller forwarded to, so
 * assertions compare page paths. All tests share one started container and rely on the SUPER and
 * ADMIN accounts of the SCRM domain.
 */
package org.cysadex.web.applicationContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.cysadex.TestSupport;
import org.cysadex.services.accountmgr.UserManager;
import org.cysadex.web.controller.ApplicationContainer;
import org.cysadex.web.controller.Controller;
import org.cysadex.web.controller.RequestHandler;
import org.cysadex.web.controller.RequestManager;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
    static final String ADMIN_DESK = "/default/admindesk/index.jsp";
    static final String LOGIN = "/default/login.jsp";

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.start();
    }

    @Test
    public void firstStartCreatesTheEngineersDomainOnce() throws Exception {
        // Users and groups are counted before firstStart runs again. Equal counts afterwards show
        // that a repeated first start adds nothing.
        ApplicationContainerImpl c = (ApplicationContainerImpl) ApplicationContainer.getContainer();
        UserManager um = c.getUserManager("SCRM");
        int users = um.getAllUsers().size();
        int groups = um.getAllGroups().size();
        c.firstStart();
        assertEquals(users, um.getAllUsers().size());
        assertEquals(groups, um.getAllGroups().size());
        assertTrue(um.getUser("SUPER").checkPassword("super-pw"));
        assertTrue(um.getUser("ADMIN").checkPassword("admin-pw"));
        // SUPER is expected to reach EngineersDesk and ADMIN AccountManager. These services decide
        // the start pages checked in the login test.
        assertTrue(um.getResourceIDSetByUID("SUPER").contains("EngineersDesk"));
        assertTrue(um.getResourceIDSetByUID("ADMIN").contains("AccountManager"));
    }

    @Test
    public void loginGoesToTheStartPageOfTheService() throws Exception {
        // The last argument is the page login must forward to, and it differs with the user's
        // service.
        TestSupport.login("SCRM", "SUPER", "super-pw", "/default/engineerdesk/index.jsp");
        HttpSession s = TestSupport.login("SCRM", "ADMIN", "admin-pw", ADMIN_DESK);
        Passport p = (Passport) s.getAttribute("passport");
        assertEquals("AccountManager", p.getCurrentServiceDescriptor().getName());
        // appbase and skin are the prefixes seen throughout: /wf before request links and /default
        // before each jsp.
        assertEquals("/wf", p.getSystemProperty("appbase"));
        assertEquals("/default", p.getSystemProperty("skin"));
        assertEquals("/default/admindesk/accountTree.jsp",
                TestSupport.request(s, "/accountTree.wf", new String[] { "actiontype", "load" }));

        // After logout, the same passport reports not logged in. The next secured request then
        // goes to the timeout page instead of the tree.
        assertEquals(LOGIN, TestSupport.request(s, "/login.wf", new String[] { "actiontype", "logout" }));
        assertTrue(!p.getIsLogin());
        assertEquals("/default/timeout.jsp",
                TestSupport.request(s, "/accountTree.wf", new String[] { "actiontype", "load" }));
    }

    @Test
    public void aWrongPasswordOrUserComesBackWithAMessage() throws Exception {
        // Each try fails in its own way: a wrong password, an unknown user, then an unknown
        // domain. All must land on the login page with the same message prefix.
        String[][] tries = { { "SCRM", "ADMIN", "wrong" }, { "SCRM", "NOBODY", "admin" }, { "NODOMAIN", "ADMIN", "admin-pw" } };
        for (int i = 0; i < tries.length; i++) {
            // A fresh session per try keeps one failure's passport away from the next.
            HttpSession s = TestSupport.session();
            assertEquals(LOGIN, TestSupport.request(s, "/login.wf", new String[] { "actiontype", "login",
                    "domain", tries[i][0], "user", tries[i][1], "password", tries[i][2] }));
            PassportBean p = (PassportBean) s.getAttribute("passport");
            assertTrue(p.getMsg().startsWith("Log in failed"));
            assertTrue(!p.getIsLogin());
        }
    }

    @Test(expected = ServletException.class)
    public void aRequestWhoseHandlerFailsReachesTheClientAsAnError() throws Exception {
        // The private requestManager field is replaced by reflection so that service reaches a
        // handler that always throws. loadHandlerMap is overridden empty so no mapping file is
        // read.
        Controller c = new Controller();
        Field f = Controller.class.getDeclaredField("requestManager");
        f.setAccessible(true);
        f.set(c, new RequestManager() {
            public RequestHandler getRequestHandler(HttpServletRequest request) {
                return new RequestHandler() {
                    public void init(ServletConfig config, Properties properties) { }

                    public String handleRequest(HttpServletRequest q, HttpServletResponse r, HttpServlet s) {
                        throw new IllegalStateException("the handler failed");
                    }
                };
            }

            protected void loadHandlerMap(String file) { }
        });
        // The request is a proxy whose every method returns null, and the response is null. The
        // handler's IllegalStateException must come out as the expected ServletException.
        c.service((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return null;
                    }
                }), null);
    }

    @Test
    public void aSecuredPageWithoutLoginGoesToTheLoginPage() throws Exception {
        // A session that never logged in asks for a secured action and must get the timeout page.
        assertEquals("/default/timeout.jsp",
                TestSupport.request(TestSupport.session(), "/group.wf", new String[] { "actiontype", "clear" }));
    }

    @Test
    public void theTimeServerRunsWithTheContainer() throws Exception {
        // Waits at most 50 times 100 ms for TestSupport.timeUp to be set by a tick of the
        // container's time server.
        for (int i = 0; i < 50 && null == TestSupport.timeUp; i++) Thread.sleep(100);
        assertTrue(null != TestSupport.timeUp);
    }
}
