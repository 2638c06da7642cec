<html>
<head><title>Add a car</title></head>
<body>
<form action="persistence" method="get">
<table>
	<tr><td>Make</td><td><input type="text" name="MAKE"></td></tr>
	<tr><td>Model</td><td><input type="text" name="MODEL"></td></tr>
	<tr><td>Engine</td><td><input type="text" name="ENGINE"></td></tr>
	<tr><td>Cylinders</td><td><input type="text" name="CYLINDERS"></td></tr>
	<tr><td>Valves</td><td><input type="text" name="VALVES"></td></tr>
	<tr><td>License</td><td><input type="text" name="LICENSE"></td></tr>
</table>
<p>
	<button name="event" value="addEntrySubmit">Add</button>
	<button name="event" value="addEntryCancel">Cancel</button>
</p>
</form>
</body>
</html>
