/*
 * Reports a request's outcome: a data string, or an error code and message.
 */
package com.ci123.interactive_live.callback;

public interface ResultCallBack {
    void onSuccess(String data);
    void onError(int code, String message);

}
