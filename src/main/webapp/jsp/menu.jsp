<html>
<head><title>Cars</title></head>
<body>
<form action="persistence" method="get">
<% boolean checkboxes = false; %>
<%@ include file="table.jspf" %>
<p>
	<button name="event" value="listEntries"><%= bean.getButton() %></button>
	<button name="event" value="queryEntries"><%= bean.getButtonQuery() %></button>
	<button name="event" value="addEntry">Add</button>
	<button name="event" value="delEntry">Delete</button>
	<button name="event" value="saveEntries">Save</button>
</p>
</form>
</body>
</html>
