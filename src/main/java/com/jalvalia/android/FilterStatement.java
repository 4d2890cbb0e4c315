package com.jalvalia.android;

/** One search filter: a field, an operator and a value (null for operators that take none). */
public class FilterStatement {
    private final String field;
    private final EOperator operator;
    private final Object value;

    public FilterStatement(String field, EOperator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public EOperator getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
