// Stand-in for LitePal (org.litepal), the SQLite ORM the app keeps its per-account settings in.
// Here a small ORM on Android's SQLiteDatabase: one database file, litepal.db; each model class
// (a LitePalSupport subclass) gets a table named after it, created on first use, with an "id"
// primary key and one column per non-static, non-transient field of a simple type (String,
// boolean, int, long, float, double, boxed or not).
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static final List<Class<?>> SIMPLE_TYPES = Arrays.asList(String.class, boolean.class, Boolean.class,
            int.class, Integer.class, long.class, Long.class, float.class, Float.class, double.class, Double.class);
    private static Context sContext;
    private static SQLiteDatabase sDb;
    /** Model classes whose table has been created since the database was opened. */
    private static final Set<Class<?>> sTables = new HashSet<>();

    /** Must run before any model is read or saved; the database opens on first use. */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        if (sDb != null) sDb.close();
        sDb = null;
        sTables.clear();
    }

    /**
     * Opens the database and creates the model class's table if it has none yet. Used by
     * LitePalSupport.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        if (sDb == null) sDb = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (sTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                    .append(modelClass.getSimpleName()).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : getColumns(modelClass)) {
                Class<?> t = f.getType();
                sql.append(", \"").append(f.getName()).append("\" ").append(t == String.class ? "TEXT"
                        : t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL" : "INTEGER");
            }
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }

    /**
     * The fields stored as columns, made accessible: non-static, non-transient fields of a simple
     * type, declared in the model class or its superclasses below LitePalSupport. Used by
     * LitePalSupport.
     */
    public static List<Field> getColumns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !SIMPLE_TYPES.contains(f.getType())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** Every saved row of the model class, in the order they were first saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> columns = getColumns(modelClass);
        try (Cursor c = getDatabase(modelClass).rawQuery("SELECT * FROM \"" + modelClass.getSimpleName() + "\" ORDER BY id", null)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field id = LitePalSupport.class.getDeclaredField("baseObjId");
            id.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                id.setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : columns) {
                    Object value = read(c, c.getColumnIndexOrThrow(f.getName()), f.getType());
                    if (value != null || !f.getType().isPrimitive()) f.set(model, value);
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) return null;
        if (t == String.class) return c.getString(i);
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
