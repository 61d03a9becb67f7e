// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: the rows found by
// an asynchronous query, delivered on the database thread.
package com.ci123.dbmodule.litepalmannager.listener;

import java.util.List;

public interface QueryListener {
    <T> void Result(List<T> list);
}
