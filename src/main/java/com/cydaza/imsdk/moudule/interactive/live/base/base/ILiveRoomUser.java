/*
 * Declares per-user operations inside a live room: member listing through a RoomUserListCallback,
 * creator lookup, renaming, stream-place release, and reading or editing one's own profile and
 * camera, microphone and screen-share state. Every method returns void, so the other results come
 * back through a ResultListener.
 */
package com.cydaza.imsdk.moudule.interactive.live.base.base;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.listener.RoomUserListCallback;

/**
 * 直播房间用户操作类接口
 */
public interface ILiveRoomUser {

    /**
     * 获取房间成员列表
     * roomID 房间ID
     */
    void getRoomUserList(String roomId,String type, RoomUserListCallback listener);

    /**
     * 获取房间成员列表
     * roomID 房间ID
     * role 用户角色
     * pageSize 每一页显示条目
     */
    void getRoomUserList(String roomID, String role,String pageNum, String pageSize,RoomUserListCallback  listener);

    /**
     * 获取房间创建者信息
     * roomID 房间ID
     */
    void getRoomCreatorInfo(String roomID, ResultListener resultListener);
    /**
     * 修改房间成员名称
     * roomID 房间ID
     * userName 用户名
     */
    void modifyUserName(String roomID, String userName,ResultListener resultListener);

    /**
     * 释放直播流位
     * roomID 房间ID
     * streamPlace 流位编号
     */
    void releaseStreamPlace(String roomID,String streamPlace,ResultListener resultListener);

    /**
     * 获取个人信息
     */
    void getInfo(ResultListener resultListener);

    /**
     * 修改个人信息
     */
    void modifyInfo(String avatar, String sign, String NickName, String
    sex,String birthYear, String birthMonth,String birthDay, ResultListener resultListener);

    /**
     * Sets the caller's own live status in a room; status is a plain string whose values the
     * implementation decides, and the name matches the setOwnLiveStatus.json path.
     */
    void setOwnLiveStatus(String roomID, String status,ResultListener resultListener);

    /**
     * Asks for a room's member count; the number arrives through the listener, not as a return
     * value.
     */
    void getRoomUserNum(String roomID,ResultListener resultListener);

    /**
     * 修改用户摄像头状态
     */
    void modifyOwnCamera(String operate, String status,ResultListener resultListener);

    /**
     * 修改用户麦克风状态
     */
    void modifyOwnMic(String operate, String status,ResultListener resultListener);

    /**
     * 修改用户屏幕共享状态
     */
    void modifyOwnScreenShare(String operate, String status,ResultListener resultListener);
}
