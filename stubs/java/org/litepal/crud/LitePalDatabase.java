package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the LitePal replacement written for this project (LitePal keeps this work in its
 * internal classes): the SQLiteOpenHelper over the classes that assets/litepal.xml maps, and the
 * reflection that turns objects into rows and rows into objects.
 *
 * A mapped class's table is named after the class and has an "id INTEGER PRIMARY KEY
 * AUTOINCREMENT" column plus one column per declared non-static, non-transient field (of the class
 * and its superclasses below LitePalSupport) of type String, int, long, short, boolean, float or
 * double, named after the field. When a mapped class holds a List of a model class, that class's
 * table also gets the INTEGER column "&lt;owner class, lower case&gt;_id".
 */
public class LitePalDatabase extends SQLiteOpenHelper {

    private final List<Class<?>> mappedClasses;

    private LitePalDatabase(Context context, String name, int version, List<Class<?>> mappedClasses) {
        super(context, name, null, version);
        this.mappedClasses = mappedClasses;
    }

    /** Reads assets/litepal.xml (dbname, version, the mapped classes); the file opens on first use. */
    public static LitePalDatabase open(Context context) {
        String name = "litepal";
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "dbname":
                        name = value.trim();
                        break;
                    case "version":
                        version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        classes.add(Class.forName(parser.getAttributeValue(null, "class").trim(),
                                true, LitePalDatabase.class.getClassLoader()));
                        break;
                    // Other tags are ignored here, including LitePal's cases and storage settings,
                    // so names keep the class's and field's own spelling and the file stays in the
                    // app's database folder.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        return new LitePalDatabase(context, name.endsWith(".db") ? name : name + ".db", version, classes);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike LitePal's upgrade, this only creates missing tables and adds missing columns; it
        // never drops the table of a class no longer mapped or the column of a removed field, and
        // never changes a column's type.
        createTables(db);
    }

    /** Creates each mapped class's table, or adds the columns an older table lacks. */
    private void createTables(SQLiteDatabase db) {
        for (Class<?> modelClass : mappedClasses) {
            String table = table(modelClass);
            Map<String, String> columns = columns(modelClass);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, String> column : columns.entrySet()) {
                sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(1).toLowerCase(Locale.ROOT));
                }
            }
            for (Map.Entry<String, String> column : columns.entrySet()) {
                if (!existing.contains(column.getKey().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column.getKey() + " " + column.getValue());
                }
            }
        }
    }

    /** The columns of a class's table besides id: its fields, then the owners' foreign keys. */
    private Map<String, String> columns(Class<?> modelClass) {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field field : columnFields(modelClass)) {
            columns.put(field.getName(), sqlType(field.getType()));
        }
        for (Class<?> owner : mappedClasses) {
            for (Field field : listFields(owner)) {
                if (listElementClass(field) == modelClass) {
                    columns.put(foreignKey(owner), "INTEGER");
                }
            }
        }
        return columns;
    }

    /** The rows matching conditions (conditions[0] a where-clause, the rest its arguments), ordered. */
    public <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getWritableDatabase().query(table(modelClass), null,
                whereClause(conditions), whereArgs(conditions), null, null, orderBy)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columnFields(modelClass);
            while (cursor.moveToNext()) {
                T object = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                ((LitePalSupport) object).setBaseObjId(id);
                setId(object, id);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        setField(object, field, cursor, index);
                    }
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + modelClass.getName() + " from a row", e);
        }
        return list;
    }

    /** Deletes the rows matching conditions (every row when none is given). */
    public int delete(Class<?> modelClass, String... conditions) {
        return getWritableDatabase().delete(table(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    /**
     * Inserts the object, or updates its row once saved (inserting it again under its id if that
     * row was deleted meanwhile); then each saved element of its List fields gets this row's id in
     * its "&lt;owner&gt;_id" column.
     */
    void save(LitePalSupport object) {
        SQLiteDatabase db = getWritableDatabase();
        Class<?> modelClass = object.getClass();
        ContentValues values = values(object);
        long id = object.getBaseObjId();
        if (id <= 0 || db.update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
            if (id > 0) {
                values.put("id", id);
            }
            id = db.insertOrThrow(table(modelClass), null, values);
            object.setBaseObjId(id);
            setId(object, id);
        }
        ContentValues owner = new ContentValues();
        owner.put(foreignKey(modelClass), id);
        for (Field field : listFields(modelClass)) {
            Collection<?> items = (Collection<?>) get(field, object);
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                if (item instanceof LitePalSupport && ((LitePalSupport) item).isSaved()) {
                    db.update(table(listElementClass(field)), owner, "id = ?",
                            new String[]{String.valueOf(((LitePalSupport) item).getBaseObjId())});
                }
            }
        }
    }

    /** Sets every column but id of the matching rows to the object's values. */
    int updateAll(LitePalSupport object, String... conditions) {
        // This writes every column, fields left at their default value included, unlike LitePal,
        // whose updateAll skips fields holding default values unless setToDefault names them.
        return getWritableDatabase().update(table(object.getClass()), values(object),
                whereClause(conditions), whereArgs(conditions));
    }

    private static ContentValues values(Object object) {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(object.getClass())) {
            Object value = get(field, object);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static void setField(Object object, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(object, null);
            }
        } else if (type == String.class) {
            field.set(object, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(object, cursor.getShort(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(object, cursor.getFloat(index));
        } else {
            field.set(object, cursor.getDouble(index));
        }
    }

    /** Writes the row id into the object's own id field, if it has one (int or long). */
    private static void setId(Object object, long id) {
        Field field = idField(object.getClass());
        if (field == null) {
            return;
        }
        try {
            Class<?> type = field.getType();
            field.set(object, type == int.class || type == Integer.class ? Integer.valueOf((int) id) : Long.valueOf(id));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String foreignKey(Class<?> owner) {
        return owner.getSimpleName().toLowerCase(Locale.ROOT) + "_id";
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Fields of any other type get no column, so java.util.Date and byte[] fields are not
        // stored here, though LitePal stores both.
        return null;
    }

    /** The declared instance fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> modelFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Field field : modelFields(modelClass)) {
            if (field.getName().equalsIgnoreCase("id") && sqlType(field.getType()) != null) {
                return field;
            }
        }
        return null;
    }

    /** The fields that are columns: stored types, without id. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelFields(modelClass)) {
            if (sqlType(field.getType()) != null && !field.getName().equalsIgnoreCase("id")) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The fields holding a List (or other collection) of a model class. */
    private static List<Field> listFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelFields(modelClass)) {
            if (listElementClass(field) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static Class<?> listElementClass(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        if (element instanceof WildcardType) {
            element = ((WildcardType) element).getUpperBounds()[0];
        }
        return element instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) element)
                ? (Class<?>) element : null;
    }
}
