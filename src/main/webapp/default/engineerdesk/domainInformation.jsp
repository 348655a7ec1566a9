<%@ page import="org.cysadex.web.controller.GenericBean" %>
<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<% GenericBean b = (GenericBean) session.getAttribute("domainInformation"); %>
<% if (GenericBean.ERR != b.getState()) { %><p class="msg"><%= b.getMsg() %></p><% } %>
<form name="domainInformation" action="<%= appbase %>/domainInformation.wf" method="post">
<input type="hidden" name="actiontype" value="">
<wf:WebControl beanID="domainInformation" controlBuilderName="org.cysadex.web.services.domainManage.DomainInformationFormBuilder"/>
</form>
<p><a href="<%= appbase %>/domainInformation.wf?actiontype=newDomain">Create a new domain</a></p>
</body>
</html>
