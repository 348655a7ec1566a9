<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<p class="msg">You are not logged in, or your session has ended.</p>
<a href="<%= appbase %>/login.wf" target="_top">Log in</a>
</body>
</html>
