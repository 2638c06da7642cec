<html>
<head><title>Delete cars</title></head>
<body>
<form action="persistence" method="get">
<% boolean checkboxes = true; %>
<%@ include file="table.jspf" %>
<p>
	<button name="event" value="delEntry">Delete ticked</button>
	<button name="event" value="deleteEntrySubmit">Back</button>
</p>
</form>
</body>
</html>
