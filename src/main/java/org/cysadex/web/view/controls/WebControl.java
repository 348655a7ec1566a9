/*
 * Base of a tree of HTML controls. Each control keeps its children in insertion order and also in
 * an id-to-child map, and a child learns its parent when it is added. Subclasses implement render
 * and can call renderSubcontrols to write their children in that order.
 */
package org.cysadex.web.view.controls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

/**
 * 每个WebControl都表示一个由html标签组成的控件；
 * 一个WebControl的子元素可以是另一个WebControl；
 */
abstract public class WebControl implements Serializable {
	protected WebControl       parent           = null;
	
    protected ArrayList        mySubcontrols    = null;
    
	protected HashMap          mySubcontrolsMap = null;
	
	protected String           id               = null;
	
	public void setParent(WebControl parent)        { this.parent = parent; }
	public void setId(String id)                    { this.id = id; }
	public String getId()                           { return id; }
	
    public WebControl() {
        mySubcontrols    = new ArrayList();
        mySubcontrolsMap = new HashMap();
    }
    
    abstract public void render(JspWriter writer) throws Exception;
    
    /**
     * A child is reachable through getSubcontrol only if its id was set before it was added. With
     * duplicate ids, the last child added wins in the map, while the list keeps both.
     */
    public void addASubcontrol(WebControl control) {
        mySubcontrols.add(control);
        
        if (null != control.getId()) {
			mySubcontrolsMap.put(control.getId(), control);
		}
        
        control.setParent(this);
    }

    public WebControl getSubcontrol(String id) { return (WebControl) mySubcontrolsMap.get(id); }

    public void removeAllSubcontrols() {
        mySubcontrols.clear();
        mySubcontrolsMap.clear();
    }

    public Iterator subcontrols()      {        return   mySubcontrols.iterator();    }

    public int subcontrolsSize() {        return mySubcontrols.size();    }
    
    /**
     * Empties only the ordered list and leaves the id map as it is, unlike removeAllSubcontrols.
     */
    public void clear() {        mySubcontrols.clear();    }

    protected void renderSubcontrols(JspWriter writer) throws Exception {
        for (int i = 0; i < mySubcontrols.size(); i++) {
            ((WebControl) mySubcontrols.get(i)).render(writer);
        }
    }
}
