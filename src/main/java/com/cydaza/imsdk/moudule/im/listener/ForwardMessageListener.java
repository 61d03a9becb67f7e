/*
 * Callback receiving a list of IMSdkMessage on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.List;

public interface ForwardMessageListener {

    void onSuccess(List<IMSdkMessage> imSdkMessage);

    void onError(int code, String msg);
}
