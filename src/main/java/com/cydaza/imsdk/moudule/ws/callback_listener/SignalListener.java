/*
 * Receives control-signal OrderMessages; MessageClitent picks the method from each frame's command
 * code.
 */
package com.cydaza.imsdk.moudule.ws.callback_listener;

import com.cydaza.imsdk.MessageProtocol;

public interface SignalListener {
    void sendSignal(MessageProtocol.OrderMessage messge);
    void replySignal(MessageProtocol.OrderMessage messge);
    void plugSignal(MessageProtocol.OrderMessage messge);
}
