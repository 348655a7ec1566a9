<%@ page import="org.cysadex.web.applicationContainer.Passport" %>
<script type="text/javascript">
parent.leftFrame.location = "<%= request.getContextPath() %>/domainTree.wf?actiontype=load";
</script>
<jsp:include page="<%= ((Passport) session.getAttribute(\"passport\")).getRuntimeProperty(\"right\") %>"/>
