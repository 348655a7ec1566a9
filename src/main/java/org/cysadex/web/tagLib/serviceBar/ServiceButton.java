/*
 * Builds the HTML table cells for one button of a service bar. The setters store the link, icon,
 * caption, description, image base path and skin, setMyStatus picks which pieces apply, and
 * getString assembles them. The result is a left cell with the linked icon, a middle cell with the
 * caption, and a right cell whose end image depends on whether the button is enabled and whether
 * it ends the bar. Call setMyStatus before getString, because getString rebuilds every fragment
 * from the current fields on each call.
 */
package org.cysadex.web.tagLib.serviceBar;

public class ServiceButton {
	public static int BT_ON = 1;	//代表本按钮的功能可以用	
	public static int BT_OF = 0;	//代表本按钮的功能不用	
	public static int BN_ON = 1;	// 代表最右边的功能亮
	public static int BN_OF = 0;	// 代表最右边的功能不亮


	private int myStatus = BT_ON;	// 本按钮的功能情况，默认为可用
	private int leftStatus = BT_OF;   // 前一个的功能情况，决定本按钮的左边如何显示
	private int boundary = BN_OF;    // 本按钮是否是最右边一个？
	/**
	 * Fragment tables: left and middle are indexed by myStatus, and right is indexed
	 * [boundary][myStatus][leftStatus].
	 */
	String left[]   = null;
	String middle[] = null;
	String right[][][] = null;
	
	private String link=null; 
	private String icon=null; 
	private String iconHeight="20";
	private String iconWidth="20";
	private String capt=null;
	private String desc=null;
	private String appbase=null;
	private String skin=null;


      public void setLink(String link){this.link=link;}
      public void setIcon(String icon){this.icon=icon;}
      public void setIconHeight(String iconHeight){this.iconHeight=iconHeight;}
      public void setIconWidth(String iconWidth){this.iconWidth=iconWidth;}
      public void setCaption(String capt){this.capt=capt;}
      public void setDescription(String desc){this.desc=desc;}
      public void setAppbase(String appbase){this.appbase=appbase;}
      public void setSkin(String skin){this.skin=skin;}

	public ServiceButton() {
		left   = new String[2];
		middle = new String[2];
		right  = new String[2][2][2];	// 此处定义状态信息的覆盖情况，从右边第一个开始
		// A disabled button (myStatus 0) gets an empty middle, so no caption cell is written.
		middle[0] = ""; 
	}
	
	// 第一个参数boundary，代表本按钮是否是最右边一个（会导致右边端点的显示）
	// 第二个参数，代表本按钮的功能是否可用
	// 第三个参数leftStatus，代表前一个的功能情况，决定本按钮的左边如何显示
	public void setMyStatus(int boundary, int myStatus, int leftStatus) {
		this.myStatus    = myStatus;
		this.leftStatus  = leftStatus;
		this.boundary    = boundary;
	}
	
	// 返回拼装好的一个按钮
	public String getString() {
		// The images differ only by boundary and myStatus, and leftStatus 0 and 1 give the same
		// cell. For example, boundary 1 with myStatus 0 picks btnoff_end_ball.gif, and boundary 0
		// with myStatus 1 picks btnon_end.gif.
		right[0][1][1] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnon_end.gif\"></TD>\r\n";
		right[0][1][0] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnon_end.gif\"></TD>\r\n";
		right[0][0][1] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/1PIX.gif\" width=\"15\"></TD>\r\n";
		right[0][0][0] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/1PIX.gif\" width=\"15\"></TD>\r\n";
		right[1][1][1] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnon_end_ball.gif\"></TD>\r\n";
		right[1][1][0] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnon_end_ball.gif\"></TD>\r\n";
		right[1][0][1] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnoff_end_ball.gif\"></TD>\r\n";
		right[1][0][0] = "<TD noWrap><IMG src=\""+appbase+skin+"/images/btnoff_end_ball.gif\"></TD>\r\n";
		
		// escapeJs runs first and escapeHtml second, because the text sits in a JS string literal
		// inside an HTML attribute. For example, O'Neil becomes O\'Neil and then O\&#39;Neil,
		// which the browser decodes back to O\'Neil for the script.
		String captArg = escapeHtml(escapeJs(capt));
		String descArg = escapeHtml(escapeJs(desc));
		left[0]   = "<td noWrap>"+
               "  <a href=\""+escapeHtml(link)+"\" "+
                  "onmouseover=\"dispDivT('"+captArg+"','"+descArg+"',15,5)\" onmouseout=\"nd()\" target=\"_top\">"+
               "    <img src=\""+escapeHtml(icon)+"\" border=\"0\">"+
               "  </a>"+
               "</td>\r\n";
		left[1]   = "<td nowrap background=\""+appbase+skin+"/images/btnon_bg.gif\">"+
               "  <a href=\""+escapeHtml(link)+"\" "+
                      "onMouseOut=\"nd()\" "+
                      "onMouseOver=\"dispDivT('"+captArg+"','"+descArg+"',15,5)\" target=\"_top\">"+
               "    <img src=\""+escapeHtml(icon)+"\" border=\"0\">"+
               "  </a>"+
               "</td>\r\n";
	
		middle[1] = "<td noWrap background=\""+appbase+skin+"/images/btnon_bg.gif\">"+
               "  <b>"+
               "    <font color=\"#330000\">&nbsp;"+escapeHtml(capt)+"</FONT>"+
               "  </b>"+
               "</td>\r\n";
		// Example: myStatus 1, boundary 0 and leftStatus 0 yield left[1] + middle[1] +
		// right[0][1][0].
		return 	left[myStatus] + middle[myStatus] +
			  	right[boundary][myStatus][leftStatus] ;
	}

	/**
	 * Replaces &, <, >, double and single quotes with entities. A null input is written as the
	 * text "null" through String.valueOf.
	 */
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

	/**
	 * Backslash-escapes backslash, both quote kinds, CR and LF, so the text stays one JS string
	 * literal; each character is handled once, so nothing is escaped twice.
	 */
	private static String escapeJs(String s) {
		String str = String.valueOf(s);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			switch (ch) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\r': sb.append("\\r"); break;
				case '\n': sb.append("\\n"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
}
