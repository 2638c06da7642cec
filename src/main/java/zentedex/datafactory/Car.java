package zentedex.datafactory;

import com.sap.ip.me.api.persist.app.PersistableEntity;
import com.sap.ip.me.api.persist.core.PersistenceContainer;

import zentedex.Constants;

/**
 * sample class to show usage of the Persistence JP API
 *
 * this class implements:
 * public String toString()
 */
 public class Car implements PersistableEntity {

	 /**
	  * Class type reported to the framework; it matches the "Car-Query" descriptor used for car
	  * queries.
	  */
	 static final String CLASSTYPE = "Car-Query";

	 private final PersistenceContainer obj;

		/**
		 * Package-private: instances are made in the datafactory package around a container from
		 * createPersistedObject.
		 */
		Car(PersistenceContainer obj) {
		     this.obj = obj;
		}

		/**
		 * Used by the Framework in order to get the associated key of the PersistableEntity.
		 * @return String the key of the Car PersistableEntity
		 */
		@Override
		public String getEntityKey() {
			return obj.getKey();
		}

		/**
		 * Used by the Framework in order to get the associated class type of the PersistableEntity.
		 * @return String the String representation of the Class
		 */
		@Override
		public String getClasstype() {
			return CLASSTYPE;
		}

		// make, model, engine, cylinders and valves in the order of CAR_ATTRIBS
		void setValues(String make, String model, String engine, int cyl, int valves) {
			Object[] values = { make, model, engine, Integer.valueOf(cyl), Integer.valueOf(valves) };
			for (int i = 0; i < values.length; i++)
				obj.setAttribute(ExamplePackagePersistenceMaster.CAR_ATTRIBS[i], values[i]);
		}

		// link the license; it is written and deleted together with the car
		void setLicense(License license) {
			obj.setLink(license.getPersistedObject());
		}

		public String makeToString()   { return valueToString(0); }
		public String modelToString()  { return valueToString(1); }
		public String engineToString() { return valueToString(2); }
		public String cylToString()    { return valueToString(3); }
		public String valveToString()  { return valueToString(4); }

		// the number of the linked license
		public String licToString() {
			PersistenceContainer license = obj.getLink();
			return license == null ? Constants.NOT_REGISTERED : license.getKey();
		}

		private String valueToString(int index) {
			Object value = obj.getAttribute(ExamplePackagePersistenceMaster.CAR_ATTRIBS[index]);
			return (value == null || value.toString().length() == 0) ? Constants.NOT_SPECIFIED : value.toString();
		}

		// used to print out the entity as a string: the key of the entity
		@Override
		public String toString() {
		    return obj.getKey();
		}
}
