/*
 * Front-controller servlet: at init it loads the configuration file named by the configFileName
 * parameter and creates the request manager named by the RequestManager parameter. It then
 * initializes the shared application container. Each request goes to the handler the manager
 * picks. The handler returns either a path to forward to or one of the markers "no_page" and
 * "no_change", after which nothing more is done. At destroy the container is shut down before the
 * manager reference is dropped.
 */
package org.cysadex.web.controller;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cysadex.services.config.Config;
import org.cysadex.util.ExceptionBroadcast;

public class Controller extends HttpServlet{

    private String REQUEST_MANAGER = "org.cysadex.web.controller.BaseRequestManager";
    private String name = "org.cysadex.web.controller.Controller";
    private RequestManager requestManager = null;


    public void init(ServletConfig config) throws ServletException{
        super.init(config);
        startProcedure(config);
    }

    public void destroy(){
        shutDownProcedure();
        super.destroy();
    }

    /**
     * Checked exceptions are logged through ExceptionBroadcast and re-thrown as new IOException or
     * ServletException carrying only the message. An OutOfMemoryError is logged and swallowed, and
     * any other Throwable just prints a line, so neither propagates out of this method.
     */
    public void service(HttpServletRequest request,
                        HttpServletResponse response)
                 throws ServletException, IOException{
        try{
            // Show the remote address
            System.out.println("[Controller::service] remote address : "+
            request.getRemoteAddr());

            // Get the request handler.
            RequestHandler requestHandler = requestManager.getRequestHandler(request);
            if(null != requestHandler){
                // Process the request.
                String toPage = requestHandler.handleRequest(request, response, this);

                if("no_page".equals(toPage)){
                    // Do nothing.
                }else if("no_change".equals(toPage)){
                    // Side effect mode, do nothing;
                }else {
                    // Return to the new page. The default mode,
                    // Hanlder just decides where we should jump to,
                    // not taking the view of the new page.
                    RequestDispatcher rd =
                        request.getRequestDispatcher(toPage);
                    rd.forward(request, response);
                }
            }else{
                System.out.println("[Controller::service] Handler is not found, request = "+
                                    request.getRequestURI());
            }
        }catch(IOException ex){
            ExceptionBroadcast.print(ex);
            throw new IOException(ex.getMessage());
        }catch(ServletException ex1){
            ExceptionBroadcast.print(ex1);
            throw new ServletException(ex1.getMessage());
        }catch(Exception ex2){
            ExceptionBroadcast.print(ex2);
            throw new ServletException(ex2.getMessage());
        }catch(OutOfMemoryError er){
            ExceptionBroadcast.print(er);
        }catch(Throwable th){
            System.out.println("A throwable was caught!");
        }
    }

    /**
     * Configuration, then handlers, then the container are brought up in this order; a missing
     * configFileName parameter throws before any handler or container work happens.
     */
    public String startProcedure(ServletConfig config)
                                    throws ServletException{
        loadConfig(config);
        prepareHandlers();

        ApplicationContainer container = ApplicationContainer.getContainer();
        container.init();

        // Sleep 5 seconds
        try{
            // The fixed 5 second pause delays the end of servlet init; an interrupt only ends it
            // early.
            Thread.sleep(5000);
        }catch(Exception ex){}

        return null;
    }

    /**
     * The container is shut down first, then the method waits 10 seconds, and only then drops the
     * request manager; an interrupt ends the wait early.
     */
    public String shutDownProcedure(){

        ApplicationContainer container = ApplicationContainer.getContainer();
        container.destory();

        // Sleep 10 seconds
        try{
            Thread.sleep(10000);
        }catch(Exception ex){}

        requestManager = null;

        return null;
    }

    private String loadConfig(ServletConfig config) throws ServletException{

        // The return value of Config.getInstance is discarded; the call is made only to load the
        // named file.
        String configFileName = config.getInitParameter("configFileName");
        if(null == configFileName){
            throw new ServletException("Unable to find the name of configuration file."+
                                      " name = " + configFileName);
        }

        // Load configuration information.
        Config.getInstance(configFileName);

        return null;
    }

    public String prepareHandlers(){

        // The RequestManager init parameter overwrites the class name the field started with
        // before it is used to create the manager.
        REQUEST_MANAGER = this.getInitParameter("RequestManager");
        requestManager = RequestManager.getManager(REQUEST_MANAGER);
        if(null == requestManager) System.out.println("No Request Manager Error!");
        // The servlet itself is passed as the ServletConfig, which BaseRequestManager keeps for
        // initializing each handler.
        requestManager.init(this);

        return null;
    }

    public String name(){
        return name;
    }
}
