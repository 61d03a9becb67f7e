// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: the base of
// every stored model, with LitePal's row operations (save, saveOrUpdate, updateAll, delete and their
// asynchronous forms). See Table for how fields become columns.
package com.ci123.dbmodule.litepalmannager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or updates its row when it was saved or found before. */
    public boolean save() {
        Table table = Table.of(getClass());
        SQLiteDatabase db = DbManager.getInstance().database(table);
        ContentValues values = table.values(this, false);
        if (isSaved()) {
            return db.update(Table.quote(table.name), values, "\"id\" = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(Table.quote(table.name), null, values);
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        DbManager.getInstance().async(() -> executor.finish(save()));
        return executor;
    }

    /** Updates every row that matches ("col = ? and ...", values...) with this object, or saves it if none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        List<Long> ids = matchingIds(getClass(), conditions);
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        boolean updated = true;
        for (long id : ids) {
            baseObjId = id;
            updated &= save();
        }
        return updated;
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        final SaveExecutor executor = new SaveExecutor();
        DbManager.getInstance().async(() -> executor.finish(saveOrUpdate(conditions)));
        return executor;
    }

    /** Writes the fields set on this object (those not at their default) to every matching row. */
    public int updateAll(String... conditions) {
        Table table = Table.of(getClass());
        SQLiteDatabase db = DbManager.getInstance().database(table);
        ContentValues values = table.values(this, true);
        if (values.size() == 0) return 0;
        String where = conditions == null || conditions.length == 0 ? null : table.quoteColumns(conditions[0], false);
        return db.update(Table.quote(table.name), values, where, QueryHandle.arguments(conditions));
    }

    public void updateAllAsync(final String... conditions) {
        DbManager.getInstance().async(() -> updateAll(conditions));
    }

    /** Deletes this object's row. */
    public int delete() {
        if (!isSaved()) return 0;
        Table table = Table.of(getClass());
        int rows = DbManager.getInstance().database(table)
                .delete(Table.quote(table.name), "\"id\" = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    static List<Long> matchingIds(Class<?> type, String... conditions) {
        Table table = Table.of(type);
        SQLiteDatabase db = DbManager.getInstance().database(table);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT \"id\" FROM " + Table.quote(table.name) + " WHERE "
                + table.quoteColumns(conditions[0], false), QueryHandle.arguments(conditions))) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        return ids;
    }
}
