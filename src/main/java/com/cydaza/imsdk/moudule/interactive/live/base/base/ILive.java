package com.cydaza.imsdk.moudule.interactive.live.base.base;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;

/**
 * 直播API接口类
 */
public interface ILive {
    /**
     * 快速登录（无IM相关业务）
     * @param userData 用户返回信息
     * @param resultListener 登录结果回调
     *
     */
    void quickLogin(String userData,ResultListener resultListener);

    /**
     * 注册账号（调用此接口，注册IM账号）
     * @param userData 用户返回信息
     * @param resultListener 注册结果回调
     *
     */
    void login(String userData,ResultListener resultListener);

    /**
     *  IM模块数据同步
     */
    void dataSync();

    /**
     * 获取群组相关会议室信息
     * @param groupCallback 用户返回信息
     */
    void getRoomCallInfo(String groupCallback,ResultListener resultListener);
}
