/*
 * Wraps one shared ZegoLiveRoom engine and its video settings for the app, created lazily and
 * thread-safely by the holder class on the first getInstance. setConfig must run first: it creates
 * the engine and the ZegoLiveManager, installs an SDK context that supplies the Application, and
 * builds a ZegoAvConfig that later bitrate and orientation calls change and push back to the
 * engine. init then optionally registers an external capture factory and starts the SDK
 * asynchronously. hasInit turns true only from the success callback, and unInit clears it along
 * with outSource.
 */
package com.cydaza.imsdk.moudule.interactive.zego;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

public class ZegoSDK {
    /**
     * Set true only inside the onInitSDK success branch, so while it is true a repeated init skips
     * straight to the listener's success.
     */
    private boolean hasInit;//是否初始化
    private boolean outSource;//是否是外部采集
    /**
     * Indexed directly by setAvLevel, so level n selects entry n; for example, level 3 gives
     * 1200000.
     */
    public static final int[] VIDEO_BITRATES = {300000, 400000, 600000, 1200000, 1500000, 3000000};
    public ZegoLiveRoom mZegoLiveRoom;
    /**
     * Null until setConfig runs; setAvLevel and setAppOrientation change this one object in place
     * and then reapply it.
     */
    private ZegoAvConfig mZegoAvConfig;
    private MyVideoCaptureFactory factory;//外部采集工厂实例
    public ZegoLiveManager zegoLiveManager;

    private ZegoSDK() {
    }

    public static ZegoSDK getInstance() {
        return ZegoSDK.SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final ZegoSDK INSTANCE = new ZegoSDK();
    }


    /**
     * 必须要调用，否则无法继续zegoSDK之旅
     */
    public void setConfig(final Application application, boolean testEvn) {
        // Each call replaces the engine and manager and resets hasInit, so calling setConfig again
        // discards any earlier initialization state.
        mZegoLiveRoom = new ZegoLiveRoom();
        hasInit = false;
        zegoLiveManager = new ZegoLiveManager();
        // The engine was created just above, so this check cannot log here.
        checkInstantiation();
        // Only the Application is supplied; the path getters return null and the log size returns
        // 0.
        ZegoLiveRoom.SDKContextEx mZegoSDKContextEx = new ZegoLiveRoom.SDKContextEx() {

            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public Application getAppContext() {
                return application;
            }

            @Override
            public String getSubLogFolder() {
                return null;
            }

            @Override
            public long getLogFileSize() {
                return 0;
            }
        };

        ZegoLiveRoom.setSDKContext(mZegoSDKContextEx);
        // The single testEvn flag drives both the test environment and verbose logging.
        ZegoLiveRoom.setTestEnv(testEvn);
        ZegoLiveRoom.setVerbose(testEvn);
        ZegoLiveRoom.setBusinessType(0);
        mZegoLiveRoom.setLatencyMode(1);
        int videoQuality = 5;
        mZegoAvConfig = new ZegoAvConfig(videoQuality);
        mZegoAvConfig.setVideoFPS(30);
        mZegoLiveRoom.setAVConfig(mZegoAvConfig);
    }

    /**
     * 画面设置
     */
    private void setAVConfig(ZegoAvConfig mZegoAvConfig) {
        checkInstantiation();
        mZegoLiveRoom.setAVConfig(mZegoAvConfig);
    }

    public void setAvLevel(int level) {
        checkInstantiation();
        int bitrate;
        // Levels 0 to 5 map to the same array index; any other value, such as -1 or 6, falls back
        // to index 0.
        switch (level) {
            case 0:
                bitrate = VIDEO_BITRATES[0];
                break;
            case 1:
                bitrate = VIDEO_BITRATES[1];
                break;
            case 2:
                bitrate = VIDEO_BITRATES[2];
                break;
            case 3:
                bitrate = VIDEO_BITRATES[3];
                break;
            case 4:
                bitrate = VIDEO_BITRATES[4];
                break;
            case 5:
                bitrate = VIDEO_BITRATES[5];
                break;
            default:
                bitrate = VIDEO_BITRATES[0];
                break;
        }
        // Only the bitrate changes; the rest of the shared config is kept and the whole object is
        // applied again.
        mZegoAvConfig.setVideoBitrate(bitrate);
        mZegoLiveRoom.setAVConfig(mZegoAvConfig);
    }

