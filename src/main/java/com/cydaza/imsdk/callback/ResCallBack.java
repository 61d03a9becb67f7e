/*
 * General callback with a raw result string on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

public interface ResCallBack {
    void onSuccess(String result);
    void onError(int code, String msg);
}
