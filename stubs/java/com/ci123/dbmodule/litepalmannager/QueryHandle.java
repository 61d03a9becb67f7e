// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: a query over one
// model's table, LitePal style: where("col = ? and ...", values...), order, limit, offset, then
// find, findFirst, count or their asynchronous forms.
package com.ci123.dbmodule.litepalmannager;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.ci123.dbmodule.litepalmannager.listener.QueryFirstListener;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryHandle {
    private String[] conditions;
    private String order;
    private int limit = -1;
    private int offset = -1;

    public QueryHandle where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public QueryHandle order(String order) {
        this.order = order;
        return this;
    }

    public QueryHandle limit(int limit) {
        this.limit = limit;
        return this;
    }

    public QueryHandle offset(int offset) {
        this.offset = offset;
        return this;
    }

    static String[] arguments(String... conditions) {
        if (conditions == null || conditions.length < 2) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> type) {
        Table table = Table.of(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(Table.quote(table.name));
        List<String> args = new ArrayList<>();
        if (conditions != null && conditions.length > 0) {
            sql.append(" WHERE ").append(table.quoteColumns(conditions[0], false));
            args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        }
        if (order != null) sql.append(" ORDER BY ").append(table.quoteColumns(order, true));
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(String.valueOf(limit));
            args.add(String.valueOf(Math.max(offset, 0)));
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = DbManager.getInstance().database(table).rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) rows.add(table.read(cursor, type));
        }
        return rows;
    }

    public <T> List<T> findAll(Class<T> type) {
        return find(type);
    }

    /** The first row found, or null. */
    public <T> T findFirst(Class<T> type) {
        limit = 1;
        List<T> rows = find(type);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> type) {
        return find(type).size();
    }

    public <T> void findAsync(final Class<T> type, final QueryListener listener) {
        DbManager.getInstance().async(() -> listener.Result(find(type)));
    }

    public <T> void findAllAsync(Class<T> type, QueryListener listener) {
        findAsync(type, listener);
    }

    public <T> void findFirstAsync(final Class<T> type, final QueryFirstListener listener) {
        // as LitePal does, the row reaches the listener on the main thread (callers set views from it)
        DbManager.getInstance().async(() -> { T row = findFirst(type); new Handler(Looper.getMainLooper()).post(() -> listener.result(row)); });
    }
}
