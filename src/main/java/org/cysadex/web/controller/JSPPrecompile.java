package org.cysadex.web.controller;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * To precompile JSPs in tomcat-xxx, you should run
 * http://host.example/?jsp_precompile=true
 * after this, the tmp directory in tomcat-xxx
 * will contains all compiled files
 * 
 * When deploying the application on pre-compiled jsps,
 * you only need to copy the relative precompiled files to
 * the same places in client system
 * and edit the web.xml file
 * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 * <servlet>
 * <servlet-name>JSPPrecompile</servlet-name>
 * <servlet-class>org.cysadex.web.controller.JSPPrecompile</servlet-class>
 * <load-on-startup>0</load-on-startup>
 * </servlet>
 * <servlet-mapping>
 * <servlet-name>JSPPrecompile</servlet-name>
 * <url-pattern>/</url-pattern>
 * </servlet-mapping>
 * * * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Rem out the above lines when the program is under development.
 * Make sure once again that the above lines get rem outed before deplyoing on the client.
 */
public class JSPPrecompile extends HttpServlet {
  private ServletContext context = null;
  public void init(ServletConfig config) {
		try {
			super.init(config);
			this.context = config.getServletContext();
		} catch (Exception e) {
		}
	}

  public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    String dir = ".." + File.separator + "tmp" + File.separator;
    InvokeJSP(dir, request, response);
  }

  private void InvokeJSP(String givenDirectory,HttpServletRequest request,HttpServletResponse response){
    try {
      File baseDirectory = new File(givenDirectory);
      String[] files = baseDirectory.list();
      for (int i=0; i < files.length; ++i){

        File file = new File(baseDirectory,files[i]);
        if (file.isDirectory())
          InvokeJSP(givenDirectory + File.separator+files[i],request, response);

        if (baseDirectory.getPath().indexOf("defaultskin") == -1 || baseDirectory.getPath().endsWith(new String ("defaultskin"))) continue;

        int idx = baseDirectory.getPath().indexOf("defaultskin");
        String dir = baseDirectory.getPath().substring(idx,baseDirectory.getPath().length());
        StringBuffer uriSb = new StringBuffer();
        if (dir.indexOf(File.separator)!=-1){
          StringTokenizer st = new StringTokenizer(dir,File.separator);
          while (st.hasMoreTokens()){
            uriSb.append(st.nextToken()).append("/");
          }
        }
        uriSb.append(files[i]);
        if (uriSb.toString().endsWith(".jsp")){
          StringBuffer param = new StringBuffer("").append(uriSb).append("?").append("jsp_precompile=true");
          try {
             request.getRequestDispatcher(param.toString()).include(request, response);
          } catch (Exception e) {
          }
        }
      }
    } catch (Exception e) {
    }
  }
}
