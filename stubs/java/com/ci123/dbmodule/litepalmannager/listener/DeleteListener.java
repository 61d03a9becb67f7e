// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: the number of
// rows an asynchronous delete removed, delivered on the database thread.
package com.ci123.dbmodule.litepalmannager.listener;

public interface DeleteListener {
    void result(int rowsAffected);
}
