package zentedex.datafactory;

import com.sap.ip.me.api.persist.app.PersistableEntity;
import com.sap.ip.me.api.persist.core.EntityFactory;
import com.sap.ip.me.api.persist.core.PersistenceContainer;
import com.sap.ip.me.api.persist.core.PersistenceMaster;
import com.sap.ip.me.api.persist.meta.AttributeDescriptor;
import com.sap.ip.me.api.persist.meta.ClassDescriptor;

/**
 * The metadata of the cars and licenses, and the factory that makes Car and License objects from
 * stored containers.
 */
 public class ExamplePackagePersistenceMaster implements PersistenceMaster, EntityFactory {

	 /**
	  * Car attributes: 0 make (also the filter's attribute), 1 model, 2 engine, 3 cylinders,
	  * 4 valves. The sort uses an index and the one after it.
	  */
	 public static final AttributeDescriptor[] CAR_ATTRIBS = {
		 new AttributeDescriptor("make"),
		 new AttributeDescriptor("model"),
		 new AttributeDescriptor("engine"),
		 new AttributeDescriptor("cylinders"),
		 new AttributeDescriptor("valves") };

	 public static final ClassDescriptor P_CLASS_CAR = new ClassDescriptor(Car.CLASSTYPE, CAR_ATTRIBS);
	 public static final ClassDescriptor P_CLASS_LICENSE = new ClassDescriptor(License.CLASSTYPE);

		@Override
		public ClassDescriptor getClassDescriptor(String classtype) {
			if (classtype.equals(Car.CLASSTYPE))
				return P_CLASS_CAR;
			if (classtype.equals(License.CLASSTYPE))
				return P_CLASS_LICENSE;
			return null;
		}

		@Override
		public PersistableEntity createEntity(PersistenceContainer container) {
			if (container.getClasstype().equals(Car.CLASSTYPE))
				return new Car(container);
			return new License(container);
		}
}
