package com.sap.ip.me.api.logging;

/**
 * Stand-in for the host's API: gives the log of an application.
 */
public class AppLog extends AbstractLogging {

	private AppLog(String name) {
		super(name);
	}

	public static AbstractLogging getInstance(String name) {
		return new AppLog(name);
	}
}
