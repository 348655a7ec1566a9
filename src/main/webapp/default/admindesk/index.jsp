<% String appbase = request.getContextPath(); %>
<html>
<head><title>Account administration</title></head>
<frameset rows="40,*" border="0">
  <frame name="topFrame" src="<%= appbase %>/default/top.jsp" scrolling="no">
  <frameset cols="260,*">
    <frame name="leftFrame" src="<%= appbase %>/accountTree.wf?actiontype=load">
    <frame name="mainFrame" src="<%= appbase %>/default/admindesk/accountsRight.jsp">
  </frameset>
</frameset>
</html>
