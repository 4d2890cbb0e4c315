/*
 * Maps short operator aliases such as "eq" or "notnull" to comparison operators, each constant
 * keeping the alias it was built with.
 */
package com.jalvalia.android;

public enum EOperator {
	NULL("null"), NOT_NULL("notnull"), EQUALS("eq"), NOT_EQUALS("ne"), GREATER_THAN("gt"), GREATER_THAN_EQUAL("ge"), LESS_THAN("lt"), LESS_THAN_EQUAL("le");

	private String alias;

	private EOperator(String alias) {
		this.alias = alias;
	}
	
	/**
	 * Matches by substring, so order matters: "notnull" also contains "null" and is tested first,
	 * so "x_notnull" gives NOT_NULL. Text with no alias returns null, and a null argument throws
	 * NullPointerException.
	 */
	public static EOperator getOperator(String alias) {
		if(alias.contains(NOT_NULL.alias)) {
			return NOT_NULL;
		} else if(alias.contains(NULL.alias)) {
			return NULL;
		} else if(alias.contains(EQUALS.alias)) {
			return EQUALS;
		} else if(alias.contains(NOT_EQUALS.alias)) {
			return NOT_EQUALS;
		} else if(alias.contains(GREATER_THAN.alias)) {
			return GREATER_THAN;
		} else if(alias.contains(GREATER_THAN_EQUAL.alias)) {
			return GREATER_THAN_EQUAL;
		} else if(alias.contains(LESS_THAN.alias)) {
			return LESS_THAN;
		} else if(alias.contains(LESS_THAN_EQUAL.alias)) {
			return LESS_THAN_EQUAL;
		}

		return null;
	}
	
	public String getAlias() {
		return alias;
	}
}
