package zentedex.datafactory;

import com.sap.ip.me.api.persist.app.PersistableEntity;
import com.sap.ip.me.api.persist.core.PersistenceContainer;

/**
 * sample class to show usage of the Persistence JP API
 *
 * this class implements:
 * public String toString()
 */
 public class License implements PersistableEntity {

	 /**
	  * Class type reported to the framework; it parallels the "Car-Query" descriptor used for car
	  * queries.
	  */
	 static final String CLASSTYPE = "License-Query";
	 
	 private final PersistenceContainer obj;

		/**
		 * Method getPersistedObject.
		 * This method is not required in the public contract, but it allows access to the mm object. 
		 * @return PersistedObject
		 */
		public PersistenceContainer getPersistedObject() {
			return obj;
		}
		
		/**
		 * Package-private: instances are made in the datafactory package around a container from
		 * createPersistedObject.
		 */
		License(PersistenceContainer obj) {
		     this.obj = obj;  
		}
		
	    /**
	   	 * Used by the Framework in order to get the associated key of the PersistableEntity.
	   	 * Attention: this attribute must match the class key in the configuration for correct query.
		 * @return String the key of the License PersistableEntity
		 */
		@Override
		public String getEntityKey() {
			return obj.getKey(); 
		}

	    /**
		 * Used by the Framework in order to get the associated class type of the PersistableEntity.
		 * The similar configured entry is needed for the query to work correctly.
		 * @return String the String representation of the Class
		 */
		@Override
		public String getClasstype() {
			return CLASSTYPE; 
		}

		// used to print out the entity as a string: the key of the entity
		@Override
		public String toString() { 
			// The key is the license number given to createLicenseEntity; readEntity shows it in
			// the License column of license rows.
			return obj.getKey();
		}
}
