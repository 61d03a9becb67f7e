// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: saves a list of
// models in one transaction.
package com.ci123.dbmodule.litepalmannager;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class InsertHandle {
    public void saveAll(List<? extends DbSupport> models) {
        if (models == null || models.isEmpty()) return;
        // One lock order: the manager's lock before the connection (each save takes the manager's lock too).
        synchronized (DbManager.getInstance()) {
            SQLiteDatabase db = DbManager.getInstance().database(Table.of(models.get(0).getClass()));
            db.beginTransaction();
            try {
                for (DbSupport model : models) model.save();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
