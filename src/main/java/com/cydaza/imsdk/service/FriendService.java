package com.cydaza.imsdk.service;

import com.cydaza.imsdk.callback.IMFriendCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.util.List;

public interface FriendService {

    void getUserInfo(String userId, ResCallBack resCallBack);

    void getFriendList(int page, IMFriendCallback callBack);

    void checkFriend(String userId, ResCallBack resCallBack);

    /**
     * The only method here that returns its result directly instead of through a callback, so
     * callers wait for it.
     */
    List<IMFriend> getlocalFriendList();

    void addFriend(String userId, String remark, ResCallBack resCallBack);

    void getFriendNotifyNum(ResCallBack callBack);

    void handRequest(String userId, int isApply, ResCallBack resCallBack);

    void getNotifyFriendList(ResCallBack callback);

    void readFriendNotify(List<String> friendNotifyIds, ResCallBack resCallBack);

    void globalSearch(String key, ResCallBack resCallBack);

    void globalContactSearch(String key, ResCallBack resCallBack);

    void globalGroupMemberSearch(String key, ResCallBack resCallBack);

    void globalChatHistorySearch(String key, ResCallBack resCallBack);

    void addUserBlock(String userId, int blockType, ResCallBack resCallBack);

    void getUserBlockList(int page, int pageSize, ResCallBack resCallBack);

    void deleteUserBlock(String userId, ResCallBack resCallBack);

    /**
     * Reports through FileUpload.OnUploadCallback, not ResCallBack, so callers must implement that
     * interface to get the outcome.
     */
    void uploadPic(File file, String sign, FileUpload.OnUploadCallback uploadCallback);

    void deleteFriend(String userId, ResCallBack resCallBack);
}
