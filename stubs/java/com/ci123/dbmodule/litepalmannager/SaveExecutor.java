// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: a save running
// on the database thread; listen() gets its result, also when it had already finished.
package com.ci123.dbmodule.litepalmannager;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    void finish(boolean success) {
        SaveCallback listener;
        synchronized (this) {
            result = success;
            listener = callback;
        }
        if (listener != null) listener.onFinish(success);
    }

    public void listen(SaveCallback callback) {
        Boolean done;
        synchronized (this) {
            this.callback = callback;
            done = result;
        }
        if (done != null) callback.onFinish(done);
    }
}
