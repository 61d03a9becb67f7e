// Stand-in for LitePal (org.litepal), which is not served here: the result of an asynchronous save.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
