/*
 * Fetches a user's profile from the local database and a group's details through the IM SDK, and
 * returns both through callbacks.
 */
package com.cydaza.im_component.utils;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;

public class ConversationUtils {
    public static void getUserInfo(String userId, ResultListener resCallBack) {
        // Takes the first IMFriend row whose account_id matches. When none matches, friend is null
        // and Gson serializes it as the string "null".
        IMFriend friend = DbManager.getInstance().getDbQuery().where("account_id = ?", userId).findFirst(IMFriend.class);
        if (resCallBack != null) {
            // Runs synchronously on the caller's thread, and onSuccess fires even when no row
            // matched.
            resCallBack.onSuccess(new Gson().toJson(friend));
        }
    }

    /**
     * The group's information, from the server through the SDK.
     */
    public static void getGroupInfo(String gid, IMGroupCallback callback) {
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(gid, callback);
    }
}
