/*
 * Drives the servlet's event handling end to end, with the store file in a temporary directory and
 * Mockito requests whose sessions read and write a plain map. Before each test, a new servlet is
 * initialized and the session is cleared. It then handles the empty event, so the session holds
 * the table bean that every assertion reads. restart builds a new servlet on the same store file,
 * which shows what a save keeps. column reads one column of the bean below its header row, by the
 * I_ indexes of Constants and the local LICENSE and V.
 */
package zentedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zentedex.bean.TableViewBean;

/**
 * Each job through the servlet as the host joins it: doInitialize, then doHandleEvent.
 */
class PersistenceExampleTest implements Constants {

	// the License and V columns of the table
	private static final int LICENSE = 3;
	/**
	 * V is the last of the seven columns that the first test expects.
	 */
	private static final int V = 6;

	/**
	 * JUnit gives each test a new directory, so no test sees a store file that another test saved.
	 */
	@TempDir
	Path dir;

	private PersistenceExample servlet;
	/**
	 * Shared by every request of one test, so the bean stored by one event is the one the next
	 * event and the assertions see.
	 */
	private final HashMap<String, Object> session = new HashMap<>();

	@BeforeEach
	void start() throws Exception {
		// Set before restart, so the persistence opened by doInitialize uses this test's
		// directory.
		System.setProperty("persistence.file", dir.resolve("store").toString());
		restart();
	}

	private void restart() throws Exception {
		servlet = new PersistenceExample();
		servlet.doInitialize();
		// Drops the old servlet's bean, so the empty event rebuilds the table from what is stored,
		// as a new user would see it.
		session.clear();
		handle("");
	}

	// parameters are given as name, value, name, value ...
	private String handle(String event, String... parameters) throws Exception {
		// The response is null and the returned page is only compared, never forwarded.
		return servlet.doHandleEvent(event, request(session, parameters), null);
	}

