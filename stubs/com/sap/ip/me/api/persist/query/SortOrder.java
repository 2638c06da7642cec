package com.sap.ip.me.api.persist.query;

import com.sap.ip.me.api.persist.core.PersistenceContainer;

import java.util.Comparator;

/**
 * Stand-in for the host's API: the order in which a query returns its entities.
 */
public class SortOrder {

	final Comparator<PersistenceContainer> comparator;

	SortOrder(Comparator<PersistenceContainer> comparator) {
		this.comparator = comparator;
	}
}
