// Stand-in for xUtils 2 (not served by Maven Central): a query on the table of an entity class,
// with the column expressions to select (e.g. "distinct phone"); none selects every column.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private String[] columnExpressions;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector select(String... columnExpressions) {
        this.columnExpressions = columnExpressions;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getColumnExpressions() {
        return columnExpressions;
    }
}