	private HttpServletRequest request(HashMap<String, Object> session, String... parameters) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession httpSession = mock(HttpSession.class);
		when(request.getSession()).thenReturn(httpSession);
		// Session reads and writes pass through to the given map, so separate request mocks can
		// share one session or keep two apart.
		when(httpSession.getAttribute(anyString())).thenAnswer(call -> session.get(call.getArgument(0)));
		doAnswer(call -> session.put(call.getArgument(0), call.getArgument(1))).when(httpSession).setAttribute(anyString(), any());
		// Pairs are stubbed as name and value, so ("0", "on") makes getParameter("0") return "on";
		// names not listed return null.
		for (int i = 0; i < parameters.length; i += 2)
			when(request.getParameter(parameters[i])).thenReturn(parameters[i + 1]);
		return request;
	}

	private TableViewBean bean() {
		return (TableViewBean) session.get(CONTEXT_BEAN);
	}

	// the column's values below the header row
	private List<String> column(int col) {
		Vector<String> values = new Vector<>();
		// Row 0 is the header that carries the sort icons, so data starts at row 1; ten cars mean
		// getTableRows() returns 11.
		for (int row = 1; row < bean().getTableRows(); row++)
			values.add(bean().getTableContent(row, col));
		return values;
	}

	private String add(String make, String license) throws Exception {
		// Only make and license vary; "4" and "2" parse as numbers, unlike the blank cylinders of
		// the last test.
		return handle(EVENT_ADDENTRYSUBMIT, "MAKE", make, "MODEL", "M", "ENGINE", "Diesel", "CYLINDERS", "4", "VALVES", "2", "LICENSE", license);
	}

	@Test
	void firstStartSeedsTenCarsAndASavedStoreIsNotSeededAgain() throws Exception {
		assertEquals(List.of("BMW", "BMW", "Ford", "Mazda", "Opel", "Peugeot", "Renault", "Renault", "Toyota", "VW"), column(I_MAKE));
		assertEquals(7, bean().getTableColumns());
		handle(EVENT_SAVE);
		restart();
		// Ten rows after the restart, not twenty, show that the saved store was loaded without
		// being seeded again.
		assertEquals(10, column(I_ID).size());
	}

	@Test
	void listAllAddsLicenseRowsUnderLicenseAndShortListDropsThem() throws Exception {
		assertEquals("/jsp/menu.jsp", handle(EVENT_LIST));
		assertEquals("Short List", bean().getButton());
		// 19 rows are the 10 cars plus 9 license rows, and the license rows start at index 10.
		assertEquals(19, column(I_ID).size());
		assertEquals("HD-JD1234", column(LICENSE).get(10));
		assertEquals(BLANK_VALUE, column(V).get(10));
		handle(EVENT_LIST);
		// The button text has a space on each side.
		assertEquals(" List all ", bean().getButton());
		assertEquals(10, column(I_ID).size());
	}

	@Test
	void sortClicksFlipTheDirectionAndSetTheIcons() throws Exception {
		// By default the list is sorted by make and then by model, so BMW 320 comes before BMW
		// 540.
		assertEquals(List.of("320", "540"), column(I_MODEL).subList(0, 2));
		// The first click on the already sorted make column turns it descending.
		handle(EVENT_SORTBYMAKE);
		assertEquals("VW", column(I_MAKE).get(0));
		assertTrue(bean().getTableContent(0, I_MAKE).contains("mimes/descending.gif"));
		handle(EVENT_SORTBYMODEL);
		// A new column starts ascending and is compared as text, so "307" comes before "320".
		assertEquals("307", column(I_MODEL).get(0));
		assertTrue(bean().getTableContent(0, I_MAKE).contains("mimes/nosort.gif"));
		assertTrue(bean().getTableContent(0, I_MODEL).contains("mimes/ascending.gif"));
		handle(EVENT_SORTBYMODEL);
		assertEquals("Vectra", column(I_MODEL).get(0));
	}

	@Test
	void addCarWithAndWithoutLicenseAndCancel() throws Exception {
		assertEquals("/jsp/add.jsp", handle(EVENT_ADDENTRY));
		assertEquals("/jsp/menu.jsp", add("Audi", "HD-A 1"));
		add("Audi", "");
		assertEquals("/jsp/menu.jsp", add("", ""));
		assertEquals("/jsp/menu.jsp", handle(EVENT_ADDENTRYCANCEL));
		// The new cars get keys 10 and 11, after the seeded 0 to 9, and sort first as Audi.
		assertEquals(List.of("10", "11"), column(I_ID).subList(0, 2));
		assertEquals(List.of("HD-A 1", NOT_REGISTERED), column(LICENSE).subList(0, 2));
		// 10 + 2: the add with a blank make still returns the menu but adds no row.
		assertEquals(12, column(I_ID).size());
	}

	@Test
	void deleteRemovesTickedCarsWithTheirLicensesAndNothingTickedShowsTheDeletePage() throws Exception {
		assertEquals("/jsp/delete.jsp", handle(EVENT_DELENTRY));
		// A car is ticked by a parameter named with its key and set to "on".
		assertEquals("/jsp/menu.jsp", handle(EVENT_DELENTRY, "0", "on", "3", "on"));
		assertFalse(column(I_ID).contains("0"));
		assertFalse(column(I_ID).contains("3"));
		assertEquals(8, column(I_ID).size());
		handle(EVENT_LIST);
		// 15 = 8 cars and 7 license rows, so the two deleted cars took their licenses with them.
		assertEquals(15, column(I_ID).size());
		assertFalse(column(LICENSE).contains("HD-JD1234"));
		assertEquals("/jsp/menu.jsp", handle(EVENT_DELETEENTRYSUBMIT));
	}

	@Test
	void filterKeepsMakesStartingWithTheTextAndEmptySwitchesItOff() throws Exception {
		assertEquals("/jsp/query.jsp", handle(EVENT_QUERY));
		// The filter keeps makes that start with the text.
		assertEquals("/jsp/menu.jsp", handle(EVENT_QUERYSUBMIT, "MAKE", "Re"));
		assertEquals(List.of("Renault", "Renault"), column(I_MAKE));
		assertEquals("Filter: Re", bean().getButtonQuery());
		handle(EVENT_QUERYSUBMIT, "MAKE", "");
		assertEquals(10, column(I_MAKE).size());
		assertEquals(BUTTON_QUERY_TEXT, bean().getButtonQuery());
		assertEquals("/jsp/menu.jsp", handle(EVENT_QUERYCANCEL));
	}

	@Test
	void saveKeepsEditsOverARestartAndUnsavedEditsAreGone() throws Exception {
		add("Audi", "HD-A 1");
		handle(EVENT_DELENTRY, "0", "on");
		handle(EVENT_SAVE);
		add("Saab", "HD-S 2");
		restart();
		handle(EVENT_LIST);
		List<String> makes = column(I_MAKE);
		assertTrue(makes.contains("Audi"));
		assertFalse(makes.contains("Saab"));
		assertFalse(column(LICENSE).contains("HD-S 2"));
		// 10 cars (ten seeded, car 0 deleted, Audi added) and 9 license rows; the unsaved Saab and
		// its license are gone.
		assertEquals(10 + 9, makes.size());
	}

	@Test
	void nextKeyAfterARestartIsOneAboveTheHighestStored() throws Exception {
		// With keys 2 to 9 left, a key taken from the count of eight cars would be 8, which is
		// already in use; the test expects 10.
		handle(EVENT_DELENTRY, "0", "on", "1", "on");
		handle(EVENT_SAVE);
		restart();
		add("Audi", "");
		assertEquals("10", column(I_ID).get(0));
	}

	@Test
	void aRequestOfAnotherSessionMeanwhileLeavesEachSessionItsOwnTable() throws Exception {
		HashMap<String, Object> other = new HashMap<>();
		HttpServletRequest otherRequest = request(other);
		Thread thread = new Thread(() -> {
			try {
				servlet.doHandleEvent(EVENT_LIST, otherRequest, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		HttpServletRequest request = request(session);
		HttpSession httpSession = request.getSession();
		// the other request starts while this one is between reading and storing its table
		when(request.getSession()).thenReturn(httpSession).thenAnswer(call -> {
			// The other session's List event runs while this request is in progress; the
			// one-second join limit keeps a stuck thread from holding this request, and the join
			// after the call waits for the thread to end.
			thread.start();
			thread.join(1000);
			return httpSession;
		});
		servlet.doHandleEvent("", request, null);
		thread.join();
		// Each session has its own bean, and this one still shows the short list of 10 rows
		// although the other session asked for all 19.
		assertNotSame(bean(), other.get(CONTEXT_BEAN));
		assertEquals(10, column(I_ID).size());
	}

	@Test
	void blankNumberMakesTheAddThrowAndWritesNothing() throws Exception {
		// The blank cylinders value fails to parse, and the exception reaches the caller.
		assertThrows(NumberFormatException.class, () -> handle(EVENT_ADDENTRYSUBMIT, "MAKE", "Audi", "MODEL", "A4", "ENGINE", "Diesel", "CYLINDERS", "", "VALVES", "2", "LICENSE", "HD-A 1"));
		handle(EVENT_LIST);
		assertEquals(19, column(I_ID).size());
		// After the failure there are still 19 rows and no HD-A 1, so neither the car nor its
		// license was stored.
		assertFalse(column(LICENSE).contains("HD-A 1"));
	}
}
