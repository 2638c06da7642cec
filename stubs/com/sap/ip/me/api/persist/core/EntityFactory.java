package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.persist.app.PersistableEntity;

/**
 * Stand-in for the host's API: makes the application's entities from stored containers.
 */
public interface EntityFactory {

	PersistableEntity createEntity(PersistenceContainer container);
}
