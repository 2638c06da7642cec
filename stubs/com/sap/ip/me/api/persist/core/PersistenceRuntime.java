package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.conf.VisibilityType;

import java.io.File;

/**
 * Stand-in for the host's API: gives persistence managers on the store file, which the system
 * property "persistence.file" names (default persistence.dat in the working directory).
 */
public class PersistenceRuntime {

	private static final PersistenceRuntime INSTANCE = new PersistenceRuntime();

	public static PersistenceRuntime getInstance() {
		return INSTANCE;
	}

	/**
	 * The stand-in needs no configuration beyond the descriptors that the master hands out itself.
	 */
	public void registerPersistenceMaster(PersistenceMaster master) {
	}

	public PersistenceManager getPersistenceManager(VisibilityType visibility) throws PersistenceException {
		return new PersistenceManager(new File(System.getProperty("persistence.file", "persistence.dat")));
	}
}
