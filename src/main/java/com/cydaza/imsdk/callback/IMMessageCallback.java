/*
 * Receives message events: a raw TransMessage, message ids packed into one string, batches of
 * peer, group and custom system messages, and a retraction identified by a local id.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.wssdk.msg.model.TransMessage;

import java.util.ArrayList;

public interface IMMessageCallback {
    void onTransMessage(TransMessage message);
    void onMessageResult(String msg_ids);
    void onPeerMessage(ArrayList<IMSdkMessage> msgs);
    void onGroupMessage(ArrayList<IMSdkMessage> msgs);
    void onCustomSystemMessage(ArrayList<IMSdkMessage> sdkMessages);
    void onRetractMessage(String local_id);
}
