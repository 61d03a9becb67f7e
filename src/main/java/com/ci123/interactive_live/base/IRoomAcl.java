package com.ci123.interactive_live.base;

import com.ci123.interactive_live.callback.ResultCallBack;

import java.util.List;

/**
 * 公共操作类
 */

public interface IRoomAcl {
    /**
     * 推流
     * @param liveRoomId 直播间id
     * @param callBack
     */
    void pushFlow(String liveRoomId, ResultCallBack callBack);
    /**
     * 设置主播推流方式
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 推流类型
     * @param callBack
     */
    void setHostPush(List<String> accountIds, String liveRoomId, int type, ResultCallBack callBack);
    /**
     * 设置主播摄像头
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 摄像头限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setHostCamera(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置主播麦克风
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 麦克风限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setHostMicrophone(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置主播环信
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 环信限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setHostImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置连麦推流方式
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 推流类型
     * @param callBack
     */
    void setInteractorPush(List<String> accountIds, String liveRoomId, int type, ResultCallBack callBack);
    /**
     * 设置连麦摄像头
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 摄像头限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setInteractorCamera(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置连麦麦克风
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 麦克风限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setInteractorMicrophone(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置连麦环信
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 环信限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setInteractorImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 设置普通成员环信
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param type 环信限制类型
     * @param deadTime 限制时间（毫秒），type 为 1 时生效
     * @param callBack
     */
    void setAudienceImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack);
    /**
     * 禁用主播/取消禁用主播
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param disableReason 禁用原因
     * @param disableDetails 禁用详情
     * @param type 禁用类型
     * @param callBack
     */
    void forbidHost(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack);
    /**
     * 禁用连麦者/取消禁用连麦者
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param disableReason 禁用原因
     * @param disableDetails 禁用详情
     * @param type 禁用类型
     * @param callBack
     */
    void forbidInteractor(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack);
    /**
     * 禁用普通成员/取消禁用普通成员
     * @param accountIds 用户id数组
     * @param liveRoomId 直播间id
     * @param disableReason 禁用原因
     * @param disableDetails 禁用详情
     * @param type 禁用类型
     * @param callBack
     */
    void forbidAudience(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack);

}
