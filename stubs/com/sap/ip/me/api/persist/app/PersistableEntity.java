package com.sap.ip.me.api.persist.app;

/**
 * Stand-in for the host's API: an application object that persistence stores.
 */
public interface PersistableEntity {

	String getEntityKey();

	String getClasstype();
}
