<html>
<head><%@ include file="/default/head.jspf" %></head>
<body>
<wf:WebControl beanID="accountManager" controlBuilderName="org.cysadex.web.services.accountManage.AccountNavigationTreeBuilder"/>
</body>
</html>
