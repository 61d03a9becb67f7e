// Stand-in for LitePal (org.litepal), which is not served here: the one static call the code makes.
// Storage is the maker's DbManager stand-in over Android's SQLite.
package org.litepal;

import com.ci123.dbmodule.litepalmannager.DbManager;

public class LitePal {
    /** Deletes the rows of the model's table that match the conditions ("col = ?", values...). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DbManager.getInstance().getDelete().deleteByConditions(modelClass, conditions);
    }
}
