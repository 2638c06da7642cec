package zentedex;

import com.sap.ip.me.api.logging.AbstractLogging;
import com.sap.ip.me.api.logging.AppLog;
import com.sap.ip.me.api.runtime.jsp.AbstractMEHttpServlet;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zentedex.bean.TableViewBean;
import zentedex.datafactory.ReadWriteEntities;

/**
 * The servlet.
 * The data structure to get and set the data to/from the UI is a Vector.
 * 
 * 
 */
public class PersistenceExample extends AbstractMEHttpServlet implements Constants {

	 public static int idCounter;
	
	    /**
	     * default constructor
	     */
	    public PersistenceExample() {
	    }
	    
	    // Bean for table view
	    private TableViewBean    tableViewBean;
	    private String           headLine;


	    // state of the application
	    boolean listall;
	    /**
	     * These fields belong to the servlet instance, so list, filter and sort state is shared by
	     * every request; only the table bean is kept per session. doHandleEvent is synchronized, so
	     * one request at a time uses the tableViewBean field.
	     */
	    private  int filter_index;
	    private  int sort_index;
	    private  boolean sort_ascending;
	    
	    private String buttontext;
	    private String buttontextQuery;
	    private String filter_string;
    
	    
	    /** 
	     * get the name
	     * 
	     * @return name
	     */ 
	     public String getApplicationName() {
			  return MI_APPLICATION_NAME;
	     }
	    
	    /*
	     * initialize the servlet 
	     * called typically only one time during boot
	     */
	    @Override
		public void doInitialize() throws ServletException {
	       	idCounter =0;
	    	
	    	// Must run before writeExampleEntries, which needs the persistence manager; a startup
	    	// failure ends the process.
	    	ReadWriteEntities.setupPersistenceRuntime();
	    	ReadWriteEntities.writeExampleEntries();
	    		    	
	    	// init content
	    	setListPartial();
	    	// Leaves filter_string unset; readEntity only reads it when the filter index is not
	    	// negative.
	    	setFilterOff();
			// Index 0 sorts by make, 1 by model; the header icon getters rely on these two values.
			sort_index=I_MAKE-1;
			sort_ascending = true;
			
	    	ClassLoader  cl = this.getClass().getClassLoader();
	    	
	    	AbstractLogging aLogger = AppLog.getInstance(MI_APPLICATION_NAME);
	    	aLogger.log(90,"MIClientInfo: Create MIClientInfoServlet.doInitialize with Classloader {0}",
				       (cl == null ? "(null)" : cl.toString()));

	    }

	    /**
	     * The central method to handle events. It just check for the list of
	     * modeled events and executes the corresponding logic.
	     * 
	     * @return next jsp to display
	     */

	    @Override
	    public synchronized String doHandleEvent(String event,
	    		                   HttpServletRequest request, HttpServletResponse response)
	    		                   		     throws ServletException, IOException {
	    	String next = INITIAL_JSP; 
	    	headLine = WELCOME_MESSAGE;

	        // reconstruct pointers from context
            getBeansFromContext(request);

	        // check for list all or partial list
	        if (event.equals(EVENT_LIST) == true)
	        	{ if (listall==true) setListPartial(); else setListAll(); }

	        if (event.equals(EVENT_ADDENTRY) == true) next=ADD_JSP;
	        if (event.equals(EVENT_QUERY) == true) next=QUERY_JSP;
	        if (event.equals(EVENT_DELENTRY) == true) next=deleteEntry(request);
	        
	        // Each click flips the direction, even when switching from the other column:
	        // sort_index becomes 0 for make and 1 for model.
	        if (event.equals(EVENT_SORTBYMAKE) == true) 
	        	{ sort_index = I_MAKE-1; 
	        	  if (sort_ascending) sort_ascending =false; else sort_ascending =true;}
	        if (event.equals(EVENT_SORTBYMODEL) == true) 
	        	{ sort_index = I_MODEL-1; 
	        	  if (sort_ascending) sort_ascending =false; else sort_ascending =true;}

	        // Commit also opens a new transaction for the edits that follow.
	        if(event.equals(EVENT_SAVE) == true) ReadWriteEntities.commit();

	        if(event.equals(EVENT_ADDENTRYCANCEL) == true) next=INITIAL_JSP;
	        if(event.equals(EVENT_ADDENTRYSUBMIT) == true) next=addEntry(request);
	        if(event.equals(EVENT_DELETEENTRYSUBMIT) == true) next=INITIAL_JSP;
	        if(event.equals(EVENT_QUERYCANCEL) == true) next=INITIAL_JSP;
	        if(event.equals(EVENT_QUERYSUBMIT) == true) next=setFilter(request);
	        
          
	        // load and tag GUI components
	        loadBean(listall);

	    	// put this bean back into the context
	    	putBeansIntoContext(request);
	    	
	    	return next;
	    }

	    
	    /**
	     * Delete an entry. We iterate through the checkbox
	     * 
	     * @param request 
	     */
	    private String deleteEntry(HttpServletRequest request){
	    	String next = null;
			// let us try to find out which entries will be removed

	      boolean aRowWasChecked = false;
	      // Starts at 1 because row 0 is the header row added in loadBean. Each checkbox is named
	      // after its row's key, so a non-null parameter means that row was ticked.
	      for (int i = 1; i < tableViewBean.getTableRows(); i++)
	       { // get the key of this row
	    	 String check = request.getParameter(tableViewBean.getTableContent(i,0));
	         if (check != null)
	    	 { aRowWasChecked = true;
	    		 // remove this entity - if not empty
	    		 String car =  tableViewBean.getTableContent(i,0);
		         if (car.length() > 0)
		          { ReadWriteEntities.deleteEntity(car);
		          }
	    	  }
	       }
	      
		   next = INITIAL_JSP;

	      // Nothing ticked: stay on the delete page.
	      if (!aRowWasChecked)
	    	  next =DELETE_JSP;
	      return next;
	    }

