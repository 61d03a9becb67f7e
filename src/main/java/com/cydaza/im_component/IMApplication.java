/*
 * Starts the process in this order: storage, then the live SDK, then the SDK host of the saved
 * login if there is one, then analytics, then push registration. The device token from a
 * successful registration is cached through CacheUtils.
 */
package com.cydaza.im_component;

import android.app.Application;

import com.ci123.cidata.android.sdk.CiData;
import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.CacheUtils;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.utils.SDKException;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Sets the program going: storage, the SDK and the hosts of the saved login, analytics and push.
 */
public class IMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the saved login is read below.
        CISpManager.getInstance().init(this);
        LiveClient.getInstance().init(this);
        ChannelEntity current = LoginUtils.getCurrentLoginChannel();
        // With no saved login, the SDK keeps the host it got from init.
        if (current != null) {
            try {
                LiveClient.getInstance().updateHost(current.getSdkHost());
            } catch (SDKException e) {
                e.printStackTrace();
            }
        }
        CiData.init(this, "im", "https://data-gateway.example/api/event/upload", "");
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Only a successful registration stores a token; a failure is ignored.
                CacheUtils.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
