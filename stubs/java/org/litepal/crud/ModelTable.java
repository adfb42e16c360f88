// Stand-in for LitePal's table management and CRUD internals (LitePal is not on Maven Central): maps a
// model class to one SQLite table named like the class, with an auto "id" column and one column per
// stored field (String, char, whole numbers, float/double, boolean, java.util.Date; static, transient,
// synthetic and @Column(ignore = true) fields are left out). A field named id/_id of a whole-number type
// is the row id itself. Tables are created on first use, and columns of new fields are added to an
// existing table. Values always go through bound parameters.
package org.litepal.crud;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ModelTable {

    private static final String TAG = "LitePal";
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    private final Class<?> type;
    private final String name;
    private Field idField;
    private final List<Field> fields = new ArrayList<>();
    /** The database this table was last checked against. */
    private SQLiteDatabase preparedFor;

    public static ModelTable of(Class<?> type) {
        synchronized (TABLES) {
            ModelTable table = TABLES.get(type);
            if (table == null) {
                table = new ModelTable(type);
                TABLES.put(type, table);
            }
            return table;
        }
    }

    /** The WHERE clause of LitePal-style conditions (clause, value, value...), or null. */
    public static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    /** The values of LitePal-style conditions, bound to the clause's '?' in order. */
    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return new String[0];
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        Set<String> seen = new HashSet<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().indexOf('$') >= 0) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                String key = field.getName().toLowerCase(Locale.ROOT);
                if ((key.equals("id") || key.equals("_id")) && isWholeNumber(field.getType())) {
                    if (idField == null) {
                        field.setAccessible(true);
                        idField = field;
                    }
                    continue;
                }
                // Fields of any other type, such as another model or a list, are left out here.
                // LitePal keeps those as associations or in tables of their own.
                if (key.equals("id") || sqlType(field.getType()) == null || !seen.add(key)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    /** Makes the table (or its missing columns) in the given database once. */
    public void prepare(SQLiteDatabase db) {
        synchronized (this) {
            if (preparedFor == db) {
                return;
            }
            Set<String> existing = new HashSet<>();
            Cursor info = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
            try {
                while (info.moveToNext()) {
                    existing.add(info.getString(info.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            } finally {
                info.close();
            }
            if (existing.isEmpty()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                        .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : fields) {
                    sql.append(", ").append(columnDefinition(field, true));
                }
                db.execSQL(sql.append(")").toString());
            } else {
                // Columns of fields that were removed stay in the table here, while LitePal's
                // upgrade drops them.
                for (Field field : fields) {
                    if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                        db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + columnDefinition(field, false));
                    }
                }
            }
            preparedFor = db;
        }
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = LitePal.getDatabase();
        prepare(db);
        return db;
    }

    // ---- writing ----

    boolean save(LitePalSupport model) {
        if (model.baseObjId > 0) {
            try {
                if (write(model, true, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
                    return true;
                }
            } catch (SQLException e) {
                Log.e(TAG, "save " + name + " failed", e);
                return false;
            }
        }
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        collect(model, true, columns, values);
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(name));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        try {
            SQLiteStatement statement = open().compileStatement(sql.toString());
            try {
                for (int i = 0; i < values.size(); i++) {
                    bind(statement, i + 1, values.get(i));
                }
                long id = statement.executeInsert();
                if (id <= 0) {
                    return false;
                }
                assignId(model, id);
                return true;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            Log.e(TAG, "save " + name + " failed", e);
            return false;
        }
    }

    /** Writes the model's non-default fields to the matching rows; returns the number changed. */
    int update(LitePalSupport model, String where, String[] args) {
        return write(model, false, where, args);
    }

    private int write(LitePalSupport model, boolean all, String where, String[] args) {
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        collect(model, all, columns, values);
        if (columns.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(name)).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i))).append(" = ?");
        }
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        SQLiteStatement statement = open().compileStatement(sql.toString());
        try {
            int index = 1;
            for (Object value : values) {
                bind(statement, index++, value);
            }
            for (String arg : args) {
                bind(statement, index++, arg);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int delete(String where, String[] args) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quote(name));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        SQLiteStatement statement = open().compileStatement(sql.toString());
        try {
            for (int i = 0; i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    // ---- reading ----

    /** Rows matching the clause, each as a fully filled model object with its id set. */
    public <T> List<T> query(String where, String[] args, String orderBy, Integer limit, Integer offset) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(name));
        List<String> bound = new ArrayList<>(Arrays.asList(args));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ?");
            bound.add(String.valueOf(limit != null ? limit : -1));
            if (offset != null) {
                sql.append(" OFFSET ?");
                bound.add(String.valueOf(offset));
            }
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = open().rawQuery(sql.toString(), bound.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                result.add(this.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Cursor cursor) {
        Object model = newInstance();
        try {
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == byte.class || t == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    value = s.isEmpty() ? '\0' : s.charAt(0);
                } else {
                    value = new Date(cursor.getLong(index));
                }
                field.set(model, value);
            }
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0) {
                assignId((LitePalSupport) model, cursor.getLong(idIndex));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot fill " + type.getName(), e);
        }
        return (T) model;
    }

    /**
     * Makes an empty model: the no-argument constructor when there is one, else the shortest
     * constructor fed with empty values ("" for text, 0, false), whose fields are then overwritten
     * from the row.
     */
    private Object newInstance() {
        Constructor<?>[] constructors = type.getDeclaredConstructors();
        Arrays.sort(constructors, new Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> a, Constructor<?> b) {
                return a.getParameterTypes().length - b.getParameterTypes().length;
            }
        });
        Exception failure = null;
        for (Constructor<?> constructor : constructors) {
            if (constructor.isSynthetic()) {
                continue;
            }
            Class<?>[] params = constructor.getParameterTypes();
            Object[] values = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                values[i] = emptyValue(params[i]);
            }
            try {
                constructor.setAccessible(true);
                return constructor.newInstance(values);
            } catch (Exception e) {
                failure = e;
            }
        }
        throw new IllegalStateException("cannot create " + type.getName(), failure);
    }

    private static Object emptyValue(Class<?> t) {
        if (t == String.class || t == CharSequence.class) return "";
        if (t == int.class || t == Integer.class) return 0;
        if (t == long.class || t == Long.class) return 0L;
        if (t == short.class || t == Short.class) return (short) 0;
        if (t == byte.class || t == Byte.class) return (byte) 0;
        if (t == boolean.class || t == Boolean.class) return false;
        if (t == float.class || t == Float.class) return 0f;
        if (t == double.class || t == Double.class) return 0d;
        if (t == char.class || t == Character.class) return '\0';
        if (t == Date.class) return new Date(0);
        return null;
    }

    // ---- helpers ----

    private void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(model, (int) id);
            } else if (t == short.class || t == Short.class) {
                idField.set(model, (short) id);
            } else if (t == byte.class || t == Byte.class) {
                idField.set(model, (byte) id);
            } else {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set id of " + type.getName(), e);
        }
    }

    /** Column names and values of the stored fields; without all, fields holding null/0/false are left out. */
    private void collect(Object model, boolean all, List<String> columns, List<Object> values) {
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                if (!all && isDefault(value)) {
                    continue;
                }
                columns.add(field.getName());
                values.add(value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private static boolean isDefault(Object value) {
        if (value == null) return true;
        if (value instanceof Boolean) return !(Boolean) value;
        if (value instanceof Character) return (Character) value == '\0';
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue() == 0d;
        if (value instanceof Number) return ((Number) value).longValue() == 0L;
        return false;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static String columnDefinition(Field field, boolean withUnique) {
        StringBuilder sql = new StringBuilder(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        Column column = field.getAnnotation(Column.class);
        if (column != null) {
            if (withUnique && column.unique()) {
                sql.append(" UNIQUE");
            }
            if (!column.defaultValue().isEmpty()) {
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return sql.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (isWholeNumber(t) || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static boolean isWholeNumber(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
