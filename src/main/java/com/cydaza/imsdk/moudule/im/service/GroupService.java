/*
 * Declares group operations for reading group details and member lists, changing name, owner and
 * admins, muting and blocking members, creating, joining and leaving groups, and answering join
 * requests. Each method that targets one group takes a groupId String, and bulk member changes
 * take a list of user ids. Nothing is returned. Reads answer through IMGroupCallback,
 * IMGroupMembersCallback or IMGroupListCallback.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.List;

/**
 * Queries report through the typed group callbacks, while changes report through ResultListener.
 */
public interface GroupService {

    void getGroupInfo(String groupId, IMGroupCallback callBack);

    /**
     * getMemberList and getRemoteMemberList share one signature, so a caller picks between them
     * only by which method it calls, and both answer through IMGroupMembersCallback.
     */
    void getMemberList(String groupId, IMGroupMembersCallback callBack);

    void getRemoteMemberList(String groupId, IMGroupMembersCallback callBack);

    /**
     * Paged by pageNum and pageSize, with a name passed alongside, unlike getJoinList, which takes
     * only its callback.
     */
    void getGroupList(int pageNum, int pageSize, String name, IMGroupListCallback callBack);

    void updateGroup(String groupId, String name, String desc, String pic, ResultListener callBack);

    void changeOwner(String groupId, String OwnerId, ResultListener callBack);

    void addGroupAdmin(String groupId, List<String> UserIds, ResultListener callBack);

    void deleteGroupAdmin(String groupId, List<String> UserIds, ResultListener callBack);

    void deleteGroup(String groupId, ResultListener callBack);

    /**
     * type is an int whose accepted values are defined by the implementing class.
     */
    void enterGroupSetting(String groupId,int type, ResultListener callBack);

    void memberAdd(String groupId, List<String> UserIds, ResultListener callBack);

    void memberDelete(String groupId, List<String> UserIds, ResultListener callBack);

    void memberQuit(String groupId, ResultListener callBack);

    void muteGetList(String groupId, int pageNum, int pageSize, IMGroupMembersCallback callBack);

    void groupMuteAdd(String groupId, List<String> userIds, ResultListener callBack);

    void groupMuteDelete(String groupId, List<String> userIds, ResultListener callBack);

    /**
     * muteAll and cancelMuteAll take only the groupId, while groupMuteAdd and groupMuteDelete act
     * on a given list of user ids.
     */
    void muteAll(String groupId, ResultListener callBack);

    void cancelMuteAll(String groupId, ResultListener callBack);

    void getAdminList(String groupId,int pageNum,int pagesize,IMGroupMembersCallback callBack);

    void getGroupBlockList(String groupId,IMGroupMembersCallback callBack);

    void groupBlockAdd(String groupId, List<String> userIds, ResultListener callBack);

    void groupBlockDelete(String groupId, List<String> userIds, ResultListener callBack);

    void getJoinList(IMGroupListCallback callBack);

    /**
     * Size, visibility and invitation settings are given together with the initial user list in
     * one call.
     */
    void createGroup(String groupName, String groupNotice, String groupAvatar,
              int maxUsers, boolean membersOnly, boolean allowInvite,List<String> users, ResultListener callBack);

    void joinGroup(String groupId,String reason,ResultListener callBack);

    void getNotifyApplyGroupList(String groupId,ResultListener callBack);

    /**
     * id is an int, unlike the String ids used for groups and users elsewhere in this interface.
     */
    void acceptJoinGroup(String notifyId,int status,ResultListener callBack);
}
