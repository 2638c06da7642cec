package com.sap.ip.me.api.conf;

/**
 * Stand-in for the host's API: whom a persistence manager's data is visible to.
 */
public enum VisibilityType {
	SEPARATED
}
