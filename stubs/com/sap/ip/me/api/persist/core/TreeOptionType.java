package com.sap.ip.me.api.persist.core;

/**
 * Stand-in for the host's API: COMPLETE writes or deletes an entity together with the entity
 * linked to it.
 */
public enum TreeOptionType {
	COMPLETE
}
