package com.sap.ip.me.api.persist.query;

import com.sap.ip.me.api.persist.core.PersistenceContainer;
import com.sap.ip.me.api.persist.meta.AttributeDescriptor;

/**
 * Stand-in for the host's API: a condition on one attribute, compared as text.
 */
public class Condition {

	private final AttributeDescriptor attribute;
	private final RelationalOperatorType operator;
	private final String value;

	Condition(AttributeDescriptor attribute, RelationalOperatorType operator, String value) {
		this.attribute = attribute;
		this.operator = operator;
		this.value = value;
	}

	boolean matches(PersistenceContainer container) {
		String text = String.valueOf(container.getAttribute(attribute));
		if (operator == RelationalOperatorType.STARTS_WITH)
			return text.startsWith(value);
		return text.compareTo(value) > 0;
	}
}
