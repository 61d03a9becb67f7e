/*
 * Callback that delivers the sent SDK message on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

public interface IMSendMessageCallback {
    void onSuccess(IMSdkMessage sdkMessage);
    void onError(int code,String msg);
}
