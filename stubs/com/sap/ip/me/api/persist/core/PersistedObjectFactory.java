package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.persist.meta.ClassDescriptor;

import java.util.HashMap;

/**
 * Stand-in for the host's API: makes new containers of a manager; they are stored on update.
 */
public class PersistedObjectFactory {

	final HashMap<String, PersistenceContainer> created = new HashMap<>();

	public PersistenceContainer createPersistedObject(ClassDescriptor classDescriptor, String key) {
		PersistenceContainer container = new PersistenceContainer(classDescriptor.getClasstype(), key);
		created.put(container.id(), container);
		return container;
	}
}