	    /**
	     * Add an entry. We iterate through the textfields
	     * All are of type string. The two integers are converted
	     * before they are passed on to the persistence.
	     * 
	     * @param request 
	     */
	    private String addEntry(HttpServletRequest request){

				// let us try to find out which entries will be added
				String make     = request.getParameter("MAKE");
				String model    = request.getParameter("MODEL");
				String engine   = request.getParameter("ENGINE");
				String cylinders= request.getParameter("CYLINDERS");
				String valves   = request.getParameter("VALVES");
				String lic      = request.getParameter("LICENSE");
				// addEntity parses CYLINDERS and VALVES with Integer.parseInt, so a blank or
				// non-numeric value throws NumberFormatException.
				ReadWriteEntities.addEntity(make, model, engine,cylinders,valves,lic);
				return  INITIAL_JSP;
	    }

	    /**
	     * Set the filter on the make from the text field.
	     * An empty value switches the filter off.
	     * 
	     *@param request  
	     */
	    private String setFilter(HttpServletRequest request){

				// read the filter value
				filter_string = request.getParameter("MAKE");
				
				// An empty value switches the filter off; any other text becomes a starts-with
				// match on the first car attribute.
				if (filter_string.length() == 0)
						setFilterOff();
				else
					setFilterOn(0, filter_string);
				return INITIAL_JSP;
	    }

	 
	    /**
	     * Retrieve data form the context that we use later.
	     *  
	     * @param request
	     */
	    private void getBeansFromContext(HttpServletRequest request) {
	   	  // try to get the data from the context
	   	  tableViewBean 	  = (TableViewBean)request.getSession().getAttribute(CONTEXT_BEAN);
 
	   	  // The first request of a session finds no bean and starts with a new one.
	   	  if (tableViewBean == null)
	   	      tableViewBean    = new TableViewBean();
	    	
	    }

	    public void loadBean(boolean all) {
	    	// string at the top of the page
	    	tableViewBean.setString(headLine);
	    	tableViewBean.setButton(buttontext);
	    	tableViewBean.setButtonQuery(buttontextQuery);
	        // the table with the list of entries
	        Vector ent = new Vector();
	        Vector dataVec = new Vector();
	        // setup header

	        dataVec.addElement(BLANK_VALUE);
	        // The header links carry the sort events; their icons show which column is sorted and
	        // in which direction.
	        dataVec.addElement("<a href=\"?event="+EVENT_SORTBYMAKE+"\" > <img src=\""+getMimeMakeFileName()+"\" border=\"0\">Make</a>");
	        dataVec.addElement("<a href=\"?event="+EVENT_SORTBYMODEL+"\" > <img src=\""+getMimeModelFileName()+"\" border=\"0\">Model</a>");
            dataVec.addElement("License");
            dataVec.addElement("Engine");
            dataVec.addElement("C");
	        dataVec.addElement("V");
	         
	        ent.addElement(dataVec);
	        // create a list out of the content of persistence
	        // remember selected sorting 
	        ent = ReadWriteEntities.readEntity(ent,filter_index,sort_index,sort_ascending,filter_string,all);

	        tableViewBean.setTableContent(ent);
	        tableViewBean.setTableRows   (ent.size());
	        // Seven columns: the seven header cells here and the seven values readEntity adds per
	        // row.
	        tableViewBean.setTableColumns(7);
	    }
		private String getMimeMakeFileName() {
			String mime = "mimes/nosort.gif";
			if (sort_index== I_MAKE-1){
				mime = "mimes/ascending.gif";
				if (sort_ascending== false)
					mime = "mimes/descending.gif";
			}
			return mime;
		}		
		
		private String getMimeModelFileName() {
			String mime = "mimes/nosort.gif";
			if (sort_index== I_MODEL-1){
				mime = "mimes/ascending.gif";
				if (sort_ascending== false)
					mime = "mimes/descending.gif";
			}
			return mime;
		}

		/**
		 * Method putBeansIntoContext.
		 * @param request
		 */
		private void putBeansIntoContext(HttpServletRequest request) {

			// getBeansFromContext always leaves a bean, so within doHandleEvent the set branch is
			// the one taken.
			if (tableViewBean == null) 
				request.getSession().removeAttribute(CONTEXT_BEAN);
			else 
				request.getSession().setAttribute(CONTEXT_BEAN, tableViewBean);
			
		}
	    
		public void setListPartial(){
			listall = false;
			buttontext = " List all ";
		}
		
		public void setListAll(){
			listall = true;
			buttontext = "Short List";
		}
        
		private void setFilterOff()	{
    	filter_index    = I_ALL;
    	buttontextQuery =BUTTON_QUERY_TEXT;
	    }

	   	private void setFilterOn(int Index,String filter_string)	{
    	   // The button shows the active filter text, e.g. "Filter: BMW".
    	   buttontextQuery = "Filter: " + filter_string;
    	   filter_index = I_ID;
	    }  

}
