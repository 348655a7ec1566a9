<% response.sendRedirect(request.getContextPath() + "/login.wf"); %>
