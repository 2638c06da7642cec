package zentedex.datafactory;

import com.sap.ip.me.api.conf.VisibilityType;
import com.sap.ip.me.api.persist.app.PersistableEntity;
import com.sap.ip.me.api.persist.core.PersistenceException;
import com.sap.ip.me.api.persist.core.PersistenceManager;
import com.sap.ip.me.api.persist.core.PersistenceRuntime;
import com.sap.ip.me.api.persist.core.TreeOptionType;
import com.sap.ip.me.api.persist.meta.AttributeDescriptor;
import com.sap.ip.me.api.persist.meta.ClassDescriptor;
import com.sap.ip.me.api.persist.query.Condition;
import com.sap.ip.me.api.persist.query.Query;
import com.sap.ip.me.api.persist.query.QueryRuntime;
import com.sap.ip.me.api.persist.query.RelationalOperatorType;
import com.sap.ip.me.api.persist.query.SortOrder;
import com.sap.ip.me.api.services.MeIterator;

import java.util.Vector;

import zentedex.Constants;

/**
 * This shows a simple API to interact with the Persistence layer.
 * Needed are:
 * 	  setupPersistenceRuntime
 * 
 *    + metadata (.ppr file)
 * 
 * Next the objects can be read or written
 * Reading - this would be a simple enough question - so that is what we did.
 * 			 There is more involved since we want to specify our queries.
 *  
 * Writing - this involves several steps - to create a persisted object
 * 
 * 1) create Persistable Entity(here a car and a License object)
 
 * 2) link the license to the car
 *              combineCarLicense(ecar, elic);

 * 3) add information for the objects, i.e. within the car entity
 *              setCarAttributes(ecar, make, model, engine, cyl, val);

 * 4) write the persistable object onto persistence
 *              writeEntity(ecar);
 *    
 * This is all shown in the addEntity method. 
 * For deleting this is now in the deleteEntity method.
 * 
 *  
 *
 */
 public class ReadWriteEntities implements Constants {

	    /**
	     * One static manager serves the whole application; commit replaces it with a new one.
	     */
	    private static PersistenceRuntime persistence;
	    private static PersistenceManager perManager;
	    private static ExamplePackagePersistenceMaster master;

		/**
		 * Next car key. Keys are decimal strings "0", "1", ...; numberOfEntries sets this to one
		 * above the highest stored key, e.g. keys 0 to 9 give 10.
		 */
		private static int idCount;

	    /**
	     * Startup persistence and make sure that the reference to perManager
	     * is available as a static variable to this module.  
	     * 
	     */
	    public static void setupPersistenceRuntime(){

	    	 try{
	    	   // Init persistence framework
			    persistence = PersistenceRuntime.getInstance();
							      
			    // a static master is responsible to acquire configuration
			    master = new ExamplePackagePersistenceMaster();
			    // The same master is also registered as entity factory on each manager, here and
			    // again in commit.
			    persistence.registerPersistenceMaster(master);
			        
			    // start a new persistence manager in this application context
			    perManager = persistence.getPersistenceManager(VisibilityType.SEPARATED);

				// register the master as entity factory
				perManager.registerEntityFactory(master);

				// start a transaction
				perManager.beginTransaction(true);
	    	 }
		      catch (Exception e) {
			  e.printStackTrace();
		      System.out.println("Error during startup");
		      // Startup failure ends the process with status -1 rather than leaving perManager
		      // unset.
		      System.exit(-1);
	    	 }
	     } 

	   /* 
	    * Create a car in persistence
	    * This is not written out yet
	    */
		public static PersistableEntity createCarEntity(String name) {

		    // The name becomes the entity key; nothing is stored until writeEntity.
		    return new Car(perManager.getPersistedObjectFactory().createPersistedObject(ExamplePackagePersistenceMaster.P_CLASS_CAR, name));
	    }

	    /* 
	     * Create a license in persistence
	     * This is not written out yet
		 */
		public static PersistableEntity createLicenseEntity(String number) {

		    return new License(perManager.getPersistedObjectFactory().createPersistedObject(ExamplePackagePersistenceMaster.P_CLASS_LICENSE, number));
	    }

		/* 
		 * Link license to car 
		 */
		public static void combineCarLicense(PersistableEntity car,PersistableEntity license) {
		    
			// Both arguments must be a Car and a License, or the casts throw ClassCastException.
			License l = (License) license;
			Car c = (Car) car;
			c.setLicense(l);	
		}

		/* 
		 * Set additional values to the car 
		 */
		public static void setCarAttributes(PersistableEntity car, String make, String model, String engine, int cyl, int valves) {
		    
			Car c = (Car) car;
			c.setValues(make,model,engine,cyl,valves);	
		}

		/* 
		 *Write an object into persisted layer 
		 *Make sure to catch an exception
		 */
		public static void writeEntity(PersistableEntity obj) {
		    
			// Null is ignored, which lets addEntity pass a missing license. Errors are only
			// printed; the caller is not told.
			if (obj != null) {
			try {  
		    
			 // write to persistence NOW
			 perManager.update(obj,TreeOptionType.COMPLETE);
			}	
			catch(PersistenceException e) { e.printStackTrace(); } 
			}
		}

		/* 
		 *Write a car into persisted layer 
		 *Make sure to catch an exception
		 */
		public static void addEntity(String make, String model, String engine,String cylinders,String valves,String lic) {
	
			PersistableEntity ecar = null;
			PersistableEntity elic = null;
		

			// A key is used up only when make is given.
			if (make.length()>0){
				ecar = createCarEntity(Integer.toString(idCount));
				idCount++;
			}
			
			// An empty license number stores the car without a license, as for the seeded Passat.
			if (lic.length()>0){
				elic = createLicenseEntity(lic);
			}
			
			// write car and license information
			if ((elic != null) && (ecar != null))
				combineCarLicense(ecar,elic);
		
			// Throws NumberFormatException for blank or non-numeric text, before anything is
			// written.
			int cyl    = Integer.parseInt(cylinders);
			int val    = Integer.parseInt(valves);
			
			if (ecar != null)
				setCarAttributes(ecar,make,model,engine,cyl,val);

			// this writes it out to persistence
			writeEntity(ecar);
			// The car is written first.
			writeEntity(elic);
			
		}


		/* 
		 * Read entries from the persisted layer 
		 * Make sure to catch an exception
		 */
	    public static Vector readEntity(Vector retVector,int index, int sortIndex,boolean sort_ascending,String filterValue,boolean all) {
	         Vector found_entities = null;
		     
			 try {
				  //Execute Query
				  if (perManager!=null) {

			      MeIterator entities = null;
				 
				 // build a query on the cars
				  
				  // create queryRuntime 
				  QueryRuntime queryRuntime = QueryRuntime.getInstance();

				  // sorting
	              SortOrder sortOrder = null;
	              // Two-level sort: the chosen column, then the attribute after it.
	              SortOrder[] sortOrders = new SortOrder[2];

				  // condition of query
				   Condition cond = null;

				  // query
				   Query query = null; 
				
				
				   // get class desc frame
				  
		           ClassDescriptor cdes = master.getClassDescriptor(Car.CLASSTYPE);
                   // Attribute 0 is the one the filter matches; a negative index means no filter,
                   // otherwise a starts-with match on filterValue.
                   AttributeDescriptor attDesc = cdes.getAttributeDescriptor(0);
				     
                   // no filter: all entries, else entries starting with the filter value
                   if (index < 0) 
                       cond = queryRuntime.createCondition(attDesc, RelationalOperatorType.GREATER_THAN, "");
                   else 
                       cond = queryRuntime.createCondition(attDesc, RelationalOperatorType.STARTS_WITH, filterValue);

				  // sort by the given column, then by the following one
                   sortOrders[0] = queryRuntime.createSortOrder(ExamplePackagePersistenceMaster.CAR_ATTRIBS[sortIndex], sort_ascending);
                   // sortIndex+1 must be a valid index into CAR_ATTRIBS; sortIndex 0 gives
                   // attribute 1 as secondary, 1 gives attribute 2. The secondary order is always
                   // ascending.
                   sortOrders[1] = queryRuntime.createSortOrder(ExamplePackagePersistenceMaster.CAR_ATTRIBS[sortIndex+1], true);
                   sortOrder = queryRuntime.createSortOrder(sortOrders);			  
				
				  query = queryRuntime.createQuery(cdes.getClasstype(), cond, sortOrder);
				   
   			  entities = perManager.get(query);

				  // iterate over the results from query
				  while (entities.hasNext()) {
					      // Row layout: key, make, model, license, engine, cylinders, valves,
					      // matching the header order in loadBean.
					      Car entity = (Car) entities.next();
					      found_entities = new Vector();
					      found_entities.addElement(entity.toString());
					      found_entities.addElement(entity.makeToString());
					      found_entities.addElement(entity.modelToString());
					      found_entities.addElement(entity.licToString());					      
					      found_entities.addElement(entity.engineToString());
					      found_entities.addElement(entity.cylToString());
					      found_entities.addElement(entity.valveToString());
				          
					      System.err.println("got car: " + entity.toString() + " : " + entity.makeToString());
					      retVector.add(found_entities);  				          	
				  }

				  // Adds one row for every stored license, including those already linked to a
				  // car.
				  if (all) {
					 entities = perManager.getAll(ExamplePackagePersistenceMaster.P_CLASS_LICENSE);
	
					 // iterate over the results from query
						while (entities.hasNext()) {
						    // cast the object to the correct class
						    License entity = (License) entities.next();

					      System.err.println("got license: " + entity);
					      found_entities = new Vector();
	
					      // The license goes in the License column; blanks keep these rows as
					      // wide as car rows.
					      found_entities.addElement(BLANK_VALUE);
					      found_entities.addElement(BLANK_VALUE);
					      found_entities.addElement(BLANK_VALUE);
					      found_entities.addElement(entity.toString());
					      found_entities.addElement(BLANK_VALUE);
					      found_entities.addElement(BLANK_VALUE);
					      found_entities.addElement(BLANK_VALUE);
	
					      retVector.add(found_entities);  
						}
				  }
				} 
			 	else
			 		System.out.println(" perManager is null");
			
			 }
			 catch(PersistenceException e) { e.printStackTrace(); } 

     	    // Rows are appended to the caller's vector; after a persistence error it holds those
     	    // read so far.
     	    return retVector; 
	     }
		/* 
		 *Delete an object from persisted layer 
		 *Make sure to catch an exception
		 */
	    public static void deleteEntity(String obj) {
		    
			if (obj != null) {
			try {  
		     
			 	PersistableEntity toDel = perManager.get(master.getClassDescriptor(Car.CLASSTYPE),obj);
	  			
			    // and delete it now
			    perManager.delete(toDel,TreeOptionType.COMPLETE);
			}	
			catch(PersistenceException e) { e.printStackTrace(); } 
			
	    	}  
	    }


	    /* 
		 * To commit all changes to persistence in one transaction.
		 */
	    public static void commit() {
		    
			 try {   
				 perManager.commit();
			 } catch (PersistenceException e) { 
				 System.out.println("Data can not be stored");
				 e.printStackTrace();
			 }
			 
			 // A new manager and transaction are opened whether or not the commit succeeded, so
			 // later edits go into the new transaction.
			 try {
			      // start another transaction
	        	  perManager = persistence.getPersistenceManager(VisibilityType.SEPARATED);
				  perManager.registerEntityFactory(master);
	        	  perManager.beginTransaction(true);
	          
			 	}
			 catch (PersistenceException ex) {
               System.out.println("Persistence Manager cannot be started");
               ex.printStackTrace();	
			 }
         }

	    
	    /*
	     *  Empty Persistence is filled with a simple list of cars.
	     *   
	     */
	    public static void writeExampleEntries() {
	 
	    	// Also sets idCount as a side effect.
	    	int count = numberOfEntries();

			// Seeds only an empty store (not one that can't be read), so edits survive a restart; the
			// ten cars get keys 0 to 9.
			if (count == 0)  {
				idCount = 0;
				addEntity("BMW","540","Gasoline","8","2","HD-JD1234");
				addEntity("BMW","320","Gasoline","6","2","HD-JM2345");
				addEntity("VW","Passat","Diesel","4","2","");
				addEntity("Opel","Vectra","Diesel","4","4","HD-JL3456");
				addEntity("Toyota","Camry","Diesel","4","2","BRA-XX456");
				addEntity("Mazda","6","Gasoline","4","2","SFA-BA456");
				addEntity("Renault","Megane","Diesel","4","2","F-ME1256");
				addEntity("Renault","Scenic","Gasoline","4","2","F-SC 5478");
				addEntity("Ford","Mondeo","Gasoline","6","2","K-MO 1239");
				addEntity("Peugeot","307","Gasoline","4","2","AA-X 139");
			}
		}
	    
	    // counts the stored cars and sets idCount to one above the highest id found; -1 when they
	    // can't be read
	    private static int numberOfEntries() {
		 // Starts at -1 so an empty store leaves idCount at 0 after the increment.
		 idCount = -1;
		 int count = 0;
		 
		 try {
			 // iterate over all entries
	            MeIterator entities = perManager.getAll(master.getClassDescriptor(Car.CLASSTYPE));
			   while (entities.hasNext()) {
				    count++;
				    // cast the object to the correct class
				    Car entity = (Car) entities.next();
				    
				    // Car keys must be decimal integers, or parseInt throws NumberFormatException.
				    int id =Integer.parseInt(entity.toString());
				    if (id>idCount)
				    	idCount = id;	    
			    }
			   idCount++;
			   return count;
		 }
		 catch (PersistenceException e) { e.printStackTrace(); count = -1; } 
		 return count;
	    
	    }
	}
