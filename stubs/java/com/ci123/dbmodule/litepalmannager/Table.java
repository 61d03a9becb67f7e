// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: how a model
// class maps to an SQLite table, the way LitePal maps it. The table is named after the class; each
// stored field (not static, transient or @Column(ignore)) of a plain type is a column of its name;
// "id" is the row id. Identifiers are quoted, so names such as "create" or "desc" work, also where
// the callers' conditions name them.
package com.ci123.dbmodule.litepalmannager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Table {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    // a word before a comparison: the column a condition tests
    private static final Pattern TESTED = Pattern.compile(
            "(?<![\\w\"'])([A-Za-z_]\\w*)(?=\\s*(?:=|!=|<>|<|>)|\\s+(?:like|is|in|between|glob)\\b)",
            Pattern.CASE_INSENSITIVE);

    final String name;
    final List<Field> fields = new ArrayList<>();
    private final Map<String, String> columns = new HashMap<>();

    private Table(Class<?> type) {
        name = type.getSimpleName();
        for (Class<?> c = type; c != null && c != DbSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id") || columns.containsKey(key(field.getName()))) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                columns.put(key(field.getName()), field.getName());
            }
        }
    }

    static synchronized Table of(Class<?> type) {
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            TABLES.put(type, table);
        }
        return table;
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        return null;
    }

    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.unique()) sql.append(" UNIQUE");
        }
        db.execSQL(sql.append(')').toString());
    }

    /** The caller's condition or order text with the column names in it quoted. */
    String quoteColumns(String clause, boolean order) {
        if (clause == null) return null;
        if (order) {
            StringBuilder quoted = new StringBuilder();
            for (String part : clause.split(",")) {
                String[] words = part.trim().split("\\s+", 2);
                if (quoted.length() > 0) quoted.append(", ");
                quoted.append(columns.containsKey(key(words[0])) ? quote(words[0]) : words[0]);
                if (words.length > 1) quoted.append(' ').append(words[1]);
            }
            return quoted.toString();
        }
        Matcher matcher = TESTED.matcher(clause);
        StringBuffer quoted = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group(1);
            boolean column = columns.containsKey(key(word)) || word.equalsIgnoreCase("id");
            matcher.appendReplacement(quoted, Matcher.quoteReplacement(column ? quote(word) : word));
        }
        return matcher.appendTail(quoted).toString();
    }

    /** The values of the object's fields; with onlySet, only those that differ from a new object's. */
    ContentValues values(Object object, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(object);
                Column column = field.getAnnotation(Column.class);
                if (value == null && column != null && !column.defaultValue().isEmpty()) {
                    value = column.defaultValue();
                }
                if (onlySet && isDefault(value)) continue;
                put(values, quote(field.getName()), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        return value == null || Boolean.FALSE.equals(value)
                || (value instanceof Number && ((Number) value).doubleValue() == 0)
                || (value instanceof Character && (Character) value == 0);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) values.put(column, ((Date) value).getTime());
        else if (value instanceof Long) values.put(column, (Long) value);
        else if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Number) values.put(column, ((Number) value).doubleValue());
        else if (value instanceof byte[]) values.put(column, (byte[]) value);
        else values.put(column, String.valueOf(value));
    }

    /** The model object the cursor's current row holds. */
    <T> T read(Cursor cursor, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) continue;
                field.set(object, value(cursor, index, field.getType()));
            }
            if (object instanceof DbSupport) {
                ((DbSupport) object).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make a " + type.getName() + " from a row", e);
        }
    }

    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == Date.class) return new Date(cursor.getLong(index));
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? (char) 0 : text.charAt(0);
        }
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }
}
