/*
 * Callback that receives the forwarded messages on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.List;

public interface ForwardMessageCallBack {
    void onSuccess(List<IMSdkMessage> messageList);
    void onError(int code, String msg);
}
