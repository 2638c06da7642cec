package com.sap.ip.me.api.persist.meta;

/**
 * Stand-in for the host's API: names an attribute of a persisted class.
 */
public class AttributeDescriptor {

	private final String name;

	public AttributeDescriptor(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
