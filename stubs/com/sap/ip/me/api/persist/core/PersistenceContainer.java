package com.sap.ip.me.api.persist.core;

import com.sap.ip.me.api.persist.meta.AttributeDescriptor;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for the host's API: one stored object, its attributes and the object linked to it.
 */
public class PersistenceContainer implements Serializable {

	private final String classtype;
	private final String key;
	private final HashMap<String, Object> attributes = new HashMap<>();
	private PersistenceContainer link;

	PersistenceContainer(String classtype, String key) {
		this.classtype = classtype;
		this.key = key;
	}

	static String id(String classtype, String key) {
		return classtype + ":" + key;
	}

	String id() {
		return id(classtype, key);
	}

	public String getClasstype() {
		return classtype;
	}

	public String getKey() {
		return key;
	}

	public Object getAttribute(AttributeDescriptor attribute) {
		return attributes.get(attribute.getName());
	}

	public void setAttribute(AttributeDescriptor attribute, Object value) {
		attributes.put(attribute.getName(), value);
	}

	public PersistenceContainer getLink() {
		return link;
	}

	public void setLink(PersistenceContainer link) {
		this.link = link;
	}
}
