/*
 * Writes a submit button whose label is the text property, which is "Upload" when setText is never
 * called.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class TextButtonElement extends Button
{
   private String text = "Upload";
   
   public TextButtonElement()
   {
   }

   public void setText(String text)
   {
      this.text = text;
   }
   
	public void render(JspWriter writer) throws Exception
	{
      writer.println("<input type=\"submit\" value=\"" + text + "\">");
	}
}
