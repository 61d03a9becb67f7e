/*
 * Declares friend and contact operations: user lookups, friend list paging, requests and
 * notifications, searches, block lists, picture upload and channel queries. Most methods hand
 * results to a ResultListener or IMFriendCallback. The lookups ending in Sync or Async instead
 * return a value directly, and uploadPic uses its own upload callback.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.util.List;

public interface FriendService {

    void getUserInfo(String userId, ResultListener resCallBack);

    void getUserInfoById(String targetId, ResultListener resCallBack);

    /**
     * The user info comes back as a String return value rather than through a listener, so the
     * caller has it as soon as the call ends.
     */
    String getUserInfoByIdSync(String targetId);

    IMFriend getUserInfoByAccountIdSync(String targetId);

    /**
     * Returns a String directly, the same shape as getUserInfoByIdSync, while getUserInfoByChatId
     * below takes the same targetId and delivers through a ResultListener.
     */
    String getUserInfoByChatIdAsync(String targetId);

    void getUserInfoByChatId(String targetId, ResultListener resCallBack);

    void getFriendList(int page, IMFriendCallback callBack);

    void friendCheck(String userId, int status, ResultListener resCallBack);

    /**
     * The only method here that returns its result directly instead of through a callback, so
     * callers wait for it.
     */
    List<IMFriend> getlocalFriendList();

    void addFriend(String userId, String remark, ResultListener resCallBack);

    void getFriendNotifyNum(ResultListener callBack);

    void handRequest(String userId, int isApply, ResultListener resCallBack);

    void getNotifyFriendList(ResultListener callback);

    void readFriendNotify(List<String> friendNotifyIds, ResultListener resCallBack);

    void globalSearch(String key, ResultListener resCallBack);

    void globalContactSearch(String key, ResultListener resCallBack);

    void globalGroupMemberSearch(String key, ResultListener resCallBack);

    void globalChatHistorySearch(String key, ResultListener resCallBack);

    /**
     * blockType is an int whose accepted values are set by the implementation, and ids added here
     * are removed with deleteUserBlock, which takes a list of ids the same way.
     */
    void addUserBlock(List<String> userIds, int blockType, ResultListener resCallBack);

    void getUserBlockList(int page, int pageSize, ResultListener resCallBack);

    void deleteUserBlock(List<String> userIds, ResultListener resCallBack);

    /**
     * Reports through FileUpLoad.OnUploadCallback, not ResultListener, so callers must implement that
     * interface to get the outcome.
     */
    void uploadPic(File file, String sign, FileUpLoad.OnUploadCallback uploadCallback);

    void deleteFriend(String userId, ResultListener resCallBack);

    void getChannel(ResultListener callBack);

    void getUserListByChannel(String code, ResultListener callBack);
}
