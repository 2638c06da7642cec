package com.sap.ip.me.api.persist.query;

import com.sap.ip.me.api.persist.core.PersistenceContainer;
import com.sap.ip.me.api.persist.meta.AttributeDescriptor;

import java.util.Comparator;

/**
 * Stand-in for the host's API: makes conditions, sort orders and queries.
 */
public class QueryRuntime {

	private static final QueryRuntime INSTANCE = new QueryRuntime();

	public static QueryRuntime getInstance() {
		return INSTANCE;
	}

	public Condition createCondition(AttributeDescriptor attribute, RelationalOperatorType operator, String value) {
		return new Condition(attribute, operator, value);
	}

	@SuppressWarnings("unchecked")
	public SortOrder createSortOrder(AttributeDescriptor attribute, boolean ascending) {
		Comparator<PersistenceContainer> comparator = (a, b) -> ((Comparable<Object>) a.getAttribute(attribute)).compareTo(b.getAttribute(attribute));
		return new SortOrder(ascending ? comparator : comparator.reversed());
	}

	/**
	 * Orders by the first sort order, then by the next.
	 */
	public SortOrder createSortOrder(SortOrder[] sortOrders) {
		Comparator<PersistenceContainer> comparator = sortOrders[0].comparator;
		for (int i = 1; i < sortOrders.length; i++)
			comparator = comparator.thenComparing(sortOrders[i].comparator);
		return new SortOrder(comparator);
	}

	public Query createQuery(String classtype, Condition condition, SortOrder sortOrder) {
		return new Query(classtype, condition, sortOrder);
	}
}
