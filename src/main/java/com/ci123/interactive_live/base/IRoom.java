package com.ci123.interactive_live.base;

import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.callback.RoomListCallback;

/**
 * Live-room operations. getRoomList delivers parsed RoomEntity objects through RoomListCallback,
 * and the rest deliver a raw string through ResultCallBack. Times are long values and the password
 * flag is an int here, unlike the string fields of IMeeting.
 */
public interface IRoom {
    /**
     * 上报ucenter数据
     */
    void ucenterDataSync(String appKey, String channel);

    /**
     * 获取直播间列表
     */
    void getRoomList(int type, RoomListCallback callBack);

    /**
     * 调用创建直播间接口
     * @param liveTitle 直播间标题
     * @param roomType 直播间类型
     * @param openInterval 开播时间
     * @param closeInterval 闭播时间
     * @param liveDescription 直播间描述
     * @param repeatType 重复类型
     * @param handles 直播间回调地址
     * @param needPassword 是否需要密码
     * @param callBack
     */
    void createRoom(String liveTitle, int roomType, long openInterval, long closeInterval,
                    String liveDescription, String repeatType, String handles, int needPassword,
                    ResultCallBack callBack);

    /**
     * 获取直播间信息
     * @param roomId
     * @param callBack
     */
    void getRoomInfo(String roomId, ResultCallBack callBack);

    /**
     * 监测用户是否登录并登录
     * @param userAccount
     * @param userName
     * @param password
     * @param callBack
     */
    void Login( String userAccount, String userName,
                             String password, ResultCallBack callBack);

    /**
     * 修改直播间主播
     * @param accountId 主播id
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void setCreator(String accountId, String liveRoomId, ResultCallBack callBack);
}
