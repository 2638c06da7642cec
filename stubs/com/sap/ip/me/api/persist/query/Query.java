package com.sap.ip.me.api.persist.query;

import com.sap.ip.me.api.persist.core.PersistenceContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the host's API: the entities of one class type that meet a condition, in a sort
 * order.
 */
public class Query {

	private final String classtype;
	private final Condition condition;
	private final SortOrder sortOrder;

	Query(String classtype, Condition condition, SortOrder sortOrder) {
		this.classtype = classtype;
		this.condition = condition;
		this.sortOrder = sortOrder;
	}

	public List<PersistenceContainer> select(Collection<PersistenceContainer> containers) {
		List<PersistenceContainer> found = new ArrayList<>();
		for (PersistenceContainer container : containers)
			if (container.getClasstype().equals(classtype) && condition.matches(container))
				found.add(container);
		found.sort(sortOrder.comparator);
		return found;
	}
}
