/*
 * Callback receiving a list of IMConversation on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMConversation;

import java.util.List;

public interface IMConversationCallback {
    void onSuccess(List<IMConversation> imFriends);
    void onError(int code, String msg);
}
