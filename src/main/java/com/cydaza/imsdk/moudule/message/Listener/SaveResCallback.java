/*
 * Reports the saved resource's URL on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.message.Listener;

public interface SaveResCallback {
    void onSuccess(String url);
    void onError(int code, String msg);
}
