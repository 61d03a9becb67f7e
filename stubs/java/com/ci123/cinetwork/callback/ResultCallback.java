// Stand-in for the maker's HTTP module (com.ci123.cinetwork), which can't be had: the callback that
// CiNetworkClient's post/get/upload requests report to. Written from its callers.
package com.ci123.cinetwork.callback;

import okhttp3.Response;

public interface ResultCallback {
    /** Before the request is sent. */
    void onBefore();

    /** After the response or the error was delivered. */
    void onAfter();

    void onProgress(float progress);

    /** Any HTTP answer; the caller reads status and body. */
    void onResponse(Response response);

    /** The request could not be made (no connection, cancelled, ...). */
    void onError(int code, String msg);
}
