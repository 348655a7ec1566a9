<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<wf:WebControl beanID="domainTree" controlBuilderName="org.cysadex.web.services.domainManage.DomainTreeBuilder"/>
</body>
</html>