    /**
     * 设置屏幕方向，并按方向调整编码与采集分辨率的宽高
     */
    public void setAppOrientation(int currentOrientation) {
        mZegoLiveRoom.setAppOrientation(currentOrientation);
        ZegoAvConfig config = mZegoAvConfig;
        int width = config.getVideoEncodeResolutionWidth();
        int height = config.getVideoEncodeResolutionHeight();
        // Orientations 0 and 2 expect height at least width, and 1 and 3 expect width at least
        // height. If an encode size of 640x360 meets orientation 0, it becomes 360x640 for both
        // encode and capture.
        if (((currentOrientation == 0 || currentOrientation == 2) && width > height)
                || ((currentOrientation == 1 || currentOrientation == 3) && height > width)) {
            config.setVideoEncodeResolution(height, width);
            config.setVideoCaptureResolution(height, width);
        }
        setAVConfig(config);
    }

    /**
     * 设置用户
     */
    public boolean setUser(String userName, String userID) {
        // The wrapper takes the name first but forwards the ID before the name, matching the
        // parameter order of ZegoLiveRoom.setUser.
        return ZegoLiveRoom.setUser(userID, userName);
    }

    /**
     * @param outSource 初始化时是否开启外部采集
     */
    public void init(boolean outSource, final ZegoInitListener listener) throws SDKException {
        // A repeated call does not apply the new outSource value.
        if (hasInit) {
            Logger.d("zeogo已经初始化请务重复初始化");
            listener.success();//已经初始化回调一直传递成功
            return;
        }
        this.outSource = outSource;
        if (outSource) {
            Logger.d("initZego: ====使用外部采集");
            factory = new MyVideoCaptureFactory();
            // The factory is registered through a static setter before initSDK runs.
            ZegoExternalVideoCapture.setVideoCaptureFactory(factory, 0);
        }
        long appId = 0L; //Zego管理平台中申请的应用ID
        byte[] signKey = new byte[32]; //应用签名
        //1.初始化
        if (mZegoLiveRoom == null) {
            Logger.d("zegoLiveRoom尚未初始化");
            listener.fail(SdkError.ZEGO_INIT_ERROR);
            return;
        }
        // The outcome arrives later through the callback; init returns before it does.
        mZegoLiveRoom.initSDK(appId, signKey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                //开发者需要通过判断 errorCode 来判断 SDK 是否成功初始化了，只有初始化 SDK 成功后才能调用其他 ZEGO SDK 提供的方法。
                if (errorCode != 0) {
                    // hasInit stays false on a nonzero code, so init can be called again.
                    Logger.d("zego错误码：" + errorCode + "\n" + " 根据错误码去官方文档对照");
                    listener.fail(SdkError.ZEGO_INIT_ERROR);
                } else {
                    try {
                        // An SDKException from the listener is only printed, so hasInit is still
                        // set afterwards.
                        listener.success();
                    } catch (SDKException e) {
                        e.printStackTrace();
                    }
                    hasInit = true;
                }
            }
        });
    }

    /**
     * 反初始化
     */
    public void unInit() {
        // The flags are reset only when unInitSDK reports success; otherwise the state is kept and
        // a message is logged.
        if (mZegoLiveRoom.unInitSDK()) {
            hasInit = false;
            outSource = false;
        } else {
            Logger.d("反初始化失败");
        }
    }

    /**
     * Only logs and never throws, so callers go on to use the engine after a failed check.
     */
    private void checkInstantiation() {
        if (mZegoLiveRoom == null) {
            Logger.d("ZegoLiveRoom尚未实例化,======================\n后续对于zegoLiveRoom的操作都是由此失败引起 ========================");
        }
    }

    /**
     * 获取mZegoLiveRoom
     */
    public ZegoLiveRoom getmZegoLiveRoom() {
        // An engine created here has none of setConfig's settings, and mZegoAvConfig stays null.
        if (mZegoLiveRoom == null)
            mZegoLiveRoom = new ZegoLiveRoom();
        return mZegoLiveRoom;
    }

    /**
     * 获取zegoLiveManager
     */
    public ZegoLiveManager getZegoLiveManager() {
        // Lazily creates a manager if setConfig has not yet done so.
        if (zegoLiveManager == null)
            zegoLiveManager = new ZegoLiveManager();
        return zegoLiveManager;
    }

}
