<%@ page import="zentedex.Constants" %>
<html>
<head><title>Filter</title></head>
<body>
<form action="persistence" method="get">
<p>Make starts with: <input type="text" name="MAKE"> (empty: no filter)</p>
<p>
	<button name="event" value="querySubmit"><%= Constants.BUTTON_QUERY_TEXT %></button>
	<button name="event" value="queryCancel">Cancel</button>
</p>
</form>
</body>
</html>
