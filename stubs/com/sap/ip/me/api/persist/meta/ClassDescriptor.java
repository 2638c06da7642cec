package com.sap.ip.me.api.persist.meta;

/**
 * Stand-in for the host's API: a persisted class, its class type and its attributes.
 */
public class ClassDescriptor {

	private final String classtype;
	private final AttributeDescriptor[] attributes;

	public ClassDescriptor(String classtype, AttributeDescriptor... attributes) {
		this.classtype = classtype;
		this.attributes = attributes;
	}

	public String getClasstype() {
		return classtype;
	}

	public AttributeDescriptor getAttributeDescriptor(int index) {
		return attributes[index];
	}
}
