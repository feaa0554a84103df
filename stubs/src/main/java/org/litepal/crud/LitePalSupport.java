// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): a model saves itself
// into its class's table (insert the first time, update by id after) and deletes itself by id.
// Tables, columns and reading are in org.litepal.LitePal.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    /** The row id; 0 while the model is not saved. Set by LitePal.findAll when read. */
    private long baseObjId;

    /**
     * Writes every column field: updates the row of this id, or inserts a new row (and takes its
     * id) when the model is unsaved or its row is gone.
     *
     * @return whether the row was written
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.getColumns(getClass())) {
                Object v = f.get(this);
                String column = '"' + f.getName() + '"';
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v);
                else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(column, ((Number) v).longValue());
                else values.put(column, (String) v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = '"' + getClass().getSimpleName() + '"';
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
        long id = db.insert(table, null, values);
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    /**
     * Deletes this model's row; the model counts as unsaved afterwards.
     *
     * @return the number of rows deleted
     */
    public int delete() {
        int rows = LitePal.getDatabase(getClass()).delete('"' + getClass().getSimpleName() + '"', "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
