package com.cydaza.imsdk.moudule.interactive.live.base.base;

import android.content.Context;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.listener.RoomListCallback;

/**
 *直播房间交互类
 */
public interface IRoom {
    /**
     * @param userData 登录用户信息
     * token 用户token
     * @param resultListener 结果回调接口
     *
     */
    void Login(String userData,String token,String timeStamp,ResultListener resultListener);
    /**
     * @param userData 从用户中心拿到的用户信息
     *
     */
    void ucenterDataSync(String userData,String token);
    /**
     * 创建直播房间
     * @param roomName 房间名称
     * @param type 房间类型
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param content 简介
     * @param coverImage 封面
     * @param isShare 是否分享
     * @param isPrivate 私有状态
     * @param resultListener 结果回调
     *
     */
    void createRoom(final String roomName, final int type, final long beginTime, final long
            endTime, final String content, final String coverImage, final String isShare, final int
            isPrivate, ResultListener resultListener);

    /**
     * 获取直播房间信息
     * @param roomId 房间Id
     *
     */
    void getRoomInfo(String roomId,ResultListener resultListener);
    /**
     * 获取直播房间列表
     * @param type 获取列表类型
     * @param listener 回调结果
     *
     */
    void getRoomList(Context context, int type, RoomListCallback listener);
    /**
     * 设置直播房间创建者
     * @param liveId 直播Id
     * @param creator 用户创建者id
     */
    void  setCreator(String liveId,String creator,ResultListener listener);

}
