package com.cydaza.imsdk.service;

import com.cydaza.imsdk.callback.IMGroupCallback;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;

import java.util.List;

/**
 * Queries report through the typed group callbacks, while changes report through ResCallBack.
 */
public interface GroupService {

    void getGroupInfo(String groupId, IMGroupCallback callBack);

    void getMemberList(String groupId, IMGroupMembersCallback callBack);

    void getGroupList(int pageNum, int pageSize, String name, IMGroupListCallback callBack);

    void updateGroup(String groupId, String name, String pic, String notice, ResCallBack callBack);

    void changeOwner(String groupId, String OwnerId, ResCallBack callBack);

    void addGroupAdmin(String groupId, List<String> UserIds, ResCallBack callBack);

    void deleteGroupAdmin(String groupId, List<String> UserIds, ResCallBack callBack);

    void deleteGroup(String groupId, ResCallBack callBack);

    void enterGroupSetting(String groupId,int type, ResCallBack callBack);

    void memberAdd(String groupId, List<String> UserIds, ResCallBack callBack);

    void memberDelete(String groupId, List<String> UserIds, ResCallBack callBack);

    void memberQuit(String groupId, ResCallBack callBack);

    void muteGetList(String groupId, int pageNum, int pageSize, IMGroupMembersCallback callBack);

    void groupMuteAdd(String groupId, List<String> userIds, ResCallBack callBack);

    void groupMuteDelete(String groupId, List<String> userIds, ResCallBack callBack);

    void muteAll(String groupId, ResCallBack callBack);

    void cacelMuteAll(String groupId, ResCallBack callBack);

    void getAdminList(String groupId,int pageNum,int pagesize,IMGroupMembersCallback callBack);

    void getGroupBlockList(String groupId,IMGroupMembersCallback callBack);

    void groupBlockAdd(String groupId, List<String> userIds, ResCallBack callBack);

    void groupBlockDelete(String groupId, List<String> userIds, ResCallBack callBack);

    void getJoinList(IMGroupListCallback callBack);

    /**
     * Visibility and verification settings are given together with the initial user list in one
     * call.
     */
    void createGroup(String groupName, String groupAvatar, String groupNotice,
              int type, boolean joinVerify, boolean inviteVerify,List<String> users, ResCallBack callBack);

    void joinGroup(String groupId,String reason,ResCallBack callBack);

    void getNotifyApplyGroupList(String groupId,ResCallBack callBack);

    /**
     * id is an int, unlike the String ids used for groups and users elsewhere in this interface.
     */
    void acceptJoinGroup(String groupId,int id,ResCallBack callBack);
}
