package zentedex;

/**
 * 
 * Constants of this class
 *
 */
public interface Constants {
	//FrontEnd Application name
	public final static String MI_APPLICATION_NAME ="MDK_persistence_query_sortJSP";

	// constants used in the context of event handling
	// to get the events from the web page

	public final static String EVENT_LIST    	= "listEntries";
	public final static String EVENT_QUERY		= "queryEntries";
	
	public final static String EVENT_ADDENTRY	= "addEntry";
	public final static String EVENT_DELENTRY	= "delEntry"; 

	public final static String EVENT_SAVE    	= "saveEntries";

	/**
	 * These two values also go into the header links built in loadBean, so they arrive as the
	 * event request parameter when a column title is clicked.
	 */
	public final static String EVENT_SORTBYMAKE = "makeSort";
	public final static String EVENT_SORTBYMODEL= "modelSort";

	public final static String EVENT_ADDENTRYSUBMIT= "addEntrySubmit";
	public final static String EVENT_ADDENTRYCANCEL= "addEntryCancel";
	public final static String EVENT_DELETEENTRYSUBMIT= "deleteEntrySubmit";
	public final static String EVENT_QUERYSUBMIT= "querySubmit";
	public final static String EVENT_QUERYCANCEL= "queryCancel";

	public final static String WELCOME_MESSAGE ="I am a Mobile Infrastructure Client application using the Persistence API";
	public final static String NOT_REGISTERED = "not registered";
	public final static String NOT_SPECIFIED  = "not specified";
	
	// constants used to communicate with the JSPs
	public final static String INITIAL_JSP = "/jsp/menu.jsp";
	public final static String ADD_JSP = "/jsp/add.jsp";
	public final static String DELETE_JSP = "/jsp/delete.jsp";
	public final static String QUERY_JSP = "/jsp/query.jsp";

	/**
	 * Session attribute name under which each session's TableViewBean is stored between requests.
	 */
	public final static String CONTEXT_BEAN =  "dataBean";
	public final static String BUTTON_QUERY_TEXT =  "Set Filter";

	// column offsets of the entry data
	public final static int I_ALL      =  -1;
	/**
	 * A negative filter index, such as I_ALL, makes readEntity match every car; I_ID switches on
	 * the starts-with filter. The sort code uses I_MAKE-1 (0) and I_MODEL-1 (1) as indexes into
	 * the car attribute list.
	 */
	public final static int I_ID       =   0;
	public final static int I_MAKE     =   1;
	public final static int I_MODEL    =   2;
	public final static int I_ENGINE   =   3;
	public final static int I_CYLINDER =   4;
	public final static int I_VALVES   =   5;
	public final static int I_LICENSE  =   6;

	// if no value is typed in, fill by " " to keep the arrays reasonably sized 
	public final static String BLANK_VALUE = " ";

}
