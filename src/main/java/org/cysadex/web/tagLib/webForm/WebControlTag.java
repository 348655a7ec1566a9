/*
 * Tag handler that renders a control built from a session bean. It fetches the GenericBean stored
 * under beanID, asks the shared WebControlBuilderFactory for the builder named by
 * controlBuilderName, and writes the built WebControl tree to the page. Each handler instance
 * takes the factory singleton once, in its constructor.
 */
package org.cysadex.web.tagLib.webForm;

import java.io.InputStream;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.WebControlBuilderFactory;

public class WebControlTag extends TagSupport {

	private WebControlBuilderFactory factory = null;

	public WebControlTag() {
		factory = WebControlBuilderFactory.getFactory();
	}

	 private String  beanID  = "";     // 用于在session属性中查找Bean的键

  	public String getBeanID() { return beanID;}
  	public void setBeanID(String beanID){ this.beanID = beanID; }
  	
	private String controlBuilderName = "";
	
	public String getControlBuilderName() { return controlBuilderName;}
	public void setControlBuilderName(String controlBuilderName){ this.controlBuilderName = controlBuilderName;}

	/**
	* 标签体，重载TagSupport类的
	*/
	public int doStartTag() throws JspException {
		try {
			GenericBean bean = (GenericBean)pageContext.getSession().getAttribute(beanID);
			WebControlBuilder builder = factory.createBuilder(controlBuilderName);
			builder.build(bean).render(pageContext.getOut());
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return SKIP_BODY;
	}
	
	protected String readTemplate(String templateName){
		InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(templateName);
		return null;
	}
	/**
	 * Creates an instance of the named class through its no-arg constructor; any failure leaves
	 * the result null.
	 */
	protected Object getClass(String name){
		Object result = null;
		try {
			result = Class.forName(name).newInstance();
		} catch(Exception e){
		}
		return result;
	}
}// end of class
