/*
 * Reports a retraction's outcome: the RetractMessage on success, or a code and text.
 */
package com.cydaza.imsdk.moudule.ws.callback_listener;

import com.cydaza.imsdk.MessageProtocol;

public interface RetractMessageListener {
    void onSuccess(MessageProtocol.RetractMessage messge);
    void onFail(int code, String msg);
}
