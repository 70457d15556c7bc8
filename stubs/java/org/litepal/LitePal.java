package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDatabase;

import java.util.List;

/**
 * Replacement for LitePal's static entry point (org.litepal.LitePal), written for this project:
 * {@link #initialize} reads assets/litepal.xml and opens the database with a table per mapped class;
 * the rest finds and deletes rows. Where-strings are used as given, with their '?' arguments bound.
 */
public class LitePal {

    private static volatile LitePalDatabase database;

    /** Reads assets/litepal.xml and opens (creating or upgrading) the database it names. */
    public static void initialize(Context context) {
        LitePalDatabase old = database;
        database = LitePalDatabase.open(context.getApplicationContext());
        if (old != null) {
            old.close();
        }
    }

    /** The open database; LitePalSupport saves through it. */
    public static LitePalDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        return database;
    }

    /** Every row of the class's table, in rowid order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Starts a query ordered by the given ORDER BY text, e.g. "time desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** Starts a query: conditions[0] is the where-clause, the rest its '?' arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(modelClass, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows matching the where-clause in conditions[0] (every row when none is given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(modelClass, conditions);
    }
}
