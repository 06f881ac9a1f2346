// Stand-in for LitePal's org.litepal.crud.DataSupport (not served here): a model class extending it
// is stored in the SQLite table named after the class, with an autoincrement "id" column and one
// column per declared non-static, non-transient field (String -> text, whole numbers and booleans
// -> integer, float/double -> real). Columns missing from an existing table are added. Values go
// through ContentValues and query arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only fields of type String, whole number, boolean or floating point become columns. Fields of
 * any other type, such as java.util.Date, another model or a list, are skipped without notice.
 * LitePal stores dates and maps model fields as associations.
 */
public class DataSupport {

    private static final String TAG = "DataSupport";
    private static final String ID = "id";

    /** Row id once saved or read; 0 when not stored. Transient, so Gson leaves it out. */
    private transient long baseObjId;

    /** Inserts the row, or updates it when this object is already stored. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = table(getClass());
            ensureTable(db, getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                put(values, field.getName(), field.get(this));
            }
            if (baseObjId > 0 && db.update(quote(table), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(quote(table), null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            setIdField(this, id);
            return true;
        } catch (SQLException | IllegalAccessException e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 when not stored). */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        ensureTable(db, getClass());
        int rows = db.delete(quote(table(getClass())), ID + " = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Reads every row of the class's table (or only the given ids) in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = LitePal.getDatabase();
        ensureTable(db, modelClass);
        String selection = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder(ID + " IN (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            selection = sb.append(")").toString();
        }
        List<T> result = new ArrayList<T>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = db.query(quote(table(modelClass)), null, selection, args, null, null, ID + " ASC");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = id;
                setIdField(model, id);
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---- mapping ----

    private static final Set<String> sKnownTables = new HashSet<String>();
    private static SQLiteDatabase sKnownTablesDb;

    private static String table(Class<?> cls) {
        return cls.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** The stored fields: declared, non-static, non-transient, of a column type, except "id". */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** A field named "id" (int or long), if the model declares one, mirrors the row id. */
    private static void setIdField(Object model, long id) {
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(model, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(model, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        Log.w(TAG, "cannot set id", e);
                    }
                    return;
                }
            }
        }
    }

    private static synchronized void ensureTable(SQLiteDatabase db, Class<?> cls) {
        if (sKnownTablesDb != db) {
            sKnownTables.clear();
            sKnownTablesDb = db;
        }
        String table = table(cls);
        if (sKnownTables.contains(table)) {
            return;
        }
        List<Field> fields = columns(cls);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            create.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(create.append(")").toString());

        Set<String> existing = new HashSet<String>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = info.getColumnIndexOrThrow("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex).toLowerCase());
            }
        } finally {
            info.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName())
                        + " " + sqlType(field.getType()));
            }
        }
        sKnownTables.add(table);
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
