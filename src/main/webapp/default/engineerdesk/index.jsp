<% String appbase = request.getContextPath(); %>
<html>
<head><title>Engineer's desk</title></head>
<frameset rows="40,*" border="0">
  <frame name="topFrame" src="<%= appbase %>/default/top.jsp" scrolling="no">
  <frameset cols="260,*">
    <frame name="leftFrame" src="<%= appbase %>/domainTree.wf?actiontype=load">
    <frame name="mainFrame" src="<%= appbase %>/domainInformation.wf?actiontype=newDomain">
  </frameset>
</frameset>
</html>
