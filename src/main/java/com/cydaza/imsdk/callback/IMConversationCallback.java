/*
 * Callback that returns a list of conversations on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.model.IMConversation;

import java.util.List;

public interface IMConversationCallback {
    void onSuccess(List<IMConversation> list);
    void onError(int code, String msg);
}
