/*
 * Callback receiving a list of IMSdkMessage on success, or an integer error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.List;

public interface IMSdkMessageListListener {

    void onSuccess(List<IMSdkMessage> imSdkMessages);

    void onError(int code, String msg);

}
