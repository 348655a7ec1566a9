<%@ page import="org.cysadex.web.services.accountManage.ServiceBean" %>
<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<% ServiceBean b = (ServiceBean) session.getAttribute("service"); %>
<p class="msg"><%= b.getMsg() %></p>
<form name="service_form" action="<%= appbase %>/service.wf" method="post">
<input type="hidden" name="actiontype" value="">
<input type="hidden" name="gid" value="<%= b.getGid() %>">
<input type="hidden" name="sid" value="<%= b.getSid() %>">
<wf:WebControl beanID="service" controlBuilderName="org.cysadex.web.services.accountManage.ServiceAreaInfoBuilder"/>
<wf:WebControl beanID="service" controlBuilderName="org.cysadex.web.services.accountManage.AreaConfigurationFormBuilder"/>
</form>
</body>
</html>
