package org.cysadex.web.view.controls.jsStyle.navigationTree;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class BaseStyleImpl extends NodeStyleImpl{

    /**
     * @return java.lang.String
     */
    protected String getStyle() {
        return "BASESTYL";
    }

    /**
     * 基础风格不输出连线末端
     * @param out 
     * @exception IOException 
     * @return void
     */
    protected void printVertlineEnd(JspWriter out )throws IOException{
       
    }

}
