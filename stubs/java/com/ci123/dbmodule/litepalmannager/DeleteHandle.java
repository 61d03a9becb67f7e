// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: deletes rows of
// one model's table, all of them or those matching ("col = ? and ...", values...).
package com.ci123.dbmodule.litepalmannager;

import com.ci123.dbmodule.litepalmannager.listener.DeleteListener;

public class DeleteHandle {
    public int deleteAll(Class<?> type) {
        return deleteByConditions(type);
    }

    public int deleteByConditions(Class<?> type, String... conditions) {
        Table table = Table.of(type);
        String where = conditions == null || conditions.length == 0 ? null : table.quoteColumns(conditions[0], false);
        return DbManager.getInstance().database(table).delete(Table.quote(table.name), where, QueryHandle.arguments(conditions));
    }

    public void deleteAllAsync(final Class<?> type, final DeleteListener listener) {
        DbManager.getInstance().async(() -> listener.result(deleteAll(type)));
    }

    public void deleteByConditionsAsync(final Class<?> type, final DeleteListener listener, final String... conditions) {
        DbManager.getInstance().async(() -> listener.result(deleteByConditions(type, conditions)));
    }
}
