<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<p class="msg">The software licence has expired.</p>
</body>
</html>
