/*
 * Listener with a single no-argument method, onAnotherLogin, that passes the receiver no data.
 */
package com.cydaza.imsdk.callback;

public interface IMAnotherLoginCallback {
    void onAnotherLogin();
}
