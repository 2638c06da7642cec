package com.sap.ip.me.api.persist.query;

/**
 * Stand-in for the host's API: how a condition compares an attribute's text with its value.
 */
public enum RelationalOperatorType {
	GREATER_THAN, STARTS_WITH
}
