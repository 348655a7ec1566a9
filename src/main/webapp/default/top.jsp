<html>
<head>
<%@ include file="/default/head.jspf" %>
<script type="text/javascript">
function openSWHelpWindow(url) {
  window.open(url, "help", "width=600,height=500,scrollbars=yes,resizable=yes");
}
</script>
</head>
<body bgcolor="#eaeaea">
<table width="100%"><tr>
  <td class="bigger"><b><wf:property key="title" type="system"/></b></td>
  <td class="bigger" align="right"><wf:serviceButton key="userid" type="user"/> @ <wf:serviceButton key="domain" type="user"/>
    &nbsp; <a href="<%= appbase %>/login.wf?actiontype=logout" target="_top">Log out</a></td>
</tr></table>
</body>
</html>
