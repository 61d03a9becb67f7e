/*
 * Callback that returns a list of SDK messages on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.List;

public interface IMSdkMessageListCallback {
    void onSuccess(List<IMSdkMessage> sdkMessageList);
    void onError(int code, String msg);
}
