/*
 * Callback that delivers one group on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.model.IMGroup;

public interface IMGroupCallback {
    void onSuccess(IMGroup group);
    void onError(int code, String msg);
}
