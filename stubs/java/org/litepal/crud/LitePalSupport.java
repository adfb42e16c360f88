// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not on Maven Central): base class of
// the models kept in the app's SQLite database, one table per model class (see ModelTable).
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {

    /** Row id of this object in its table; 0 until saved or when not read from the table. */
    long baseObjId;

    /**
     * Inserts the object, or writes all of its fields back to its row when it was saved or read
     * before. Returns false when the database refuses the row (e.g. a unique column clash).
     */
    public boolean save() {
        return ModelTable.of(getClass()).save(this);
    }

    /** Saves like save(); the outcome reaches the listener on the main thread. */
    public SaveExecutor saveAsync() {
        // save() runs here on the calling thread before this returns, where LitePal's saveAsync
        // saves on a background thread.
        return new SaveExecutor(save());
    }

    /**
     * Writes the fields that do not hold their type's default (null, 0, false) to the row with the
     * given id. Returns the number of rows changed.
     */
    public int update(long id) {
        return ModelTable.of(getClass()).update(this, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Like update(long), for every row matching the conditions: conditions[0] is the WHERE clause with
     * '?' placeholders, the rest are the values bound to them.
     */
    public int updateAll(String... conditions) {
        return ModelTable.of(getClass()).update(this, ModelTable.clause(conditions), ModelTable.args(conditions));
    }
}
