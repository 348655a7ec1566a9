<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<h3>Accounts of domain <wf:serviceButton key="domain" type="user"/></h3>
<p class="bigger">Open a group or a user in the tree to edit it, or:</p>
<ul>
  <li><a href="<%= appbase %>/group.wf?actiontype=clear">Create a new group</a></li>
  <li><a href="<%= appbase %>/user.wf?actiontype=clear">Create a new user</a></li>
</ul>
</body>
</html>
