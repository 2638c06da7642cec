package com.sap.ip.me.api.persist.core;

/**
 * Stand-in for the host's API: a failure of persistence.
 */
public class PersistenceException extends Exception {

	public PersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
