/*
 * Declares the role and permission calls for a live room: assigning and removing host, arbiter,
 * interactor and audience roles, then switching single capabilities such as camera, microphone, IM
 * messages, push, screen share and screen record. Every method returns void and ends with a
 * ResultListener, so the outcome reaches the caller through that callback rather than a return
 * value. Permission and status values are passed as plain strings, so their accepted values are
 * decided by the implementation.
 */
package com.cydaza.imsdk.moudule.interactive.live.base.base;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.List;

/**
 * 直播权限相关类接口类
 */
public interface ILiveAcl {


    /**
     * 授权主持人
     * roomID 房间ID
     * permission 权限
     * permissionStatus 权限状态
     */
    void setHost(String roomID,String permission, String permissionStatus,ResultListener
            resultListener);
    /**
     * 移除主持人
     * roomID 房间ID
     * userID
     */
    void removeHost(String roomID,String userID,ResultListener resultListener);

    /**
     * 设置仲裁员
     */
    void setArbiter(String roomID,List<String> params, String permission,ResultListener
            resultListener);

    /**
     * 移除仲裁员
     */
    void removeArbiter(String roomID,String userID,ResultListener resultListener);

    /**
     * 设置互动员
     * roomID 房间ID
     * permission 权限
     * permissionStatus 权限状态
     */
    void setInteractor(String roomID,String permission, String permissionStatus,ResultListener
            resultListener);

    /**
     * 移除互动员
     * roomID 房间ID
     * userID 用户ID
     */
    void removeInteractor(String roomID,String userID,ResultListener resultListener);

    /**
     * 添加观众
     * roomID 房间ID
     * userID 用户ID
     */
    void addAudience(String roomID,String userID,ResultListener resultListener);

    /**
     * 移除观众
     * roomID 房间ID
     * userID 用户ID
     */
    void removeAudience(String roomID,String userID,ResultListener resultListener);

    /**
     * Switches a host's camera; the third argument is named userIDStatus here but carries the
     * status string, like userStatus in the sibling setters.
     */
    void setHostCamera(String roomID,String  userID, String  userIDStatus,ResultListener
            resultListener);

    /**
     * Host microphone switch, sharing its name with the setHostMicrophone.json path held in
     * LiveInterfaceApi.SET_HOST_MIC.
     */
    void setHostMicrophone(String roomID, String  userID, String  userStatus,ResultListener
            resultListener);

    void setHostImMsg(String roomID, String  userID, String  userStatus,ResultListener
            resultListener);

    /**
     * Interactor setters mirror the host ones, each naming one user by userID rather than the List
     * that setArbiter takes.
     */
    void setInteractorCamera(String roomID, String  userID, String  userStatus,ResultListener
            resultListener);

    void setInteractorMicrophone(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setInteractorImMsg(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    /**
     * Push switches are declared for interactors here and for hosts in setHostPush at the end.
     */
    void setInteractorPush(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setInteractorScreenShare(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setInteractorScreenRecord(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setHostScreenShare(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setHostScreenRecord(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    /**
     * Audience and arbiter roles get only an IM message switch; camera, microphone, push and
     * screen switches are declared for hosts and interactors only.
     */
    void setAudienceImMsg(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setArbiterImMsg(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);

    void setHostPush(String roomID,String  userID, String  userStatus,ResultListener
            resultListener);
}
