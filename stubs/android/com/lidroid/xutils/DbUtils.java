// Stand-in for xUtils 2 (not served by Maven Central): stores entities in an SQLite database of
// the app. Each entity class gets a table named after the class, with a column per instance field
// of a simple type (text, number, boolean) and an auto-increment id ("id" or "_id" if the class
// declares one). Values always go to SQLite as bound parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    private static final String DB_NAME = "xUtils.db";
    private static final String DEFAULT_ID = "id";

    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.getApplicationContext()
                .openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        try {
            createTableIfNotExist(type);
            ContentValues values = new ContentValues();
            for (Field field : columnFields(type)) {
                Object value = field.get(entity);
                if (isIdField(field) && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                putValue(values, field.getName(), value);
            }
            database.insertOrThrow(tableName(type), null, values);
        } catch (SQLiteException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Returns null when nothing of the entity type was ever stored (its table does not exist).
     */
    public List<DbModel> findDbModelAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        try {
            if (!tableExists(type)) {
                return null;
            }
            String[] columns = selector.getColumnExpressions();
            StringBuilder sql = new StringBuilder("SELECT ");
            if (columns == null || columns.length == 0) {
                sql.append('*');
            } else {
                for (int i = 0; i < columns.length; i++) {
                    if (i > 0) {
                        sql.append(", ");
                    }
                    sql.append(columns[i]);
                }
            }
            sql.append(" FROM ").append(quote(tableName(type)));
            List<DbModel> result = new ArrayList<DbModel>();
            Cursor cursor = database.rawQuery(sql.toString(), null);
            try {
                while (cursor.moveToNext()) {
                    DbModel model = new DbModel();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        model.add(cursor.getColumnName(i), cursor.getString(i));
                    }
                    result.add(model);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(Class<?> type) {
        String table = tableName(type);
        if (createdTables.contains(table)) {
            return true;
        }
        boolean exists = DatabaseUtils.longForQuery(database,
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table}) > 0;
        if (exists) {
            createdTables.add(table);
        }
        return exists;
    }

    private void createTableIfNotExist(Class<?> type) {
        if (tableExists(type)) {
            return;
        }
        String table = tableName(type);
        List<String> columns = new ArrayList<String>();
        boolean hasId = false;
        for (Field field : columnFields(type)) {
            if (isIdField(field)) {
                hasId = true;
                columns.add(quote(field.getName()) + " INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                columns.add(quote(field.getName()) + " " + columnType(field.getType()));
            }
        }
        if (!hasId) {
            columns.add(0, quote(DEFAULT_ID) + " INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns.get(i));
        }
        sql.append(')');
        database.execSQL(sql.toString());
        createdTables.add(table);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * This stub gives a column only to text, number and boolean fields, so fields of other types
     * such as java.util.Date or byte[] are neither stored nor read, unlike xUtils 2, whose column
     * converters also store those types.
     */
    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> t = field.getType();
        return (field.getName().equals("id") || field.getName().equals("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String columnType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }
}
