/*
 * Callback receiving a list of IMFriend on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMFriend;

import java.util.List;

public interface IMFriendCallback {

    void onSuccess(List<IMFriend> imFriends);
    void onError(int code, String msg);

}
