package com.cydaza.imsdk.moudule.interactive.live.base.base;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.List;

/**
 * 直播房间交互类
 */
public interface ILiveRoom {

    /**
     * 创建直播房间
     */
    void createNormalRoom(String roomId, String ownerUserId, String roomName,String isSingle,String groupId,String startTime,String endTime,
                          String roomSizeLevel, String userDto, String liveWidth, String liveHeight, String liveFps, String liveBitrate, String displayMode,
                          String audioSampleRate, String isMirror, String audioBitrate, String minLevel, String playAheadTime, String gpuHardwareEncoding,
                          ResultListener resultListener);
    /**
     创建单聊房间
     */
    void createSingleCallRoom(String secAccount, String ownerUserId, ResultListener resultListener);

    /**
     创建群聊房间
     */
    void createGroupCallRoom(String Account, String ownerUserId, String groupId, ResultListener resultListener);

    /**
     * 修改房间详情
     */

    void modifyRoomInfo(String roomID, String roomName,String roomUrl, String type, String maxUser, String isRecord,
                        String roomIntro, String roomCover,String publicType,String openTime,String closeTime,String password,
                        ResultListener resultListener);
    /**
     * 删除房间
     *
     */
    void deleteRoom(String roomID, ResultListener resultListener);

    /**
     * 检测房间密码
     */
    void checkPassword(String roomID,ResultListener resultListener);

    /**
     * 获取房间列表
     */
    void getRoomList(String type, String status, String page, String size,ResultListener resultListener);

    /**
     * 关闭房间，所有人员推出
     */
    void closeRoom(String roomID, ResultListener resultListener);

    /**
     * 开放房间
     */
    void openRoom(String roomID, ResultListener resultListener);

    /**
     * 释放推流位
     *
     */
    void releaseRoom(String roomID,String userID,List<String> teamList, ResultListener resultListener);

    /**
     * 权限类型校验
     */
    void permissionCheck(String roomID,String permission, String isPinAn,String UserID,ResultListener resultListener);

    /**
     * 转移主持人
     */
    void transferHost(String roomID,String userID,ResultListener resultListener);

    /**
     * 进入房间
     * roomID 房间ID
     * userName 用户名
     */
    void enterRoom(String roomID, String userName, ResultListener resultListener);

    /**
     * 进入房间
     */
    void enterRoom(String roomID, String userName, String userID,String isOBS,String stream,String height,ResultListener resultListener);

    /**
     * 快速进入房间
     * @param roomID
     * @param ownerID
     * @param type
     * @param resultListener
     */
    void quickEnterRoom(String roomID,String ownerID,int type,ResultListener resultListener);

    /**
     * 退出房间
     * roomID 房间ID
     */
    void leaveRoom(String roomID, ResultListener resultListener);

    /**
     * 房间发消息
     * roomID 房间ID
     */
    void sendRoomMsg(String roomID,String msgContent,String isGroup,ResultListener resultListener);

    /**
     * 全员禁言
     * roomID 房间ID
     */
    void setAllImMsg(String roomID,String type,ResultListener resultListener);

    /**
     * 房间断线重连检查
     */
    void reconnectCheck(String roomID,ResultListener resultListener);

    /**
     * 创建快速讲话房间
     */
    void createHostRoomQuick(String roomName, String userName, String userId, ResultListener resultListener);

    /**
     * 快速退出讲话房间
     */
    void quickLeaveRoom(String roomID, ResultListener resultListener);

    /**
     * 设置拉流模式
     */
    void setDisplayMode(String roomID,String displayMode,ResultListener resultListener);

    /**
     * 设置全体摄像头权限
     */
    void setAllCamera(String roomID,String type,ResultListener resultListener);

    /**
     * 设置全体麦克风权限
     */
    void setAllMic(String roomID,String type,ResultListener resultListener);

    /**
     * 设置全体屏幕共享权限
     */
    void setAllScreenShare(String roomID,String publicStatus,ResultListener resultListener);

    /**
     * 设置全体屏幕录制权限
     */
    void setAllScreenRecord(String roomID,String publicStatus,ResultListener resultListener);

    /**
     * 获取用户权限列表数据
     */
    void getUserPermissionList(String roomID,ResultListener resultListener);

}
