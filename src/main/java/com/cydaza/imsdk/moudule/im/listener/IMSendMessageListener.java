/*
 * Callback receiving one IMSdkMessage on success, or an error code and message through onFail.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

public interface IMSendMessageListener {

    void onSuccess(IMSdkMessage message);

    void onFail(int code, String message);

}
