/*
 * Renders one linked image button, followed by a non-breaking space unless isNoSpace is set. A
 * non-stateful button shows offIcon and swaps to onIcon on hover through MM_swapImage and
 * MM_swapImgRestore. A stateful button has no hover handlers and shows onIcon or offIcon depending
 * on isOn.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

/**
 * 用于提供输出
 */
public class ButtonElement extends Button {
	private String name         = null;
    private String target       = null;
    private String action       = null;
    private String onIcon       = null;
    private String offIcon      = null;
    /**
     * isOn is read only when isStateful is true.
     */
    private boolean isOn        = false;
    private boolean isStateful  = false;
    private boolean isNoSpace   = false; 
    private String alt          = null;

    public void setName(String name)              { this.name = name; }
    public void setTarget(String target)          { this.target = target; }
    public void setAction(String action)          { this.action = action; }
    public void setOnIcon(String onIcon)          { this.onIcon = onIcon; }
    public void setOffIcon(String offIcon)        { this.offIcon = offIcon; }
    public void setIsOn(boolean isOn)             { this.isOn = isOn; }
    public void setIsStateful(boolean isStateful) { this.isStateful = isStateful; }
    public void setIsNoSpace(boolean isNoSpace)   { this.isNoSpace = isNoSpace; }
    public void setAlt(String alt)                { this.alt = alt; }
         
    public void render(JspWriter writer) throws Exception {
		// The opening a tag is left unclosed here; one of the two branches below writes its
		// closing >.
		writer.println("               <a href=\"" + action + "\"");
		// The target attribute is written only when target is non-null and non-empty.
		if( null != target &&  !"".equals(target) ){
			writer.println("                  target=\"" + target + "\"");
		}
		if( isStateful == false ){
			writer.println("                  onMouseOut=\"MM_swapImgRestore()\"");
			// name must match the img name written below, since MM_swapImage finds the image by
			// that name.
			writer.println("                  onMouseOver=\"MM_swapImage('" + name + "','','" + onIcon + "',1)\">");
		}else{
			writer.println(" >");
		}
		writer.println("                  <img name=\"" + name + "\"");
		// Example: with isStateful true and isOn false, src is offIcon and there are no hover
		// handlers. With isStateful false, src is always offIcon.
		if( isStateful == false){
			writer.println("                       src=\"" + offIcon + "\"");
		}else{
			if(isOn == true ){
				writer.println("                       src=\"" + onIcon + "\"");
			}else{
				writer.println("                       src=\"" + offIcon + "\"");
			}
		}
		writer.println("                       border=\"0\"");
		// alt is the only value that is entity-escaped here; a null alt prints as "null".
		writer.println("                       alt=\"" + escapeHtml(alt) + "\">");
		writer.println("               </a>");
		if(isNoSpace == false){
			writer.println("&nbsp;");
		}
    }

    private static String escapeHtml(String s) {
        String str = String.valueOf(s);
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

}
