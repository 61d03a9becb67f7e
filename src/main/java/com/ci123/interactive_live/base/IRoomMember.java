package com.ci123.interactive_live.base;

import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.callback.RoomUserListCallback;

import java.util.List;

/**
 * Member and role management inside a live room. Role changes take a list of account ids, so one
 * call can affect several users. deadTime is an int here, with no stated unit, while the limits in
 * IRoomAcl take long milliseconds. A value from there needs an explicit cast and may overflow. The
 * user list is fetched page by page through RoomUserListCallback, and every other method returns a
 * raw string.
 */
public interface IRoomMember {
    /**
     *  获取直播间内的成员列表
     * @param liveRoomId 直播间ID
     * @param page 页数
     * @param callBack
     */
    void getRoomUserList(String liveRoomId, int page, RoomUserListCallback callBack);
    /**
     * 获取直播间内的成员状态
     * @param liveRoomId 直播间ID
     * @param timestamp 时间戳
     * @param callBack
     */
    void getStatus(String liveRoomId, int timestamp, ResultCallBack callBack);

    /**
     * 添加连麦者（座席）
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param deadTime 限制时间
     * @param callBack
     */
    void setInteractor(List<String> accountIds, String liveRoomId, int deadTime, ResultCallBack callBack);

    /**
     * 移除连麦者（座席）
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void removeInteractor(List<String> accountIds, String liveRoomId, ResultCallBack callBack);

    /**
     * 添加主播
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param deadTime 限制时间
     * @param callBack
     */
    void setHost(List<String> accountIds, String liveRoomId, int deadTime, ResultCallBack callBack);

    /**
     * 移除主播
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void removeHost(List<String> accountIds, String liveRoomId, ResultCallBack callBack);

    /**
     * 添加场控
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param deadTime 限制时间
     * @param callBack
     */
    void setArbiter(List<String> accountIds, String liveRoomId, int deadTime, ResultCallBack callBack);

    /**
     * 移除场控
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void removeArbiter(List<String> accountIds, String liveRoomId, ResultCallBack callBack);

    /**
     * 加入直播间（普通成员）
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void joinRoom(String liveRoomId, ResultCallBack callBack);

    /**
     * 移除普通成员
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void removeAudience(List<String> accountIds, String liveRoomId, ResultCallBack callBack);
    /**
     * 添加普通成员
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param deadTime 限制时间
     * @param callBack
     */
    void addAudience(List<String> accountIds, String liveRoomId, int deadTime, ResultCallBack callBack);
    /**
     * 更新用户在直播间的状态
     * @param liveRoomId 直播间id
     * @param type 状态类型
     * @param callBack
     */
    void updateUserLiveRoomStatus(String liveRoomId, int type, ResultCallBack callBack);
    /**
     * 更新直播状态
     * @param liveRoomId 直播间id
     * @param type 状态类型
     * @param callBack
     */
    void updateLiveStatus(String liveRoomId, int type, ResultCallBack callBack);
    /**
     * 设置直播状态
     * @param liveRoomId 直播间id
     * @param handles  参数数组
     * @param callBack
     */
    void setLiveStatus(String liveRoomId, List<String> handles, ResultCallBack callBack);

}
