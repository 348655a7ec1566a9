<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<p class="msg">The request failed.</p>
<a href="<%= appbase %>/login.wf" target="_top">Back to the log in page</a>
</body>
</html>
