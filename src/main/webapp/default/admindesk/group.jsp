<%@ page import="org.cysadex.web.controller.GenericBean" %>
<html>
<head>
<%@ include file="/default/head.jspf" %>
<script type="text/javascript">var reqA = new Array("name");</script>
</head>
<body>
<% GenericBean b = (GenericBean) session.getAttribute("group"); %>
<p class="msg"><%= b.getMsg() %></p>
<form name="group_form" action="<%= appbase %>/group.wf" method="post">
<input type="hidden" name="actiontype" value="">
<wf:WebControl beanID="group" controlBuilderName="org.cysadex.web.services.accountManage.GroupInfoAccessFormBuilder"/>
<wf:WebControl beanID="group" controlBuilderName="org.cysadex.web.services.accountManage.GroupUserInfoBuilder"/>
<wf:WebControl beanID="group" controlBuilderName="org.cysadex.web.services.accountManage.ServiceConfigurationFormBuilder"/>
<% if (!"clear".equals(b.getLastActiontype())) { %>
<p><a href="javascript:if(confirm('Remove this group?'))submitForm('group_form','removeGroup')">Remove this group</a></p>
<% } %>
</form>
</body>
</html>
