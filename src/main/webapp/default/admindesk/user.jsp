<%@ page import="org.cysadex.web.controller.GenericBean" %>
<html>
<head>
<%@ include file="/default/head.jspf" %>
<script type="text/javascript">var reqA = new Array("id");</script>
</head>
<body>
<% GenericBean b = (GenericBean) session.getAttribute("user"); %>
<p class="msg"><%= b.getMsg() %></p>
<form name="user_form" action="<%= appbase %>/user.wf" method="post">
<input type="hidden" name="actiontype" value="">
<wf:WebControl beanID="user" controlBuilderName="org.cysadex.web.services.accountManage.UserInfoAccessFormBuilder"/>
<wf:WebControl beanID="user" controlBuilderName="org.cysadex.web.services.accountManage.UserGroupInfoBuilder"/>
<wf:WebControl beanID="user" controlBuilderName="org.cysadex.web.services.accountManage.DefaultServiceSetupFormBuilder"/>
</form>
</body>
</html>
