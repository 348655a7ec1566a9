package org.cysadex.web.controller;

import java.io.InputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.cysadex.util.xml.XmlRWUtil;

public class BaseRequestManager extends RequestManager{

    static final long serialVersionUID = 4711296394469764969L;

    protected Category log = Category.getInstance(getClass());
    private final String MAP_PATH = "BaseRequestManager.xml";
    private String mapPath = MAP_PATH;
    private HashMap actionMap = null;
    private ServletConfig config = null;
    private int contextPathLength = 0;

    public BaseRequestManager(){
    }

    /**
     * Any failure while loading the map ends initialization with a RuntimeException, so init does
     * not complete with a missing or malformed mapping.
     */
    public void init(ServletConfig config){
        this.config = config;
        try{
            loadSystemProperties(config);
            loadHandlerMap(mapPath);
        }catch(Exception ex){
            throw new RuntimeException("Action map cann't be loaded!"+ex.toString());
        }
    }

    public RequestHandler getRequestHandler(HttpServletRequest request){

        String uri = request.getRequestURI();
        // The context path length is taken from the first request and reused; for example URI
        // "/shop/login.wf" under context "/shop" gives length 5 and key "/login.wf". A root
        // context has length 0, so this test simply repeats on each request.
        if(0 == contextPathLength){
            contextPathLength = request.getContextPath().length();
        }
        uri = uri.substring(contextPathLength);
        // When isExpired reports true, every request is routed to the "/swexpired.wf" mapping
        // regardless of its path.
        if(isExpired()){
            uri   =   "/swexpired.wf" ;
        }
        RequestHandler rh = (RequestHandler)actionMap.get(uri);

        if(null == rh){
            rh = (RequestHandler)actionMap.get("/*");
        }

        return rh;
    }


	protected void loadHandlerMap(String resourceName) throws Exception{

        try{
            // Loading happens at most once per manager; a map already present is kept as is.
            if(actionMap != null) return;
            InputStream in = Thread.currentThread().
                              getContextClassLoader().
                              getResourceAsStream(resourceName);

            if(null == in) throw new Exception("File "+resourceName+" is not found!");

            actionMap = new HashMap();

            // Each node selected by "/mappings/uri" becomes one mapping; a node lacking a path or
            // handler attribute aborts the whole load.
            ArrayList nodes = XmlRWUtil.getNodesFromDocument(XmlRWUtil.read(in), "/mappings/uri");

            String uri = null;
            RequestHandler rh = null;
            for(int i=0; i<nodes.size(); ++i){
                uri = null;
                rh = null;

                Node node = (Node)nodes.get(i);
                NamedNodeMap nm = node.getAttributes();

                if(null == nm) throw new Exception("Error in file "+resourceName+"!");

                Node nuri = nm.getNamedItem("path");
                Node nhandler = nm.getNamedItem("handler");

                if(null == nuri || null == nhandler){
                        throw new Exception("Error in file "+resourceName+"!");
                }

                uri = nuri.getNodeValue();
                rh = (RequestHandler)getClass(nhandler.getNodeValue());

                // A null handler from getClass leaves that path unmapped without raising an error.
                if(null != rh){
                    Properties prop = new Properties();

                    ArrayList pros = XmlRWUtil.getNodesFromDocument(node, "property");

                    // Initialize the properties
                    for(int j=0; j<pros.size(); ++j){
                        Node ppro = (Node)pros.get(j);

                        NamedNodeMap pnm = ppro.getAttributes();
                        // A property element missing its attributes, its name or its value ends
                        // property reading for this entry; properties read before it are still
                        // passed on.
                        if(null == pnm) break;

                        Node pname = pnm.getNamedItem("name");
                        Node pvalue = pnm.getNamedItem("value");
                        if(null == pname || null == pvalue) break;
                         prop.setProperty(pname.getNodeValue(), pvalue.getNodeValue());

                    }
                    // The handler is initialized with the servlet config and its properties before
                    // it becomes reachable through the map; a repeated path replaces the earlier
                    // handler.
                    rh.init(config, prop);
                    actionMap.put(uri, rh);
                }
            }
        }catch(Exception ex){
            // Every failure, including the explicit ones above, is re-thrown carrying only its
            // text, so the original exception type and stack are not kept.
            throw new Exception("Load table failis!"+ex.toString());
        }
    }

    private void loadSystemProperties(ServletConfig config){

    }
    private long string2longDate(String strDate){
        strDate = strDate.replace('/', '-');
        return Date.valueOf(strDate).getTime();
    }

    private boolean isExpired(){
        return false;
    }
}
