// Stand-in for the maker's database module (com.ci123.dbmodule), which can't be had: a save running
// on the database thread; listen() gets its result on the main thread, also when it had already finished.
package com.ci123.dbmodule.litepalmannager;

import android.os.Handler;
import android.os.Looper;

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
        // as LitePal does, the result reaches the listener on the main thread
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(success));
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
