<%@ page import="org.cysadex.web.applicationContainer.PassportBean" %>
<html>
<head>
<title>Log in</title>
<%@ include file="/default/head.jspf" %>
</head>
<body>
<% PassportBean p = (PassportBean) session.getAttribute("passport"); %>
<h3>Log in</h3>
<p class="msg"><%= null == p ? "" : p.getMsg() %></p>
<form name="login_form" action="<%= appbase %>/login.wf" method="post">
  <input type="hidden" name="actiontype" value="login">
  <table>
    <tr><td class="bigger">Domain</td><td><input type="text" name="domain" value="<%= null == p ? "" : p.getDomain() %>"></td></tr>
    <tr><td class="bigger">User</td><td><input type="text" name="user"></td></tr>
    <tr><td class="bigger">Password</td><td><input type="password" name="password"></td></tr>
    <tr><td></td><td><input type="submit" value="Log in"></td></tr>
  </table>
</form>
</body>
</html>
