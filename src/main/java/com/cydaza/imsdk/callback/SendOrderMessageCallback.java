/*
 * Same shape as ResCallBack: a result string on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

public interface SendOrderMessageCallback {
    void onSuccess(String result);
    void onError(int code, String msg);
}
