package org.litepal;

import java.util.List;

/**
 * Replacement for LitePal's FluentQuery, written for this project: collects a where-clause with its
 * arguments and an ORDER BY, then {@link #find} reads the matching rows into objects.
 */
public class FluentQuery {

    private String[] conditions;
    private String orderBy;

    FluentQuery() {
    }

    /** conditions[0] is the where-clause, the rest its '?' arguments. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** The ORDER BY text, e.g. "time desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    /** The matching rows of the class's table, each made into an object. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.getDatabase().query(modelClass, conditions, orderBy);
    }
}
