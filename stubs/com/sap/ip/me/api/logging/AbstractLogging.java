package com.sap.ip.me.api.logging;

/**
 * Stand-in for the host's API: a log that prints each line with the application's name.
 */
public abstract class AbstractLogging {

	private final String name;

	protected AbstractLogging(String name) {
		this.name = name;
	}

	public void log(int level, String pattern, Object arg) {
		System.out.println(name + " [" + level + "] " + pattern.replace("{0}", String.valueOf(arg)));
	}
}
