package com.sap.ip.me.api.services;

import java.util.Iterator;

/**
 * Stand-in for the host's API: iterates over the entities that persistence returns.
 */
public class MeIterator {

	private final Iterator<?> iterator;

	public MeIterator(Iterator<?> iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		return iterator.next();
	}
}
