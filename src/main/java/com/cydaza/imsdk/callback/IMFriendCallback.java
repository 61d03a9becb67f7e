/*
 * Callback that returns a list of friends on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.model.IMFriend;

import java.util.List;

public interface IMFriendCallback {
    void onSuccess(List<IMFriend> list);
    void onError(int code, String msg);
}
