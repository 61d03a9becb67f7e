// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: the first row
// found by an asynchronous query (null if none), delivered on the database thread.
package com.ci123.dbmodule.litepalmannager.listener;

public interface QueryFirstListener {
    void result(Object result);
}
