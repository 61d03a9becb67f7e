/*
 * Wraps three services behind one singleton for audio/video rooms: REST room and permission calls
 * through LiveApi, the Zego live room through the ILiveManager held in manager, and signalling
 * through IMSdkClient order messages sent by sendSignal. The required order is init, then
 * setServiceID, then login (live login, then IM login, which caches the user and senderInfo), then
 * initZego, which sets manager. Most room methods first make the server call, then enter or leave
 * the Zego room, then send a signal. Permission and role methods report the server result to their
 * listener first and then send an OrderCommand signal. The init and login flags, imUser,
 * senderInfo, manager and the static hasInit and outSource are shared across all of these methods.
 */
package com.cydaza.imsdk.moudule.interactive.live.client;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomInfoEntity;
import com.cydaza.imsdk.moudule.interactive.live.listener.JoinRoomCallBack;
import com.cydaza.imsdk.moudule.interactive.live.listener.JoinRoomListener;
import com.cydaza.imsdk.moudule.interactive.live.listener.RoomUserListCallback;
import com.cydaza.imsdk.moudule.interactive.live.listener.SoundLevelListener;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.moudule.interactive.zego.MyVideoCaptureFactory;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoInitListener;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoSDK;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoRoomType;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ZegoEnterRoomListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveClient {
    /**
     * Init state: 0 not started, 1 running, 2 done. checkInit passes only at 2. The field is
     * volatile so threads that do not hold the lock still see the latest state.
     */
    public volatile int init = 0;
    /**
     * Login state: 0 logged out or failed, 1 login in flight, 2 logged in. checkLogin passes only
     * at 2, and every failure path in login resets it to 0 so a retry is possible.
     */
    public volatile int login = 0;
    private Context context;
    /**
     * Becomes true only in the initZego success callback and is cleared by unInitZeog.
     * getLiveManager hands out manager only while it is true. It is static, but so is the single
     * instance, so in practice it is per process.
     */
    private static boolean hasInit = false;
    /**
     * Remembers the isOut flag of the last initZego call. unInitZeog reads it to decide whether to
     * detach the external video capture factory.
     */
    private static boolean outSource = false;

    /**
     * appkey, channel and token are filled from the live login response with optString, so a key
     * the server omits becomes an empty string, not null.
     */
    public String appkey;
    public String channel;
    public String token;

    /**
     * Extra request headers. setServiceID fills Authorization and RequestStack, and a later call
     * overwrites both keys.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Assigned in init. Every REST wrapper below goes through it, so none of them can run before
     * init has reached that point.
     */
    LiveApi liveApi;
    /**
     * Set only by the initZego success callback. The room and media methods call it without a null
     * check, so initZego must have succeeded before any of them.
     */
    public ILiveManager manager;

    /**
     * Set after IM login succeeds. Its chat id is used as the Zego user id and as the caller's
     * entry in group signals.
     */
    IMUser imUser;
    /**
     * JSON text {"sender_username":…,"sender_avatar":…} built at login and sent as the command of
     * the enter and leave signals in joinRoom and leaveRoom.
     */
    private String senderInfo;
    Gson gson;
    /**
     * Listener for sound levels. setSoundLevelListener sets and clears it, and the monitor
     * callback checks it on every update.
     */
    private SoundLevelListener soundLevelListener;


    /**
     * JSON object appended as the last element of the service array in setServiceID.
     */
    private static final String LIVE_REQUEST = "{\"appid\":\"YOUR_APP_ID\",\"channelAlias\":\"default\"}";

    /**
     * Package-private constructor, so the only instance comes from the Helper holder.
     */
    LiveClient() {
        // With pretty printing, each list of ids sent to liveApi is serialized with line breaks
        // and indentation. For example, ["a"] becomes "[\n  \"a\"\n]".
        gson = new GsonBuilder().setPrettyPrinting().create();

    }

    /**
     * Returns the single instance. Helper is initialized by the JVM on first access, which makes
     * creation lazy and thread-safe without locking.
     */
    public static LiveClient getInstance() {
        return LiveClient.Helper.liveClient;
    }


    /**
     * Holder class whose static field builds the instance the first time getInstance touches it.
     */
    static final class Helper {
        static final LiveClient liveClient = new LiveClient();
    }

    /**
     * 初始化sdk
     */
    public synchronized void init(Application application) {
        // Only state 0 goes ahead and marks init as running. If init is already running or done, a
        // repeated call returns at once without touching any SDK.
        if (init == 0) {
            setINIT(1);
        } else if (init == 1 || init == 2) {
            return;
        }


        // Keeps the application context, not the Application itself, for the lifetime of the
        // singleton.
        context = application.getApplicationContext();
        // From here on, the REST wrappers have a client to call.
        liveApi = LiveApi.getInstance();


        //设置视频sdk
        ZegoSDK.getInstance().setConfig(application, false);

        // The IM client is set up with the same application context. Signals and login depend on
        // it.
        IMSdkClient.getInstance().init(application.getApplicationContext());
        // Marked done only after the video SDK and the IM client are both configured. checkInit
        // passes only from this point.
        setINIT(2);
    }

    /**
     * 更新服务地址
     */
    public void updateHost(String neboHost) throws SDKException {
        // Requires init. One host is given both to the live HTTP client and to the IM client.
        checkInit();
        HttpUtils.getInstance().setHost(neboHost);
        IMSdkClient.getInstance().updateHost(neboHost);
    }

    /**
     * Variant with separate hosts: neboHost goes to the live HTTP client, and httpHost and wsHost
     * go to the IM client.
     */
    public void updateHosts(String neboHost, String httpHost, String wsHost) throws SDKException {
        checkInit();
        HttpUtils.getInstance().setHost(neboHost);
        IMSdkClient.getInstance().updateHost(httpHost, wsHost);
    }


    //初始化事件收集sdk
    private void initSensors(Application application) {
        final SAConfigOptions saConfigOptions = new SAConfigOptions("https://sademo.datasink.sensorsdata.cn/sa?project=VideoWebcastDemo");
        saConfigOptions.setAutoTrackEventType(11)
                .enableLog(true);

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

    }

    /**
     * JSON array text of the service stack, built by setServiceID and shared with the IM client.
     * Stays null until that call succeeds.
     */
    public String live_requestStack = null;

    /**
     * 设置视频的serviceID
     *
     * @param liveRequestService 音视频的serviceID
     * @param accountIDToken     Authorization请求头
     */
    public void setServiceID(String liveRequestService, String accountIDToken) {

        // Errors from a missing init or malformed JSON are caught and only logged here. The caller
        // gets no exception and no callback.
        try {
            checkInit();
            //组装音视频标准的请求头
            JSONArray jsonArray = new JSONArray(liveRequestService);
            // Appends LIVE_REQUEST after the caller's entries. For example, "[{\"a\":1}]" becomes
            // a two-element array whose second element is LIVE_REQUEST.
            jsonArray.put(new JSONObject(LIVE_REQUEST));
            // Stored so the same string can be sent as a header and passed to the IM client.
            live_requestStack = jsonArray.toString();
            // The same token and stack go into this client's headers and, in the next steps, to
            // IMSdkClient, so both services see identical credentials.
            headers.put("Authorization", accountIDToken);
            headers.put("RequestStack", live_requestStack);
            IMSdkClient.getInstance().setServiceID(live_requestStack, accountIDToken);
        } catch (JSONException | SDKException e) {
            e.printStackTrace();
            // Reached for either checkInit failing or the service text not being a JSON array.
            // Nothing before the failing step is rolled back.
            LoggerUtils.logError("设置服务serviceID异常");

        }

    }


    /**
     * 登录音视频
     */
    public synchronized void login(final String account_id, final ResultListener callBack) {
        // Guard against concurrent or repeated logins: only state 0 proceeds. A second call while
        // login is in flight or done returns silently and never calls callBack.
        if (getLogin() == 0) {
            setLogin(1);
        } else {
            return;
        }

        // Two-stage login: first the live service, and only after it succeeds, the IM login with
        // the same account id.
        liveApi.login(account_id, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The live credentials are cached before the IM login. They stay set even if
                    // the IM stage then fails.
                    appkey = jsonObject.optString("appkey");
                    channel = jsonObject.optString("channel");
                    token = jsonObject.optString("token");

                    // getImLoginClient may throw SDKException. That is caught below and reported
                    // as LIVE_LOGIN_ERROR.
                    IMSdkClient.getInstance().getImLoginClient().imLogin(account_id, new ResultListener() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The user profile is read from the IM client after its login
                                // succeeds. Later signals and initZego rely on it.
                                imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

                                // Registers the chat id as the Zego user id. A missing name is
                                // passed as an empty string.
                                ZegoLiveRoom.setUser(imUser.getChat_id(), TextUtils.isEmpty(imUser.getName()) ? "" : imUser.getName());
                                JSONObject jsonObject = new JSONObject();

                                // Builds senderInfo, which joinRoom and leaveRoom later attach to
                                // their signals.
                                jsonObject.put("sender_username", imUser.getName());
                                jsonObject.put("sender_avatar", imUser.getAvatar());
                                senderInfo = jsonObject.toString();

                                // State 2 is set before callBack runs, so the caller may
                                // immediately use methods guarded by checkLogin.
                                setLogin(2);
                                // callBack receives the IM login response, not the live login
                                // response.
                                callBack.onSuccess(data);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                setLogin(0);

                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // Any IM failure resets the state and is reported as
                            // IM_SERVICE_LOGIN_ERROR. The IM error code and message are dropped.
                            setLogin(0);
                            callBack.onError(SdkError.IM_SERVICE_LOGIN_ERROR.getCode(), SdkError.IM_SERVICE_LOGIN_ERROR.getErrorMsg());
                        }
                    });
                } catch (JSONException | SDKException exception) {
                    // Covers an unparsable live login body and an SDKException from the IM client.
                    // Both reset state and report LIVE_LOGIN_ERROR.
                    setLogin(0);
                    exception.printStackTrace();
                    callBack.onError(SdkError.LIVE_LOGIN_ERROR.getCode(), SdkError.LIVE_LOGIN_ERROR.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A live-service failure resets state so login can be retried. The server's own
                // code is replaced by LIVE_LOGIN_ERROR.
                setLogin(0);
                callBack.onError(SdkError.LIVE_LOGIN_ERROR.getCode(), SdkError.LIVE_LOGIN_ERROR.getErrorMsg());

            }
        });
    }

    /**
     * 注销登录
     */
    public synchronized void loginOut() {
        // Only resets the local flag, with no server, IM or Zego call. Methods guarded by
        // checkLogin then throw until login runs again.
        setLogin(0);
    }

    /**
     * 2.1 新建普通视频会议
     *
     * @param type                创建类型
     * @param quick_start         是否快速开始 1是 0否
     * @param is_pmi              1是 0否
     * @param title               视频会议主题
     * @param room_desc           房间描述
     * @param start_time          开始时间
     * @param end_time            结束时间
     * @param duration            视频会议时长
     * @param time_zone           时区
     * @param repeat              周期配置
     * @param need_password       是否需要密码 1需要 0不需要
     * @param password            密码
     * @param creator_camera      主持人是否开启摄像头0：关闭，1：开启
     * @param user_camera         房间内用户是否开启摄像头0：关闭，1：开启
     * @param display_mode        显示模式
     * @param gid                 群id
     * @param memberInfos         成员信息
     * @param allow_guest         是否允许rtc系统外的用户进入会议 0：不允许；1：允许
     * @param tag                 标签
     * @param disconnected_notice 断线时间
     * @param callBack            创建视频会议结果回调函数
     */
    public void createRoom(String type, String quick_start, String is_pmi, String title, String room_desc, String start_time,
                           String end_time, String duration, String time_zone, String repeat, String need_password,
                           String password, String creator_camera, String user_camera, String display_mode, String gid,
                           String memberInfos, String allow_guest, String tag, int disconnected_notice, ResultListener callBack) throws SDKException {
        // Both checks throw SDKException synchronously, before any request, when init or login has
        // not completed.
        checkInit();
        checkLogin();
        // Straight pass-through. The int disconnected_notice is sent as its decimal string, e.g.
        // 30 becomes "30". No Zego room is entered here.
        liveApi.createNormalRoom(type, quick_start, is_pmi, title, room_desc, start_time, end_time, duration, time_zone,
                repeat, need_password, password, creator_camera, user_camera, display_mode, gid,
                memberInfos, allow_guest, tag, String.valueOf(disconnected_notice), callBack);

    }

    /**
     * 2.2 新建排程视频会议
     *
     * @param is_pmi            1是 0否
     * @param title             视频会议主题
     * @param start_time        开始时间
     * @param duration          视频会议时长
     * @param time_zone         时区
     * @param repeat            周期配置
     * @param need_password     是否需要密码 1需要 0不需要
     * @param password          密码
     * @param creator_camera    是否开启摄像头0：关闭，1：开启
     * @param user_camera       房间内用户是否开启摄像头0：关闭，1：开启
     * @param disconnected_time 断线时间
     * @param createRoomCallBack         创建视频会议结果回调函数
     */
    public void createArrangeMeeting(String is_pmi, String title, String start_time, String duration, String time_zone,
                                     String repeat, String need_password, String password,
                                     String creator_camera, String user_camera, String disconnected_time, ResultListener createRoomCallBack) throws SDKException {
        // Same guards as createRoom. It only schedules a meeting on the server and never touches
        // Zego.
        checkInit();
        checkLogin();
        // Parameters are forwarded in the same order they were received.
        liveApi.createArrangeMeeting(is_pmi, title, start_time, duration, time_zone,
                repeat, need_password, password, creator_camera, user_camera, disconnected_time, createRoomCallBack);
    }

    /**
     * 2.3 发起快速会议
     *
     * @param is_pmi            1是 0否
     * @param room_desc         房间描述
     * @param creator_camera    是否开启摄像头0：关闭，1：开启
     * @param allow_guest       是否允许rtc系统外的用户进入会议 0：不允许；1：允许
     * @param disconnected_time 断线时间
     * @param createQuickCallBack         回调
     */
    public void createQuickStartMeeting(String is_pmi, String room_desc, String creator_camera,
                                        String allow_guest, String disconnected_time, final ResultListener createQuickCallBack) throws SDKException {
        // Requires init and login. Success is reported only after both the server room exists and
        // the Zego join has succeeded.
        checkInit();
        checkLogin();
        // The argument order differs from this method's signature: creator_camera goes first, then
        // is_pmi, room_desc, allow_guest and disconnected_time.
        liveApi.createQuickStartMeetingRoom(creator_camera, is_pmi, room_desc, allow_guest, disconnected_time, new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // id is the server room id, used for cleanup. zego_room_id is the id used for
                    // the Zego join.
                    final String room_id = jsonObject.optString("id");
                    final String zego_room_id = jsonObject.optString("zego_room_id");
                    // Echo cancellation is switched on before entering, because manager must
                    // already be configured when the join starts.
                    manager.setenableAEC(true);
                    // Enters as Audience, the same role every join in this class uses.
                    manager.enterRoom(zego_room_id, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            // The caller receives the original server response, not Zego data.
                            createQuickCallBack.onSuccess(data);
                        }

                        @Override
                        public void fail(SdkError errorMsg) {
                            // The caller learns of the Zego failure first. The server room created
                            // a moment ago is then closed with no result listener.
                            createQuickCallBack.onError(errorMsg.getCode(), errorMsg.getErrorMsg());
                            //当服务器创建房间成功后但进zego失败后，则关闭服务端之前创建的房间
                            liveApi.closeRoom(room_id, null);

                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing or from manager ends here. It is logged, the
                    // server room is closed when its id can be read, and createQuickCallBack
                    // receives an error.
                    Logger.t("liveClient").d("创建快速开始会议失败：createQuickStartMeeting()");
                    // optRoomId returns null for unparsable data and an empty string when id is
                    // absent. In either case there is nothing to close.
                    String failedRoomId = optRoomId(data);
                    if (!TextUtils.isEmpty(failedRoomId)) {
                        liveApi.closeRoom(failedRoomId, null);
                    }
                    // Whatever the exception, the caller sees LIVE_CREATE_LIVE_ROOM.
                    createQuickCallBack.onError(SdkError.LIVE_CREATE_LIVE_ROOM.getCode(), SdkError.LIVE_CREATE_LIVE_ROOM.getErrorMsg());

                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Server errors are passed through unchanged here, unlike createLiveRoom, which
                // replaces them.
                createQuickCallBack.onError(errorCode, errorMessage);
            }


        });
    }

    /**
     * 创建直播房间
     *
     * @param title             视频直播主题
     * @param room_name         房间描述
     * @param disconnected_time 断线时间
     * @param createLiveCallBack         创建直播结果回调函数
     */
    public void createLiveRoom(String title, String room_name, String disconnected_time, final ResultListener createLiveCallBack) throws SDKException {
        // Requires init and login. These checks throw synchronously, before any server request.
        checkInit();
        checkLogin();
        // Same order as createQuickStartMeeting: server room, then Zego join as Audience, and on
        // Zego failure the server room is closed. An exception in this block closes the server
        // room when its id can be read and reports LIVE_CREATE_LIVE_ROOM.
        liveApi.createLiveRoom(title, room_name, disconnected_time, new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Server room id, used only for closing the room if the Zego join fails.
                    final String room_id = jsonObject.optString("id");
                    final String zego_room_id = jsonObject.optString("zego_room_id");
                    // AEC is enabled before the join, as in the other create flows.
                    manager.setenableAEC(true);
                    manager.enterRoom(zego_room_id, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            // Success reaches the caller only once both the server room and the
                            // Zego room are ready.
                            createLiveCallBack.onSuccess(data);
                        }

                        @Override
                        public void fail(SdkError sdkError) {
                            // The error goes to the caller first. The server room is then closed
                            // in the background.
                            createLiveCallBack.onError(sdkError.getCode(), sdkError.getErrorMsg());
                            //当服务器创建房间成功后但进zego失败后，则关闭服务端之前创建的房间
                            liveApi.closeRoom(room_id, null);

                        }
                    });
                } catch (Exception e) {
                    // Cleanup only when the response yields a non-empty id.
                    String failedRoomId = optRoomId(data);
                    if (!TextUtils.isEmpty(failedRoomId)) {
                        liveApi.closeRoom(failedRoomId, null);
                    }
                    createLiveCallBack.onError(SdkError.LIVE_CREATE_LIVE_ROOM.getCode(), SdkError.LIVE_CREATE_LIVE_ROOM.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Unlike createQuickStartMeeting, the server's error code and message are replaced
                // by LIVE_CREATE_LIVE_ROOM.
                createLiveCallBack.onError(SdkError.LIVE_CREATE_LIVE_ROOM.getCode(), SdkError.LIVE_CREATE_LIVE_ROOM.getErrorMsg());
            }
        });
    }

    /**
     * 发起单聊视频通话
     *
     * @param msgType         信令类型
     * @param chatID          对方的chatID
     * @param accountID       对方的账号id
     * @param createCallBack 发起视频会议结果回调函数
     * @throws SDKException 未初始化或未登录
     */
    public void createSingleVideoCall(final int msgType, final String chatID, String accountID, final JoinRoomListener createCallBack) throws SDKException {
        // Both checks throw synchronously. After that, every outcome reaches createCallBack
        // through onSuccess or onFail.
        checkInit();
        checkLogin();
        // The server expects a JSON array of callee account ids. Here it always has exactly one
        // entry.
        List<String> homeInterlocutor = new ArrayList<>();
        homeInterlocutor.add(accountID);

        // Type "1" plus the array text, e.g. ["acc"] pretty-printed.
        liveApi.createSingleCallRoom("1", gson.toJson(homeInterlocutor), new ResultListener() {
            @Override
            public void onSuccess(final String createRoomData) {
                try {
                    JSONObject createRoomResultJb = new JSONObject(createRoomData);
                    // Server room id. It is needed later to release the room when joining or
                    // signalling fails.
                    final String roomID = createRoomResultJb.optString("id");
                    //保存的对象
                    final RoomInfoEntity tempRoomInfo = new RoomInfoEntity();
                    // appkey and channel come from this response, not from the login values cached
                    // in fields.
                    tempRoomInfo.setAppkey(createRoomResultJb.optString("appkey"));
                    tempRoomInfo.setChannel(createRoomResultJb.optString("channel"));
                    tempRoomInfo.setRoomID(roomID);
                    // The Zego room id is used both for the Zego join and as the room value in the
                    // call signal.
                    final String zegoROomId = createRoomResultJb.optString("zego_room_id");
                    tempRoomInfo.setZegoRoomId(zegoROomId);
                    // getJSONObject throws when zego_stream_info is missing. That ends in the
                    // JSONException catch below, which releases the server room and reports
                    // the failure to createCallBack.
                    tempRoomInfo.setZegoStreamId(createRoomResultJb.getJSONObject("zego_stream_info").optString("zego_stream_id"));
                    // Group id from im_group_id, or an empty string if absent.
                    tempRoomInfo.setGid(createRoomResultJb.optString("im_group_id"));


                    //被叫方忙线时返回busy_user
                    if (createRoomResultJb.has("busy_user") && createRoomResultJb.getJSONArray("busy_user").length() > 0) {
                        createCallBack.onFail(9004, "对方忙线中");
                        return;
                    }

                    // AEC is enabled before the join so the call starts with echo cancellation.
                    manager.setenableAEC(true);
                    manager.enterRoom(zegoROomId, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, final ZegoStreamInfo[] zegoStreamInfos) {
                            // The call signal carries only the Zego room id. The callee uses it to
                            // join the same Zego room.
                            final OrderCommand newOrderCommand = OrderCommand.newBuilder()
                                    .setRoom(zegoROomId)
                                    .build();
                            // A single-element target list containing the callee's chat id.
                            List<String> onlySingleChatID = new ArrayList<>();
                            onlySingleChatID.add(chatID);
                            // The caller learns of success only after the signal has been
                            // delivered, so a call the callee never receives is not reported as
                            // started.
                            sendSignal(msgType, newOrderCommand, onlySingleChatID, OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                @Override
                                public <T> void onSuccess(T response) {
                                    // Delivers the raw server response, the assembled room info
                                    // and the Zego stream list.
                                    createCallBack.onSuccess(createRoomData, tempRoomInfo, Arrays.asList(zegoStreamInfos));
                                }

                                @Override
                                public void onfail(int errorMsg, String sendResultReason) {
                                    // A failed signal undoes everything: leave Zego, ask the
                                    // server to release the room with type "3" and flag "1", then
                                    // report the send error.
                                    manager.leaveRoom();
                                    List<String> roomIDList = new ArrayList<>();
                                    roomIDList.add(roomID);
                                    releaseRoom(roomIDList, "3", "1", null);//请求服务器销毁房间
                                    createCallBack.onFail(errorMsg, sendResultReason);
                                }
                            });
                        }

                        @Override
                        public void fail(SdkError errorMsg) {
                            // A failed Zego join releases the server room, as the failed-signal
                            // path does, but there is no Zego room to leave.
                            Logger.t("liveClient").d("创建单聊通话进入房间失败");
                            // The null check guards only the cleanup and the report. The join
                            // itself has already been attempted.
                            if (createCallBack != null) {
                                List<String> roomIDList = new ArrayList<>();
                                roomIDList.add(roomID);
                                releaseRoom(roomIDList, "3", "1", null);//请求服务器销毁房间
                                createCallBack.onFail(errorMsg.getCode(), errorMsg.getErrorMsg());
                            }
                        }
                    });

                } catch (JSONException jsonException) {
                    // Also reached when zego_stream_info or busy_user has the wrong JSON type.
                    jsonException.printStackTrace();
                    // The room is released only if an id can still be read from the response.
                    String failedRoomId = optRoomId(createRoomData);
                    if (!TextUtils.isEmpty(failedRoomId)) {
                        List<String> roomIDList = new ArrayList<>();
                        roomIDList.add(failedRoomId);
                        releaseRoom(roomIDList, "3", "1", null);//请求服务器销毁房间
                    }
                    if (createCallBack != null) {
                        createCallBack.onFail(SdkError.LIVE_CREATE_SINGLE_VIDEO_CALL.getCode(), SdkError.LIVE_CREATE_SINGLE_VIDEO_CALL.getErrorMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The server failure is replaced by LIVE_CREATE_SINGLE_VIDEO_CALL. The original
                // code and message are not forwarded.
                if (createCallBack != null) {

                    createCallBack.onFail(SdkError.LIVE_CREATE_SINGLE_VIDEO_CALL.getCode(), SdkError.LIVE_CREATE_SINGLE_VIDEO_CALL.getErrorMsg());
                }
            }
        });
    }


    /**
     * 发起群视频通话
     *
     * @param gID               群id
     * @param userChatIDList    呼叫列表
     * @param createRoomCallBack 创建群视频通话回调
     */
    public void createGroupVideoCall(final String gID, final List<String> userChatIDList, final ResultListener createRoomCallBack) {

        // Type "0" with the group id and the JSON array of chat ids to call. Unlike the single
        // call, there is no init or login check.
        liveApi.createGroupCallRoom("0", gID, gson.toJson(userChatIDList), new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String zego_room_id = jsonObject.optString("zego_room_id");
                    // optJSONArray returns null when busy_user is absent, which the next check
                    // handles.
                    JSONArray jsonArray = jsonObject.optJSONArray("busy_user");
                    final String room_id = jsonObject.optString("id");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Removes each busy entry from the caller's own list, in place, before the
                        // signal is built. For example, [a,b,c] with busy [b] leaves [a,c].
                        // remove(Object) drops only the first equal element.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String accountID = jsonArray.getString(i);
                            userChatIDList.remove(accountID);
                        }
                    }

                    // No AEC call here, unlike the single-call and quick-start flows.
                    manager.enterRoom(zego_room_id, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            // The group signal lists the remaining callees and the group id.
                            final OrderCommand newOrderCommand = OrderCommand.newBuilder()
                                    .addAllCallUser(userChatIDList)
                                    .setGroup(gID)
                                    .build();
                            // The signal is sent to the group id, not to each callee.
                            List<String> onlySingleChatID = new ArrayList<>();
                            onlySingleChatID.add(gID);
                            //向群聊发送通话创建成功信令
                            sendSignal(SignalType.GROUP_CHAT, newOrderCommand, onlySingleChatID, OrderCmdType.SENDET_CMD, null);
                            // Success is reported right after the signal is queued, without
                            // waiting for its delivery result.
                            createRoomCallBack.onSuccess(data);
                        }

                        @Override
                        public void fail(SdkError errorMsg) {
                            //放弃创建并离开服务端房间
                            liveApi.leaveRoom(room_id, null);
                            // The server room is left, not closed. The error from Zego is then
                            // passed to the caller.
                            createRoomCallBack.onError(errorMsg.getCode(), errorMsg.getErrorMsg());

                        }
                    });

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Server errors are forwarded unchanged when a listener is present.
                if (createRoomCallBack != null) {
                    createRoomCallBack.onError(errorCode, errorMessage);

                }
            }
        });
    }


    /**
     * 选择开启已创建的房间
     *
     * @param roomID        房间号
     * @param openRoomCallBack 回调
     */
    public void openRoom(final String roomID, final ResultListener openRoomCallBack) {
        // Opens a room created earlier. The flow is the same as the create methods: server call,
        // then Zego join.
        liveApi.openRoom(roomID, new ResultListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (openRoomCallBack != null) {
                    openRoomCallBack.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString, unlike optString, throws when zego_room_id is missing, which
                    // sends control to the catch below.
                    String zegorooid = jsonObject.getString("zego_room_id");
                    // No AEC call before this join.
                    manager.enterRoom(zegorooid, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            if (openRoomCallBack != null) {
                                // The caller gets the server response only after the Zego join
                                // succeeds.
                                openRoomCallBack.onSuccess(data);

                            }
                        }

                        @Override
                        public void fail(SdkError errorMsg) {
                            //进入zego房间失败关闭创建的房间
                            liveApi.closeRoom(roomID, null);
                            if (openRoomCallBack != null) {
                                // A fixed error code 1 is reported, not the SdkError from Zego.
                                openRoomCallBack.onError(1, "进入zego房间失败");
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Malformed server data closes the room again. The caller's listener is not
                    // called in this path.
                    Logger.d("onSuccess: =====房间：" + roomID + "====接口返回数据异常");
                    liveApi.closeRoom(roomID, null);

                }
            }
        });
    }

    /*******************************房间相关***************************************************/

    /**
     * 加入单聊房间
     *
     * @param receiverChatId 接收者的chatid
     * @param signalType     信令
     * @param roomID         zego房间号
     * @param sendRef        是否发送信令
     * @param joinRoomCallBack      加入房间监听器的回调
     * @throws SDKException 未初始化或未登录
     */
    public void joinSingleRoom(final String receiverChatId, final int signalType, final String roomID, final boolean sendRef, final JoinRoomListener joinRoomCallBack) throws SDKException {
        // Requires init and login. Type "3" is passed to the server's enterRoom for this
        // single-call join.
        checkInit();
        checkLogin();
        liveApi.enterRoom(roomID, "3", new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    //房间信息封装的实体  转交上层使用
                    final RoomInfoEntity tempRoomInfo = new RoomInfoEntity();
                    // roomID here is the Zego room id, and is also what the server enter call
                    // received.
                    tempRoomInfo.setZegoRoomId(roomID);
                    // Throws if zego_stream_info is missing or not an object.
                    tempRoomInfo.setZegoStreamId(jsonObject.getJSONObject("zego_stream_info").optString("zego_stream_id"));
                    // The server's own room id, used for the reply signal and for leaving the
                    // server room on failure.
                    tempRoomInfo.setRoomID(jsonObject.optString("id"));

                    // AEC is enabled before joining, as when creating a single call.
                    manager.setenableAEC(true);
                    // Joins the Zego room with the id the caller passed in, not one taken from the
                    // response.
                    manager.enterRoom(roomID, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            // Arrays.asList wraps the Zego array as a fixed-size list.
                            List<ZegoStreamInfo> zegoStreamInfoLists = Arrays.asList(zegoStreamInfos);
                            if (joinRoomCallBack != null) {
                                // The listener hears success before the optional reply signal is
                                // sent.
                                joinRoomCallBack.onSuccess(data, tempRoomInfo, zegoStreamInfoLists);
                            }
                            // With sendRef, a reply signal (reply 1, server room id) goes only to
                            // the other party, as a RECEIVER_CMD.
                            if (sendRef) {
                                final OrderCommand singalRefData = OrderCommand.newBuilder()
                                        .setRoom(tempRoomInfo.getRoomID())
                                        .setReply(1)
                                        .build();

                                List<String> onlySingleChatIDs = new ArrayList<>();
                                onlySingleChatIDs.add(receiverChatId);
                                sendSignal(signalType, singalRefData, onlySingleChatIDs, OrderCmdType.RECEIVER_CMD, null);
                            }

                        }

                        @Override
                        public void fail(SdkError errorMsg) {
                            //失败后离开服务端房间
                            liveApi.leaveRoom(tempRoomInfo.getRoomID(), null);
                            // The server room is left first, then the caller hears about the Zego
                            // failure.
                            if (joinRoomCallBack != null) {
                                joinRoomCallBack.onFail(errorMsg.getCode(), errorMsg.getErrorMsg());
                            }

                        }
                    });

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                {
                    // Forwards the server's code and message unchanged.
                    if (joinRoomCallBack != null) {
                        joinRoomCallBack.onFail(errorCode, errorMessage);
                    }
                }

            }
        });
    }

    /**
     * 加入群视频，其中包括接通群视频，主动点击加入群视频  以及加入已经存在的房间
     *
     * @param zego_room_id      zego房间id
     * @param groupID           群id
     * @param ignoreFirstChatID 邀请者的chatid
     * @param sendRef           是否发送信令
     * @param joinGroupCallBack 回调  {@link JoinRoomCallBack}
     */
    public void joinGroupVideoRoom(final String zego_room_id, final String groupID, final String ignoreFirstChatID, final boolean sendRef, final JoinRoomCallBack joinGroupCallBack) {
        // Type "3" is passed with the Zego room id. Neither init nor login is checked here.
        liveApi.enterRoom(zego_room_id, "3", new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Server room id, used in the signals and to leave the server room if Zego
                    // fails.
                    final String room_id = jsonObject.optString("id");
                    // No AEC call before this join.
                    manager.enterRoom(zego_room_id, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        //成功进入zego房间
                        @Override
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            if (joinGroupCallBack != null) {
                                // The caller gets the server data, the Zego room id and the
                                // current streams.
                                joinGroupCallBack.onSuccess(data, zego_room_id, Arrays.asList(zegoStreamInfos));
                            }
                            List<String> groupIDList = new ArrayList<>();
                            // Lists only the caller's own chat id as the user who has joined.
                            ArrayList<String> callUserList = new ArrayList<>();
                            callUserList.add(imUser.getChat_id());
                            // Three cases. With no inviter and sendRef, a GROUP_NOTICE with flag 2
                            // goes to the whole group. With an inviter and sendRef, a GROUP_REPLY
                            // with reply 1 goes to the inviter only. Without sendRef, nothing is
                            // sent.
                            if (TextUtils.isEmpty(ignoreFirstChatID) && sendRef) {
                                final OrderCommand singalRefData =
                                        OrderCommand.newBuilder()
                                                .setFlag(2)
                                                .addAllCallUser(callUserList)//已经加入房间的人
                                                .setRoom(room_id)
                                                .setGroup(groupID)
                                                .build();
                                // The group notice is sent to the group id.
                                groupIDList.add(groupID);//此处为gid
                                //主动加入群视频时向群发送
                                sendSignal(SignalType.GROUP_NOTICE, singalRefData, groupIDList, OrderCmdType.SENDET_CMD, null);

                            } else if (sendRef) {
                                // The acceptance reply carries the room and the caller's own id,
                                // but no group.
                                final OrderCommand singalWsAccept =
                                        OrderCommand.newBuilder()
                                                .addAllCallUser(callUserList)
                                                .setRoom(room_id)
                                                .setReply(1)
                                                .build();

                                // In this case the target list holds the inviter's chat id instead
                                // of a group id.
                                groupIDList.add(ignoreFirstChatID);//回复邀请者
                                sendSignal(SignalType.GROUP_REPLY, singalWsAccept, groupIDList, OrderCmdType.RECEIVER_CMD, null);
                            }

                        }

                        //进zego房间失败
                        @Override
                        public void fail(SdkError errorMsg) {
                            // The caller hears about the failure before the server room is left.
                            if (joinGroupCallBack != null) {
                                joinGroupCallBack.onError(errorMsg.getCode(), errorMsg.getErrorMsg());
                            }
                            // Leaves the server room joined a moment ago, with no result listener.
                            liveApi.leaveRoom(room_id, null);
                        }
                    });

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards the server's code and message unchanged.
                if (joinGroupCallBack != null) {
                    joinGroupCallBack.onError(errorCode, errorMessage);
                }

            }
        });

    }


    /**
     * 加入会议
     *
     * @param roomID               zego房间id
     * @param roomUserName         用户信息
     * @param moTG                 是否开启麦克风
     * @param roomCamera           是否开启摄像头
     * @param password             密码
     * @param enterMeetingCallBack 回调 {@link JoinRoomCallBack}
     */
    public void joinMeetingRoom(String roomID, String roomUserName, String moTG, String roomCamera, String password, final JoinRoomCallBack enterMeetingCallBack) {

        // Type "1" with the meeting options. This variant does no init or login check.
        liveApi.enterRoom(roomID, roomUserName, moTG, roomCamera, password, "1", new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Throws when id is missing, ending in the catch below.
                    final String id = jsonObject.getString("id");
                    final String zegoRoomId = jsonObject.optString("zego_room_id");
                    // Group id from im_group_id. It is the target of the enter signal.
                    final String groupID = jsonObject.optString("im_group_id");
                    // Joins the Zego room id returned by the server, not the roomID passed in.
                    manager.enterRoom(zegoRoomId, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        //成功进入zego房间
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            // Unlike joinRoom, the enter signal's command is empty and only the
                            // server room id is set.
                            final OrderCommand merageIgnoreOrderCommand =
                                    OrderCommand.newBuilder()
                                            .setRoom(id)
                                            .build();

                            List<String> groupCmdID = new ArrayList<>();
                            groupCmdID.add(groupID);
                            // Announces the entry to the group before the caller is told of
                            // success.
                            sendSignal(SignalType.ENTER_ROOM, merageIgnoreOrderCommand, groupCmdID, OrderCmdType.SENDET_CMD, null);

                            if (enterMeetingCallBack != null) {
                                // Passes the Zego room id to the caller. joinRoom passes the
                                // server id instead.
                                enterMeetingCallBack.onSuccess(data, zegoRoomId, Arrays.asList(zegoStreamInfos));
                            }
                        }

                        @Override
                        //进zego房间失败
                        public void fail(SdkError errorMsg) {
                            if (enterMeetingCallBack != null) {
                                enterMeetingCallBack.onError(errorMsg.getCode(), errorMsg.getErrorMsg());
                            }
                            // The listener is told first, then the server room is left.
                            liveApi.leaveRoom(id, null);
                        }
                    });
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors unchanged.
                if (enterMeetingCallBack != null) {
                    enterMeetingCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 加入房间
     *
     * @param zegoRoomId        zego的房间号
     * @param roomUserName      用户信息
     * @param moTG              是否开启麦克风
     * @param roomCamera        是否开启摄像头
     * @param password          密码
     * @param isVideoBroadcast  房间类型
     * @param joinMeetingListener 回调 {@link JoinRoomCallBack}
     */
    public void joinRoom(final String zegoRoomId, String roomUserName, String moTG, String roomCamera, String password, String isVideoBroadcast, final JoinRoomCallBack joinMeetingListener) throws SDKException {
        // The same join as joinMeetingRoom, but guarded by the init and login checks and with a
        // caller-chosen room type.
        checkInit();
        checkLogin();
        // The Zego room id is passed directly to the server enter call.
        liveApi.enterRoom(zegoRoomId, roomUserName, moTG, roomCamera, password, isVideoBroadcast, new ResultListener() {
            //服务端操作成功获取groupid、roomid
            @Override
            public void onSuccess(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // 服务端给的房间id
                    final String id = jsonObject.getString("id");
                    //群id
                    final String groupID = jsonObject.optString("im_group_id");
                    //调用zego的方法进房间
                    manager.enterRoom(zegoRoomId, ZegoRoomType.Audience, new ZegoEnterRoomListener() {
                        @Override
                        //成功进入zego房间
                        public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                            //进房后ws的群发操作
                            final OrderCommand merageIgnoreOrderCommand = OrderCommand.newBuilder()
                                    .setCommand(senderInfo)
                                    .build();

                            // The group is told who entered through senderInfo, which is set at
                            // login.
                            List<String> groupCmdID = new ArrayList<>();
                            groupCmdID.add(groupID);  // --------//此处为gid
                            sendSignal(SignalType.ENTER_ROOM, merageIgnoreOrderCommand, groupCmdID, OrderCmdType.SENDET_CMD, null);

                            //真正的进房success
                            if (joinMeetingListener != null) {
                                // The second argument here is the server room id, whereas
                                // joinMeetingRoom passes the Zego id.
                                joinMeetingListener.onSuccess(data, id, Arrays.asList(zegoStreamInfos));
                            }
                        }

                        @Override
                        //进zego房间失败
                        public void fail(SdkError errorMsg) {
                            // The server room is left before the listener hears about the Zego
                            // error.
                            liveApi.leaveRoom(id, null);
                            if (joinMeetingListener != null) {
                                joinMeetingListener.onError(errorMsg.getCode(), errorMsg.getErrorMsg());
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors unchanged.
                if (joinMeetingListener != null) {
                    joinMeetingListener.onError(errorCode, errorMessage);
                }

            }
        });

    }

    /**
     * 离开房间，先向群发送离开信令，成功后再离开房间
     *
     * @param rid           房间号
     * @param gid           群id
     * @param leaveStateCallBack     房间返回的结果
     */
    public void leaveRoom(final String rid, String gid, final ResultListener leaveStateCallBack) throws SDKException {
        // Both checks throw synchronously, before any signal is sent.
        checkInit();
        checkLogin();

        // The leave signal goes to the group id.
        List<String> whoInMeeting = new ArrayList<>();
        whoInMeeting.add(gid);

        // senderInfo tells the others who is leaving, as in the matching join.
        final OrderCommand mergeIgnoreOrderCommand = OrderCommand.newBuilder()
                .setCommand(senderInfo)
                .build();
        // Signal first. The Zego and server rooms are left only after delivery succeeds, and a
        // failed send leaves the client in both rooms and reports the send error.
        sendSignal(SignalType.LEAVE_ROOM, mergeIgnoreOrderCommand, whoInMeeting, OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
            @Override
            public <T> void onSuccess(T response) {
                // Zego leave returns a success flag. The server room is left only when it is true.
                if (manager.leaveRoom()) {
                    // The server leave result is not checked. The caller's success is reported
                    // right after the request is made.
                    liveApi.leaveRoom(rid, null);
                    if (leaveStateCallBack != null) {
                        leaveStateCallBack.onSuccess("离开房间成功");
                    }

                } else {
                    LoggerUtils.logError("离开房间失败");
                }
            }

            @Override
            public void onfail(int errorMsg, String sendResultReason) {
                // A failed send is forwarded with its own code and reason.
                if (leaveStateCallBack != null) {
                    leaveStateCallBack.onError(errorMsg,sendResultReason);
                }

            }
        });

    }

    /**
     * 离开单聊房间
     *
     * @param rid           房间号   相对于服务端的房间号
     * @param receiverChatId       接收者ChatId
     * @param leaveRoom      是否向接收者发送信令
     * @param leaveStateCallBack     房间返回的结果
     */
    public void leaveSingleChatRoom(final String rid, final String receiverChatId, final boolean leaveRoom, final ResultListener leaveStateCallBack) {
        // The order here is the reverse of leaveRoom: server leave first, then Zego leave,
        // callback and the optional signal.
        liveApi.leaveRoom(rid, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The Zego leave result is ignored and success is reported anyway.
                manager.leaveRoom();
                // There is no null check, so leaveStateCallBack must not be null.
                leaveStateCallBack.onSuccess(data);

                // With leaveRoom true, a signal carrying the server room id is sent only to the
                // other party.
                if (leaveRoom) {//告知接收方
                    OrderCommand orderCommand = OrderCommand.newBuilder()
                            .setRoom(rid)
                            .build();

                    List<String> singleChatIDs = new ArrayList<>();
                    singleChatIDs.add(receiverChatId);
                    // The numeric signal subtype 8 is used directly here rather than a SignalType
                    // constant.
                    sendSignal(8, orderCommand, singleChatIDs, OrderCmdType.SENDET_CMD, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // There is no null check on the listener on this path either.
                leaveStateCallBack.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 离开群聊视频
     * @param rid 房间号
     * @param gID 群id
     * @param leaveRoom 是否发送信令
     * @param userType 信令类型 0向群发送结束 其他回复拒绝
     * @param leaveMeetingCallback 回调
     */
    public void leaveGroupChatRoom(final String rid, final String gID, final boolean leaveRoom, final int userType, final ResultListener leaveMeetingCallback) {
        // Publishing stops and the Zego room is left before the server request, so local media
        // ends even if the server call fails.
        manager.stopPublishStream();
        manager.leaveRoom();
        // The server room is left next. The signals below are sent only after this succeeds.
        liveApi.leaveRoom(rid, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Success is reported with a fixed message, not the server data.
                if (leaveMeetingCallback != null) {
                    leaveMeetingCallback.onSuccess("离开房间成功");
                }

                // Both branches below send to the group id.
                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(gID);
                // Without the leaveRoom flag, no signal is sent at all.
                if (leaveRoom) {
                    //向群聊发送结束聊天
                    if (userType == 0) {
                        // userType 0: a group notice with flag 3, the room, the group and the
                        // caller's own chat id.
                        OrderCommand orderCommand = OrderCommand.newBuilder()
                                .setFlag(3)
                                .setRoom(rid)
                                .setGroup(gID)
                                .addCallUser(imUser.getChat_id())
                                .build();
                        sendSignal(SignalType.GROUP_NOTICE, orderCommand, groupIDList, OrderCmdType.SENDET_CMD, null);
                    }



                    //发送拒绝回复
                    else {
                        // Any other userType: a refusal reply (reply 2) sent as a RECEIVER_CMD,
                        // still addressed to the group id.
                        final OrderCommand singalCancel =
                                OrderCommand.newBuilder()
                                        .setRoom(rid)
                                        .setReply(2)
                                        .build();
                        sendSignal(SignalType.GROUP_REPLY, singalCancel, groupIDList, OrderCmdType.RECEIVER_CMD, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors. Zego has already been left at this point.
                if (leaveMeetingCallback != null) {
                    leaveMeetingCallback.onError(errorCode, errorMessage);
                }
            }
        });

    }

    /**
     * 离开会议
     *
     * @param rid               房间号
     * @param gID               群id
     * @param sendSignal        发送信令
     * @param leaveMeetingCallBack 回调
     */
    public void leaveMeeting(final String rid, final String gID, final boolean sendSignal, final ResultListener leaveMeetingCallBack) {
        // The server leave comes first. Local teardown happens only once it succeeds.
        liveApi.leaveRoom(rid, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Publishing stops before the Zego room is left.
                stopPublish();
                manager.leaveRoom();
                // The LEAVE_ROOM signal to the group is optional.
                if (sendSignal) {
                    final OrderCommand exitOrderCommand =
                            OrderCommand.newBuilder()
                                    .setRoom(rid)
                                    .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gID);  // 此处为gid

                    sendSignal(SignalType.LEAVE_ROOM, exitOrderCommand, groupCmdID, OrderCmdType.SENDET_CMD, null);
                }

                // Releases the Zego SDK. After this, getLiveManager returns null until initZego
                // runs again.
                unInitZeog();

                if (leaveMeetingCallBack != null) {
                    // The caller is told last, after teardown.
                    leaveMeetingCallBack.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On server failure the client stays in the Zego room and publishing continues.
                if (leaveMeetingCallBack != null) {
                    leaveMeetingCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 由创建者主动关闭房间
     *
     * @param rid             房间号
     * @param gID             群组id
     * @param closeRoomCallBack 回调
     */
    public void closeRoom(final String rid, final String gID, final ResultListener closeRoomCallBack) {
        // Closes the server room first. Everything below runs only after that succeeds.
        liveApi.closeRoom(rid, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Leaves Zego and then releases the SDK, as leaveMeeting does, but without
                // stopping publish first.
                manager.leaveRoom();

                unInitZeog();

                if (closeRoomCallBack != null) {
                    // The caller hears of success before the CLOSE_ROOM signal is sent.
                    closeRoomCallBack.onSuccess(data);
                }
                // The close signal goes to the group and carries only the server room id.
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gID);
                //构造信令
                OrderCommand orderCommand = OrderCommand.newBuilder()
                        .setRoom(rid)
                        .build();
                // The send result is only logged and never reaches closeRoomCallBack.
                sendSignal(SignalType.CLOSE_ROOM, orderCommand, groupCmdID, OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                    @Override
                    public <T> void onSuccess(T response) {
                        Logger.d("关闭房间信令成功");
                    }

                    @Override
                    public void onfail(int errorMsg, String sendResultReason) {
                        Logger.d("onError: 关闭房间信令发送失败");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On server failure nothing local is torn down.
                if (closeRoomCallBack != null) {
                    closeRoomCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 删除房间
     *
     * @param rids                 房间号数组
     * @param type                 类型
     * @param flag                 是否预约  1是 0否
     * @param deleteRoomListCallBack 回调
     */
    public void releaseRoom(List<String> rids, String type, String flag, ResultListener deleteRoomListCallBack) {
        // Pass-through. The argument order changes to type, flag, then the room id list.
        liveApi.releaseRoom(type, flag, rids, deleteRoomListCallBack);
    }

    /**
     * 获取房间列表
     *
     * @param type                  房间类型
     * @param status                房间状态
     * @param flag                  是否预约会议 1是 0否
     * @param tag                   标签
     * @param getRoomListCallBack          回调
     */
    public void getRoomList(String type, String status, String flag, String tag, ResultListener getRoomListCallBack) {
        // Plain pass-through with no local state involved.
        liveApi.getRoomList(type, status, flag, tag, getRoomListCallBack);
    }

    /**
     * 重连时获取状态
     *
     * @param type            类型
     * @param reconnectCheckCallBack 结果回调
     */
    public void reconnectCheck(String type, ResultListener reconnectCheckCallBack) {
        // Pass-through used to query room state after a reconnect.
        liveApi.reconnectCheck(type, reconnectCheckCallBack);
    }

    /**
     * 获取房间用户信息
     *
     * @param room_id               房间号
     * @param page                  页号
     * @param per_page              页容量
     * @param flag                  标记
     * @param getRoomUserCallBack          回调
     */
    public void getRoomUser(String room_id, String page, String per_page, String flag, RoomUserListCallback getRoomUserCallBack) {
        // Paged variant: page and per_page are passed as strings.
        liveApi.getRoomUserList(room_id, page, per_page, flag, getRoomUserCallBack);
    }

    //按状态获取房间用户
    public void getRoomUser(String room_id, String status, RoomUserListCallback callBack) {
        // Filters room users by status instead of by page.
        liveApi.getRoomUserList(room_id, status, callBack);
    }

    /**
     * 获取房间人数
     *
     * @param room_id              房间号
     * @param getRoomUserNumCallBack 回调
     */
    public void getRoomUserNum(String room_id, ResultListener getRoomUserNumCallBack) {
        // Pass-through for the user count.
        liveApi.getRoomUserNum(room_id, getRoomUserNumCallBack);
    }

    /**
     * 获取主持人信息
     *
     * @param room_id                 房间号
     * @param getRoomCreatorInfoCallBack 回调
     */
    public void getRoomCreatorInfo(String room_id, ResultListener getRoomCreatorInfoCallBack) {
        // Pass-through for the host's details.
        liveApi.getRoomCreatorInfo(room_id, getRoomCreatorInfoCallBack);
    }

    /*******************************房间相关 end***************************************************/

    /*************************角色变更***********************************************/

    //角色
    public static final class Role {
        /**
         * These strings become the set_role and del_role values in the role-change signals below.
         */
        public static final String CREATOR = "creator";
        public static final String ARBITER = "arbiter";
        public static final String HOST = "host";
        public static final String INTERACTOR = "interactor";
        public static final String AUDIENCE = "audience";
    }


    /**
     * 设置仲裁
     *
     * @param rid           房间号
     * @param accountIDs    用户chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param type          操作
     * @param setCallBack   回调
     */
    public void setArbiter(final String rid, final List<String> accountIDs, final String gid,
                           final String operator_role, final String type, final ResultListener setCallBack) {

        // The id list goes to liveApi as a List. The other role setters pass it as JSON text.
        liveApi.setArbiter(rid, accountIDs, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The listener hears success before the signal is built, so a later failure does
                // not change what it was told.
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                // The command JSON is {"operator_role":…,"set_role":"arbiter"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("set_role", Role.ARBITER);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // type must be a decimal integer string, e.g. "1" gives flag 1. Otherwise parseInt
                // throws inside this callback, after success has already been reported.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .setFlag(Integer.parseInt(type))
                        .setCommand(jsonObject.toString())
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .build();
                // The signal goes to the group id, and the affected users travel inside the
                // command.
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                sendSignal(SignalType.ROOM_USER_ROLE, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // There is no null check here, unlike onSuccess, so setCallBack must not be null.
                setCallBack.onError(errorCode, errorMessage);
            }
        });

    }

    /**
     * 设置主持人
     *
     * @param rid           房间号
     * @param type          操作
     * @param accountIDs    主持人chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */
    public void setHost(final String rid, final String type, final List<String> accountIDs, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Sends rid, the pretty-printed JSON of accountIDs, then type.
        liveApi.setHost(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                // The command JSON is {"operator_role":…,"set_role":"host"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("set_role", Role.HOST);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Builds a copy with the same ids in the same order.
                List<String> callUserList = new ArrayList<>();
                for (int i = 0; i < accountIDs.size(); i++) {
                    callUserList.add(accountIDs.get(i));
                }
                // The flag is parsed from type, so type must be numeric, e.g. "0" gives flag 0.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .setFlag(Integer.parseInt(type))
                        .setCommand(jsonObject.toString())
                        .addAllCallUser(callUserList)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // ROOM_USER_ROLE to the group, the same signal the arbiter and interactor setters
                // use.
                sendSignal(SignalType.ROOM_USER_ROLE, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 设置互动者
     *
     * @param rid           房间号
     * @param accountIDs    列表
     * @param type          操作
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */
    public void setInteractor(final String rid, final List<String> accountIDs, final String type, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Same shape as setHost, with set_role set to "interactor".
        liveApi.setInteractor(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("set_role", Role.INTERACTOR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A non-numeric type throws from parseInt after the listener has been called.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .setFlag(Integer.parseInt(type))
                        .setCommand(jsonObject.toString())
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // The group receives the role change through its id.
                sendSignal(SignalType.ROOM_USER_ROLE, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);


            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors. No signal is sent on failure.
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 添加听众
     *
     * @param rid         房间号
     * @param accountIDs  用户chatid
     * @param setCallBack 回调
     */
    public void addAudience(String rid, List<String> accountIDs, ResultListener setCallBack) {
        // Only a server call. No signal is sent when listeners are added.
        liveApi.addAudience(rid, gson.toJson(accountIDs), setCallBack);
    }

    /**
     * 移除仲裁
     *
     * @param rid           房间号
     * @param accountIDs    用户chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */
    public void removeArbiter(final String rid, final List<String> accountIDs, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Removal counterpart of setArbiter: no type or flag, and del_role instead of set_role.
        liveApi.removeArbiter(rid, gson.toJson(accountIDs), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    // The command JSON is {"operator_role":…,"del_role":"arbiter"}.
                    jsonObject.put("del_role", Role.ARBITER);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The command has no flag. DELETE_ROOM_USER itself marks it as a removal.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .setCommand(jsonObject.toString())
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                sendSignal(SignalType.DELETE_ROOM_USER, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors. No signal is sent.
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }

            }
        });
    }

    /**
     * 移除主持人
     *
     * @param rid           房间号
     * @param accountIDs    主持人chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */
    public void removeHost(final String rid, final List<String> accountIDs, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Same as removeArbiter, but del_role is "host".
        liveApi.removeHost(rid, gson.toJson(accountIDs), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("del_role", Role.HOST);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .setCommand(jsonObject.toString())
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // The group gets the host removal with the affected ids.
                sendSignal(SignalType.DELETE_ROOM_USER, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }
            }
        });


    }


    /**
     * 移除互动者
     *
     * @param rid           房间号
     * @param accountIDs    用户chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */

    public void delInteractor(final String rid, final List<String> accountIDs, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Same as removeHost, but del_role is "interactor".
        liveApi.removeInteractor(rid, gson.toJson(accountIDs), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("del_role", Role.INTERACTOR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .setCommand(jsonObject.toString())
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // DELETE_ROOM_USER to the group, as for the other removals.
                sendSignal(SignalType.DELETE_ROOM_USER, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 移除听众
     *
     * @param rid           房间号
     * @param accountIDs    用户chatid
     * @param gid           群id
     * @param operator_role 操作者角色
     * @param setCallBack   回调
     */
    public void delAudience(final String rid, final List<String> accountIDs, final String gid, final String operator_role, final ResultListener setCallBack) {
        // Same as the other removals, but del_role is "audience". addAudience, by contrast, sends
        // no signal.
        liveApi.removeAudience(rid, gson.toJson(accountIDs), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCallBack != null) {
                    setCallBack.onSuccess(data);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("operator_role", operator_role);
                    jsonObject.put("del_role", Role.AUDIENCE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setRoom(rid)
                        .setCommand(jsonObject.toString())
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // The group is told which audience members were removed.
                sendSignal(SignalType.DELETE_ROOM_USER, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setCallBack != null) {
                    setCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }



    /*************************权限变更***********************************************/

    /**
     * 所有人开麦闭麦
     *
     * @param rid               房间号
     * @param type              操作类型
     * @param gid               群id
     * @param setAllMicCallBack 回调
     */
    public void setAllMic(String rid, String type, String gid, ResultListener setAllMicCallBack) {
        // Convenience overload: a null operator_role makes the signal command an empty string.
        setAllMic(rid, type, gid, null, setAllMicCallBack);
    }

    /**
     * 所有人开麦闭麦
     *
     * @param rid               房间号
     * @param type              操作类型
     * @param gid               群id
     * @param operator_role     操作者角色
     * @param setAllMicCallBack 回调
     */
    public void setAllMic(final String rid, final String type, final String gid, final String operator_role, final ResultListener setAllMicCallBack) {
        // Server call first. The FORBIDDEN_ALL_MUTE group signal follows only on success.
        liveApi.setAllMic(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The catch covers both JSONException and a non-numeric type. Either way, the
                // listener has already been told success and no signal is sent.
                try {
                    if (setAllMicCallBack != null) {
                        setAllMicCallBack.onSuccess(data);

                    }
                    // The command is empty when operator_role is null or empty, and
                    // {"operator_role":"host"} when it is "host".
                    String command = TextUtils.isEmpty(operator_role) ? "" : new JSONObject().put("operator_role", operator_role).toString();

                    // The flag carries type parsed as an int. This signal lists no call users.
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .setFlag(Integer.parseInt(type))
                            .setRoom(rid)
                            .setCommand(command)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // FORBIDDEN_ALL_MUTE goes to the group id.
                    sendSignal(SignalType.FORBIDDEN_ALL_MUTE, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Forwards server errors. No signal is sent.
                if (setAllMicCallBack != null) {
                    setAllMicCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 所有人开闭摄像头
     *
     * @param rid                 房间号
     * @param type                操作类型
     * @param gid                 群id
     * @param operator_role       操作者角色
     * @param setAllCameraCallBack 回调
     */
    public void setAllCamera(final String rid, final String type, final String gid, final String operator_role, final ResultListener setAllCameraCallBack) {
        // Same pattern as setAllMic, but the signal is FORBIDDEN_ALL_CAMERA.
        liveApi.setAllCamera(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (setAllCameraCallBack != null) {
                        setAllCameraCallBack.onSuccess(data);

                    }
                    // Same rule as setAllMic: an empty role gives an empty command.
                    String command = TextUtils.isEmpty(operator_role) ? "" : new JSONObject().put("operator_role", operator_role).toString();

                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .setFlag(Integer.parseInt(type))
                            .setCommand(command)
                            .setRoom(rid)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // The camera switch for everyone is announced to the group.
                    sendSignal(SignalType.FORBIDDEN_ALL_CAMERA, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setAllCameraCallBack != null) {
                    setAllCameraCallBack.onError(errorCode, errorMessage);
                }

            }
        });
    }

    /**
     * 设置全员是否能发送IM消息
     *
     * @param rid          房间号
     * @param type         操作类型
     * @param gid          群id
     * @param operator_role        操作者角色
     * @param setAllIMCallBack 回调
     */
    public void setAllIM(final String rid, final String type, final String gid, final String operator_role, final ResultListener setAllIMCallBack) {
        // Same pattern, for switching IM messages on or off for everyone.
        liveApi.setAllImMsg(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (setAllIMCallBack != null) {
                        setAllIMCallBack.onSuccess(data);

                    }
                    String command = TextUtils.isEmpty(operator_role) ? "" : new JSONObject().put("operator_role", operator_role).toString();
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .setFlag(Integer.parseInt(type))
                            .setRoom(rid)
                            .setCommand(command)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // FORBIDDEN_ALL_IM goes to the group.
                    sendSignal(SignalType.FORBIDDEN_ALL_IM, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setAllIMCallBack != null) {
                    setAllIMCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 设置全员是否可以屏幕分享
     *
     * @param rid             房间号
     * @param type            操作类型
     * @param gid             群id
     * @param operator_role           操作者角色
     * @param setAllShareCallBack 回调
     */
    public void setAllScreenShare(final String rid, final String type, final String gid, final String operator_role, final ResultListener setAllShareCallBack) {
        // Same pattern, for screen sharing for everyone.
        liveApi.setAllScreenShare(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (setAllShareCallBack != null) {
                        setAllShareCallBack.onSuccess(data);

                    }

                    String command = TextUtils.isEmpty(operator_role) ? "" : new JSONObject().put("operator_role", operator_role).toString();
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .setFlag(Integer.parseInt(type))
                            .setRoom(rid)
                            .setCommand(command)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // FORBIDDEN_ALL_SCREEN_SHARE goes to the group.
                    sendSignal(SignalType.FORBIDDEN_ALL_SCREEN_SHARE, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setAllShareCallBack != null) {
                    setAllShareCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 设置全员是否可以录屏
     *
     * @param rid             房间号
     * @param type            操作类型
     * @param gid             群id
     * @param operator_role           操作者角色
     * @param setAllRecordCallBack 回调
     */
    public void setAllScreenRecord(final String rid, final String type, final String gid, final String operator_role, final ResultListener setAllRecordCallBack) {
        // Same pattern, for screen recording for everyone.
        liveApi.setAllScreenRecord(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (setAllRecordCallBack != null) {
                        setAllRecordCallBack.onSuccess(data);

                    }
                    String command = TextUtils.isEmpty(operator_role) ? "" : new JSONObject().put("operator_role", operator_role).toString();
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .setFlag(Integer.parseInt(type))
                            .setRoom(rid)
                            .setCommand(command)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // FORBIDDEN_ALL_SCREEN_RECORDING goes to the group.
                    sendSignal(SignalType.FORBIDDEN_ALL_SCREEN_RECORDING, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setAllRecordCallBack != null) {
                    setAllRecordCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 设置多个主持人推流权限
     *
     * @param rid               房间号
     * @param accountIDs        主持人chatid
     * @param gid               群id
     * @param type              开启或者关闭
     * @param operator_role     操作者角色
     * @param setHostPushCallBack 回调
     */

    public void setHostPush(final String rid, final List<String> accountIDs, final String gid, final String type, final String operator_role, final ResultListener setHostPushCallBack) {
        // Sets host publish permission. The ids go as JSON text, followed by type.
        liveApi.setHostPush(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                try {
                    if (setHostPushCallBack != null) {
                        setHostPushCallBack.onSuccess(data);
                        // An empty role gives an empty command. Otherwise it is
                        // {"operator_role":…,"set_role":"host"}.
                        String command = TextUtils.isEmpty(operator_role) ? "" : (new JSONObject().put("operator_role", operator_role).put("set_role", "host")).toString();
                        // The affected hosts are listed as call users, and the flag comes from
                        // type.
                        OrderCommand singalOcOne = OrderCommand.newBuilder()
                                .addAllCallUser(accountIDs)
                                .setFlag(Integer.parseInt(type))
                                .setRoom(rid)
                                .setCommand(command)
                                .build();
                        List<String> groupCmdID = new ArrayList<>();
                        groupCmdID.add(gid);
                        // USER_PUSH goes to the group id.
                        sendSignal(SignalType.USER_PUSH, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setHostPushCallBack != null) {
                    setHostPushCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 主持人麦克风的使用
     *
     * @param rid               房间号
     * @param accountIDs        主持人chatid
     * @param receiver          信令接收者
     * @param type              开启或者关闭
     * @param operator_role     操作者角色
     * @param setHostMicroCallBack 回调
     */
    public void setHostMicro(final String rid, final List<String> accountIDs, final String receiver, final String type, final String operator_role, final ResultListener setHostMicroCallBack) {
        // Like setHostPush, but the signal target is the receiver argument instead of a group id.
        liveApi.setHostMicrophone(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                try {
                    if (setHostMicroCallBack != null) {
                        setHostMicroCallBack.onSuccess(data);
                        // The command uses set_role "host", as in setHostPush, whereas the camera
                        // and IM setters use user_role.
                        String command = TextUtils.isEmpty(operator_role) ? "" : (new JSONObject().put("operator_role", operator_role).put("set_role", "host")).toString();
                        OrderCommand singalOcOne = OrderCommand.newBuilder()
                                .addAllCallUser(accountIDs)
                                .setFlag(Integer.parseInt(type))
                                .setRoom(rid)
                                .setCommand(command)
                                .build();
                        List<String> groupCmdID = new ArrayList<>();
                        groupCmdID.add(receiver);
                        // ROOM_USER_MIC is sent to the single receiver given by the caller.
                        sendSignal(SignalType.ROOM_USER_MIC, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setHostMicroCallBack != null) {
                    setHostMicroCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 主持人摄像头打开多个
     *
     * @param rid                  房间号
     * @param accountIDs           主持人chatid
     * @param gid                  群id
     * @param type                 开启或者关闭
     * @param operator_role        操作者角色
     * @param setHostCameraCallBack 回调
     */
    public void setHostCamera(final String rid, final List<String> accountIDs, final String gid, final String type, final String operator_role, final ResultListener setHostCameraCallBack) {
        // Host camera permission. The listener is called before the signal is prepared.
        liveApi.setHostCamera(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                if (setHostCameraCallBack != null) {
                    setHostCameraCallBack.onSuccess(data);
                }
                try {
                    // The command is {"operator_role":…,"user_role":"host"}, or empty when no role
                    // is given.
                    String command = TextUtils.isEmpty(operator_role) ? "" : (new JSONObject().put("operator_role", operator_role).put("user_role", "host")).toString();
                    // If type is not numeric, parseInt's NumberFormatException is not caught here,
                    // because the catch only handles JSONException.
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .addAllCallUser(accountIDs)
                            .setFlag(Integer.parseInt(type))
                            .setCommand(command)
                            .setRoom(rid)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // ROOM_USER_CAMERA goes to the group.
                    sendSignal(SignalType.ROOM_USER_CAMERA, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setHostCameraCallBack != null) {
                    setHostCameraCallBack.onError(errorCode, errorMessage);
                }
            }

        });
    }

    /**
     * 主持人设置IM消息权限
     *
     * @param rid                房间号
     * @param accountIDs         主持人chatid
     * @param gid                群id
     * @param type               开启或者关闭
     * @param operator_role      操作者角色
     * @param setHostIMCallBack   回调
     */
    public void setHostIM(final String rid, final List<String> accountIDs, final String gid, final String type, final String operator_role, final ResultListener setHostIMCallBack) {
        // Host IM permission. Same structure as setHostCamera.
        liveApi.setHostImMsg(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                if (setHostIMCallBack != null) {
                    setHostIMCallBack.onSuccess(data);
                }
                try {
                    // The key is user_role "host", the same as in the camera variant.
                    String command = TextUtils.isEmpty(operator_role) ? "" : (new JSONObject().put("operator_role", operator_role).put("user_role", "host")).toString();
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .addAllCallUser(accountIDs)
                            .setFlag(Integer.parseInt(type))
                            .setCommand(command)
                            .setRoom(rid)
                            .build();
                    List<String> groupCmdID = new ArrayList<>();
                    groupCmdID.add(gid);
                    // ROOM_USER_IM goes to the group.
                    sendSignal(SignalType.ROOM_USER_IM, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setHostIMCallBack != null) {
                    setHostIMCallBack.onError(errorCode, errorMessage);
                }
            }

        });
    }

    /**
     * 主持人分享屏幕
     *
     * @param rid                 房间号
     * @param nickName            主持人chatid与信令接收者的对应
     * @param type                开启或者关闭
     * @param operator_role       操作者角色
     * @param hostScreenShareCallBack 回调
     */
    public void setHostScreenShare(final String rid, Map<String, String> nickName, final String type, final String operator_role, final ResultListener hostScreenShareCallBack) {
        //  accountIDs 对应前端传回来的chatid
        List<String> accountIDs = new ArrayList<>();
        //  receviers 向其对应不同用户发送的命令receiver
        List<String> receviers = new ArrayList<>();

        // Splits the map into two parallel lists: keys (chat ids) go to the server, values become
        // the signal receivers. Pairs stay at the same index. For example, {c1→r1} gives [c1] and
        // [r1], in the map's iteration order.
        for (Map.Entry<String, String> entry : nickName.entrySet()) {
            accountIDs.add(entry.getKey());
            receviers.add(entry.getValue());
        }
        // Only the chat ids are sent to the server, as JSON text.
        liveApi.setHostScreenShare(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                if (hostScreenShareCallBack != null) {
                    hostScreenShareCallBack.onSuccess(data);
                }
                try {
                    // The command uses user_role "host", or is empty when no role is given.
                    String command = TextUtils.isEmpty(operator_role) ? "" : (new JSONObject().put("operator_role", operator_role).put("user_role", "host")).toString();
                    OrderCommand singalOcOne = OrderCommand.newBuilder()
                            .addAllCallUser(accountIDs)
                            .setFlag(Integer.parseInt(type))
                            .setRoom(rid)
                            .setCommand(command)
                            .build();

                    // The signal goes to the receivers from the map, not to a group.
                    sendSignal(SignalType.ROOM_USER_SCREEN_SHARE, singalOcOne, receviers, OrderCmdType.SENDET_CMD, null);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (hostScreenShareCallBack != null) {
                    hostScreenShareCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 设置多个主持人录屏权限
     *
     * @param rid                 房间号
     * @param nickName            主持人chatid与信令接收者的对应
     * @param type                开启或者关闭
     * @param operator_role       操作者角色
     * @param hostScreenRecordCallBack 回调
     */
    public void setHostScreenRecord(final String rid, Map<String, String> nickName, final String type, final String operator_role, final ResultListener hostScreenRecordCallBack) {
        // Builds the same parallel key and value lists as setHostScreenShare.
        List<String> accountIDs = new ArrayList<>();
        //  receviers 向其对应不同用户发送的命令receiver
        List<String> receviers = new ArrayList<>();

        for (Map.Entry<String, String> entry : nickName.entrySet()) {
            accountIDs.add(entry.getKey());
            receviers.add(entry.getValue());
        }
        // Only the keys are sent to the server, as JSON.
        liveApi.setHostScreenRecord(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                if (hostScreenRecordCallBack != null) {
                    hostScreenRecordCallBack.onSuccess(data);
                }
                String command;
                // An explicit form of the same rule: no role gives an empty command. A
                // JSONException from put is only printed, and the object is still serialized.
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "host");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }
                // Outside any try, so a non-numeric type throws here after the listener has been
                // called.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                // The signal goes to the receivers collected from the map.
                sendSignal(SignalType.ROOM_USER_SCREEN_RECORD, singalOcOne, receviers, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (hostScreenRecordCallBack != null) {
                    hostScreenRecordCallBack.onError(errorCode, errorMessage);
                }
            }
        });

    }


    /**
     * 设置多个互动者推流权限
     *
     * @param rid                   房间号
     * @param accountIDs            互动者chatid
     * @param groupID               群id
     * @param type                  开启或者关闭
     * @param operator_role         操作者角色
     * @param interactorPushCallBack 回调
     */

    public void setInteractorPush(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener interactorPushCallBack) {
        // The argument order differs from its siblings: the JSON of ids first, then rid, then
        // type.
        liveApi.setInteractorPush(gson.toJson(accountIDs), rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (interactorPushCallBack != null) {
                    interactorPushCallBack.onSuccess(data);

                }
                // An empty role gives an empty command. Otherwise it is
                // {"operator_role":…,"user_role":"interactor"}.
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // The flag is parsed from type with no catch around it.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();

                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(groupID);//群的gid
                // USER_PUSH goes to the group, the same signal setHostPush uses.
                sendSignal(SignalType.USER_PUSH, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorPushCallBack != null) {
                    interactorPushCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 更改多个互动者麦克风使用权限
     *
     * @param rid               房间号
     * @param accountIDs        互动者chatid
     * @param groupID           群id
     * @param type              开启或者关闭
     * @param operator_role     操作者角色
     * @param interactorMicroCallBack 回调
     */

    public void setInteractorMicro(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener interactorMicroCallBack) {
        // Microphone permission for several interactors.
        liveApi.setInteractorMicrophone(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (interactorMicroCallBack != null) {
                    interactorMicroCallBack.onSuccess(data);
                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // The interactors are listed as call users, and the flag carries type.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(groupID);//群id
                // ROOM_USER_MIC goes to the group.
                sendSignal(SignalType.ROOM_USER_MIC, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorMicroCallBack != null) {
                    interactorMicroCallBack.onError(errorCode, errorMessage);
                }

            }
        });
    }

    /**
     * 更改多个互动者摄像头使用权限
     *
     * @param rid                  房间号
     * @param accountIDs           互动者chatid
     * @param groupID              群id
     * @param type                 开启或者关闭
     * @param operator_role        操作者角色
     * @param interactorCameraCallBack 回调
     */

    public void setInteractorCamera(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener interactorCameraCallBack) {
        // Camera permission for several interactors.
        liveApi.setInteractorCamera(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (interactorCameraCallBack != null) {
                    interactorCameraCallBack.onSuccess(data);

                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // The flag comes from parseInt(type), which must be numeric.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();

                groupCmdID.add(groupID);//群id
                // ROOM_USER_CAMERA goes to the group.
                sendSignal(SignalType.ROOM_USER_CAMERA, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorCameraCallBack != null) {
                    interactorCameraCallBack.onError(errorCode, errorMessage);
                }

            }
        });
    }

    /**
     * 多个互动者IM消息权限
     *
     * @param rid               房间号
     * @param accountIDs        互动者chatid
     * @param groupID           群id
     * @param type              开启或者关闭
     * @param operator_role     操作者角色
     * @param interactorIMCallBack 回调
     */

    public void setInteractorIM(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener interactorIMCallBack) {
        // IM permission for several interactors.
        liveApi.setInteractorImMsg(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (interactorIMCallBack != null) {
                    interactorIMCallBack.onSuccess(data);

                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // Same signal shape as the other interactor setters.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();

                groupCmdID.add(groupID);//群id
                // ROOM_USER_IM goes to the group.
                sendSignal(SignalType.ROOM_USER_IM, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorIMCallBack != null) {
                    interactorIMCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 多个互动者屏幕分享
     *
     * @param rid                  房间号
     * @param accountIDs           互动者chatid
     * @param type                 开启或者关闭
     * @param operator_role        操作者角色
     * @param interactorPushCallBack   回调
     */

    public void setInteractorScreenShare(final String rid, final List<String> accountIDs, final String type, final String operator_role, final ResultListener interactorPushCallBack) {
        // Screen-share permission for several interactors. Unlike the host version, there is no
        // map and no group.
        liveApi.setInteractorScreenShare(rid, gson.toJson(accountIDs), type, new ResultListener() {

            @Override
            public void onSuccess(String data) {
                if (interactorPushCallBack != null) {
                    interactorPushCallBack.onSuccess(data);
                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // The affected chat ids are listed as call users.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                // The same chat ids are also the signal targets, so each interactor is signalled
                // directly.
                sendSignal(SignalType.ROOM_USER_SCREEN_SHARE, singalOcOne, accountIDs, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorPushCallBack != null) {
                    interactorPushCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 多个互动者录屏
     *
     * @param rid                    房间号
     * @param accountIDs             互动者chatid
     * @param type                   开启或者关闭
     * @param operator_role          操作者角色
     * @param interactorRecordCallBack   回调
     */
    public void setInteractorScreenRecord(final String rid, final List<String> accountIDs, final String type, final String operator_role, final ResultListener interactorRecordCallBack) {
        // Screen-record permission for several interactors, addressed like the screen-share
        // variant.
        liveApi.setInteractorScreenRecord(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (interactorRecordCallBack != null) {
                    interactorRecordCallBack.onSuccess(data);
                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operator_role", operator_role).put("user_role", "interactor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                // The flag comes from parseInt(type) with no catch.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();

                // Each listed chat id receives ROOM_USER_SCREEN_RECORD directly.
                sendSignal(SignalType.ROOM_USER_SCREEN_RECORD, singalOcOne, accountIDs, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (interactorRecordCallBack != null) {
                    interactorRecordCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 多个仲裁IM消息权限
     *
     * @param rid                  房间号
     * @param accountIDs           仲裁chatid
     * @param groupID              群id
     * @param type                 开启或者关闭
     * @param operator_role        操作者角色
     * @param arbitrIMCallBack         回调
     */

    public void setArbiterIM(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener arbitrIMCallBack) {
        // IM permission for several arbiters.
        liveApi.setArbiterImMsg(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (arbitrIMCallBack != null) {
                    arbitrIMCallBack.onSuccess(data);
                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The command's user_role is "arbiter".
                        jsonObject.put("operator_role", operator_role).put("user_role", "arbiter");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();

                groupCmdID.add(groupID);//群id
                // ROOM_USER_IM goes to the group.
                sendSignal(SignalType.ROOM_USER_IM, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (arbitrIMCallBack != null) {
                    arbitrIMCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 设置多个听众IM消息权限
     *
     * @param rid                     房间号
     * @param accountIDs              听众chatid
     * @param groupID                 群id
     * @param type                    开启或者关闭
     * @param operator_role           操作者角色
     * @param audienceIMCallBack         回调
     */

    public void setAudienceIM(final String rid, final List<String> accountIDs, final String groupID, final String type, final String operator_role, final ResultListener audienceIMCallBack) {
        // IM permission for several audience members.
        liveApi.setAudienceImMsg(rid, gson.toJson(accountIDs), type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (audienceIMCallBack != null) {
                    audienceIMCallBack.onSuccess(data);

                }
                String command;
                if (TextUtils.isEmpty(operator_role)) {
                    command = "";
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The command's user_role is "audience".
                        jsonObject.put("operator_role", operator_role).put("user_role", "audience");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    command = jsonObject.toString();
                }

                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addAllCallUser(accountIDs)
                        .setFlag(Integer.parseInt(type))
                        .setCommand(command)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();

                groupCmdID.add(groupID);//群id
                // ROOM_USER_IM goes to the group, the same signal the other IM setters use.
                sendSignal(SignalType.ROOM_USER_IM, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (audienceIMCallBack != null) {
                    audienceIMCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 权限检查
     *
     * @param room_id           房间号
     * @param is_request        是否申请
     * @param type              权限类型
     * @param permissionCallBack 回调
     */
    public void permissionCheck(String room_id, String is_request, String type, ResultListener permissionCallBack) {
        // The argument order changes to room_id, type, a fixed "2", then is_request.
        liveApi.permissionCheck(room_id, type, "2", is_request, permissionCallBack);
    }

    /*********************************更新用户信息*****************************************/

    /**
     * 空的字段以null传递
     *
     * @param nickname        个人昵称
     * @param avatar          头像链接
     * @param email           邮箱
     * @param need_password   是否需要密码
     * @param password        密码
     * @param creator_camera  拥有者是否开启摄像头  0关闭  1打开
     * @param user_camera     用户是否开启摄像头  0关闭  1打开
     * @param modifyInfoCallBack 回调
     */
    public void modifyUserInfo(String nickname, String avatar, String email, String need_password, String password,
                               String creator_camera, String user_camera, ResultListener modifyInfoCallBack) {
        // Empty strings are turned into null, so "" and null both reach the server as null and
        // "abc" is sent as-is.
        liveApi.modifyInfo(
                TextUtils.isEmpty(nickname) ? null : nickname,
                TextUtils.isEmpty(avatar) ? null : avatar,
                TextUtils.isEmpty(email) ? null : email,
                TextUtils.isEmpty(need_password) ? null : need_password,
                TextUtils.isEmpty(password) ? null : password,
                TextUtils.isEmpty(creator_camera) ? null : creator_camera,
                TextUtils.isEmpty(user_camera) ? null : user_camera, modifyInfoCallBack);

    }

    /**
     * 获取用户信息
     *
     * @param callBack 回调
     */
    public void getUserInfo(ResultListener callBack) {
        // Pass-through for the current user's info.
        liveApi.getInfo(callBack);
    }


    /**
     * 主持人转移
     *
     * @param rid             房间号
     * @param accountID       新主持人id
     * @param gid             群id
     * @param transHostCallBack 回调
     */
    public void transHost(final String rid, final String accountID, final String gid, final ResultListener transHostCallBack) {
        // gson.toJson on a single String yields a quoted JSON string, e.g. abc becomes "\"abc\"".
        liveApi.transferHost(rid, gson.toJson(accountID), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (transHostCallBack != null) {
                    // The listener hears success before the TRANSFER_HOST signal is sent.
                    transHostCallBack.onSuccess(data);
                }
                // The new host is the only call user in the signal.
                OrderCommand singalOcOne = OrderCommand.newBuilder()
                        .addCallUser(accountID)
                        .setRoom(rid)
                        .build();
                List<String> groupCmdID = new ArrayList<>();
                groupCmdID.add(gid);
                // TRANSFER_HOST goes to the group.
                sendSignal(SignalType.TRANSFER_HOST, singalOcOne, groupCmdID, OrderCmdType.SENDET_CMD, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (transHostCallBack != null) {
                    // Forwards server errors. No signal is sent.
                    transHostCallBack.onError(errorCode, errorMessage);
                }
            }
        });

    }

    /**
     * 修改房间中用户名
     *
     * @param rid         房间号
     * @param nickName      房间昵称
     * @param modifyUserNickNameCallBack 回调
     */
    public void modifyRoomUsername(String rid, String nickName, ResultListener modifyUserNickNameCallBack) {
        // Pass-through. Only the nickname inside this room changes.
        liveApi.modifyUserName(rid, nickName, modifyUserNickNameCallBack);
    }

    /**
     * 释放推流位置
     *
     * @param rid       房间号
     * @param type      类型
     * @param releaseStreamPlaceCallBack 回调
     */
    public void releaseStreamPlace(String rid, String type, ResultListener releaseStreamPlaceCallBack) {
        // Pass-through to release a publishing slot.
        liveApi.releaseStreamPlace(rid, type, releaseStreamPlaceCallBack);
    }

    /**
     * 获取用户权限列表
     *
     * @param room_id         房间号
     * @param getUserPermisionCallBack 回调
     */
    public void getUserPermissionList(String room_id, ResultListener getUserPermisionCallBack) {
        // Pass-through for the caller's permissions in a room.
        liveApi.getUserPermissionList(room_id, getUserPermisionCallBack);
    }

    /**
     * 修改个人麦克风状态
     *
     * @param rid           房间号
     * @param type          开启或者关闭
     * @param gid           群id
     * @param user_role     自己的角色
     * @param setMicPermisionCallBack 回调
     */
    public void modifyOwnMicroStatus(final String rid, final String type, final String gid, final String user_role, final ResultListener setMicPermisionCallBack) {
        // Server update first. On success the group is notified through userAction with action 1.
        liveApi.modifyOwnMic(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setMicPermisionCallBack != null) {
                    setMicPermisionCallBack.onSuccess(data);

                }
                // The only target is the group id.
                final List<String> singleChatIDs = new ArrayList<>();
                singleChatIDs.add(gid);
                // Action 1 is the microphone in userAction's numbering.
                userAction(user_role, 1, singleChatIDs, rid, type);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setMicPermisionCallBack != null) {
                    // Forwards server errors. No notification is sent.
                    setMicPermisionCallBack.onError(errorCode, errorMessage);
                }
            }
        });

    }

    /**
     * 修改个人摄像头状态
     *
     * @param rid               房间号
     * @param type              开启或者关闭
     * @param gid               群id
     * @param user_role         自己的角色
     * @param setCamerapermisionCallBack 回调
     */
    public void modifyOwnCameraStatus(final String rid, final String type, final String gid, final String user_role, final ResultListener setCamerapermisionCallBack) {
        // Same as the microphone variant, but userAction gets action 2.
        liveApi.modifyOwnCamera(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (setCamerapermisionCallBack != null) {
                    setCamerapermisionCallBack.onSuccess(data);

                }
                final List<String> singleChatIDs = new ArrayList<>();
                singleChatIDs.add(gid);
                // Action 2 is the camera.
                userAction(user_role, 2, singleChatIDs, rid, type);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (setCamerapermisionCallBack != null) {
                    setCamerapermisionCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 修改个人屏幕分享状态
     *
     * @param rid             房间号
     * @param type            开启或者关闭
     * @param gid             群id
     * @param user_role       自己的角色
     * @param ShareScreenCallBack 回调
     */
    public void modifyOwnScreenShareStatus(final String rid, final String type, final String gid, final String user_role, final ResultListener ShareScreenCallBack) {
        // Same pattern for screen sharing, with action 3.
        liveApi.modifyOwnScreenShare(rid, type, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (ShareScreenCallBack != null) {
                    ShareScreenCallBack.onSuccess(data);

                }
                final List<String> singleChatIDs = new ArrayList<>();
                singleChatIDs.add(gid);
                // Action 3 is screen sharing.
                userAction(user_role, 3, singleChatIDs, rid, type);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (ShareScreenCallBack != null) {
                    ShareScreenCallBack.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 排程房间修改参数
     *
     * @param rid               记录id
     * @param is_pmi            是否要生成pmi   1是 0否
     * @param title             主题标题
     * @param start_time        开始时间
     * @param end_time          结束时间
     * @param duration          时长
     * @param time_zone         时区
     * @param repeat            重复配置
     * @param need_password     是否需要密码   1需要 0不需要
     * @param password          密码
     * @param creator_camera    主持人摄像头设置
     * @param user_camera       用户摄像头设置
     * @param modifyRoomInfoCallBack 回调
     */
    public void modifyArrangeRoomInfo(String rid, String is_pmi, String title,
                                      String start_time, String end_time, String duration, String time_zone, String repeat,
                                      String need_password, String password,
                                      String creator_camera, String user_camera, ResultListener modifyRoomInfoCallBack) {
        // Straight pass-through of every field in the same order.
        liveApi.modifyRoomInfo(rid, is_pmi, title, start_time, end_time, duration, time_zone, repeat, need_password, password, creator_camera, user_camera, modifyRoomInfoCallBack);
    }

    /**
     * 房间内发言
     *
     * @param rid             房间号
     * @param speak_content   发言内容
     * @param nickname        昵称
     * @param sendRoomMsgCallBack 回调
     */
    public void sendRoomMsg(String rid, String speak_content, String nickname, ResultListener sendRoomMsgCallBack) {
        // A REST call, not an IM signal.
        liveApi.sendRoomMsg(rid, speak_content, nickname, sendRoomMsgCallBack);
    }

    /**
     * 添加ZEGO直播流
     *
     * @param room_id  房间号
     * @param env      环境
     * @param zegoStreamCallBack 回调
     */
    public void addZegoStream(String room_id, int env, ResultListener zegoStreamCallBack) {
        // env is forwarded as an int.
        liveApi.addZegoStream(room_id, env, zegoStreamCallBack);
    }

    /**
     * 获取OBS的推流地址
     *
     * @param rid             房间号
     * @param ObsStreamUrlCallBack 回调
     */
    public void getOBSStreamUrl(String rid, ResultListener ObsStreamUrlCallBack) {
        // Pass-through for the OBS push address.
        liveApi.getObsStreamUrl(rid, ObsStreamUrlCallBack);
    }

    /**
     * 删除房间
     */
    public void deleteRoom(String rid, ResultListener deleteRoomCallBack) {
        // Deletes a single room. releaseRoom takes a list.
        liveApi.deleteRoom(rid, deleteRoomCallBack);
    }

    /**
     * 验证是否需要密码
     *
     * @param rid         会议的zego_room_id
     * @param needPwdCallBack 回调
     */
    public void checkNeedPwd(String rid, ResultListener needPwdCallBack) {
        // rid here is the meeting's Zego room id.
        liveApi.checkPassword(rid, needPwdCallBack);
    }

    /**
     * 设置直播房间状态（设置开始或者暂停直播）
     *
     * @param rid            房间号
     * @param type           直播状态
     * @param liveStatusCallBack 回调
     */
    public void setOwnLiveStatus(String rid, String type, ResultListener liveStatusCallBack) {
        // Pass-through for the live status.
        liveApi.setOwnLiveStatus(rid, type, liveStatusCallBack);
    }

    /**
     * 获取群聊会议详情
     *
     * @param gid       群id
     * @param detailCallBack 回调
     */
    public void getRoomCallInfo(String gid, ResultListener detailCallBack) {
        // Null or empty gid is rejected locally with code 5012, without any request.
        if (!TextUtils.isEmpty(gid)) {
            liveApi.getRoomCallInfo(gid, detailCallBack);
        } else {
            if (detailCallBack != null) {
                detailCallBack.onError(5012, "获取群聊通话房间详情失败");
            }
        }
    }


    /**
     * 设置显示模式
     *
     * @param rid              房间号
     * @param type             显示mode
     * @param displayModeCallBack 回调
     */
    public void setDisplayMode(String rid, String type, ResultListener displayModeCallBack) {
        // Pass-through for the display mode.
        liveApi.setDisplayMode(rid, type, displayModeCallBack);
    }


    /**
     * 初始化Zego
     *
     * @param isOut        是否使用外部采集
     * @param initListener 回调
     */
    public void initZego(boolean isOut, final ZegoInitListener initListener) throws SDKException {
        // outSource is stored before the init result is known, so unInitZeog follows this choice
        // even when init fails.
        outSource = isOut;
        ZegoSDK.getInstance().init(isOut, new ZegoInitListener() {
            @Override
            public void success() throws SDKException {
                Logger.d("onSuccess: ===== 初始化成功");
                // Uses imUser, so login must have completed before initZego.
                ZegoSDK.getInstance().setUser(imUser.getName(), imUser.getChat_id());
                // manager is set before hasInit and before the listener runs, so the listener can
                // use getLiveManager right away.
                manager = ZegoSDK.getInstance().getZegoLiveManager();
                hasInit = true;
                // The caller is notified only after the internal state is ready.
                if (initListener != null) {
                    initListener.success();
                }


            }

            @Override
            public void fail(SdkError errorMessage) {
                if (initListener != null) {
                    // On failure, manager and hasInit keep their previous values.
                    initListener.fail(errorMessage);
                }
            }
        });
    }

    /**
     * 获取直播sdk,使用sdk中直播方法时必须先初始化
     */
    public ILiveManager getLiveManager() {
        // Returns manager only between a successful initZego and the next unInitZeog. Otherwise it
        // logs and returns null.
        if (hasInit) {
            return manager;
        } else {
            Logger.d("尚未初始化");
        }
        return null;
    }

    /**
     * 获取直播sdk中的ZegoLiveRoom，
     * 例如：使用zego推流回调，预览流回调  使用sdk中的ZegoLiveRoom之前必须先初始化
     */
    public ZegoLiveRoom getZegoLiveRoom() {
        // Depends only on manager being non-null. unInitZeog does not clear manager.
        ZegoLiveRoom zeogRoom = null;
        if (manager != null) {
            zeogRoom = manager.getZegoRoom();
        }
        return zeogRoom;
    }

    /**
     * 退出房间时所需要做的操作
     */
    public void unInitZeog() {
        // With external capture, the capture factory is removed and the shared factory's media
        // projection is cleared when one is set.
        if (outSource) {
            ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);
            if (factory != null) {
                factory.setMediaProjection(null);
            }
        }
        // The SDK is uninitialized only if initZego succeeded earlier.
        if (hasInit) {
            ZegoSDK.getInstance().unInit();
        }
        // Cleared unconditionally, so later getLiveManager calls return null.
        hasInit = false;
    }

    /**
     * 开启/关闭视频推流
     */
    public int muteVideoPublish(boolean bMute) {
        // Direct delegation. manager must be set by initZego, or the call fails with a
        // NullPointerException.
        return manager.muteVideoPublish(bMute);
    }

    /**
     * 设置App方向
     */
    public void setAppOrientation(int orientation) {
        // Goes to ZegoSDK directly, so it does not need manager.
        ZegoSDK.getInstance().setAppOrientation(orientation);

    }

    /**
     * 启动本地预览悬浮画面
     *
     * @return true 操作成功
     */
    public boolean doPreview(ILiveView livePreviewView) {
        // Needs manager. The view is where the local preview is drawn.
        return manager.startPreview(livePreviewView);
    }

    /**
     * 停止本地预览悬浮画面
     *
     * @return true 操作成功
     */
    public boolean stopPreview() {
        // Needs manager. Returns the SDK's success flag.
        return manager.stopPreview();
    }

    /**
     * 开始推流
     *
     * @return true 操作成功
     */
    public boolean doPublish(String steamID, String extraInfo) {
        // A null or empty stream id returns false without calling manager.
        if (TextUtils.isEmpty(steamID)) {
            Logger.d("doPublish:  =====推流的id不能为空");
            return false;
        }
        return manager.startPublishStream(steamID, extraInfo);
    }

    /**
     * Overload without extra info and without the empty-id check.
     */
    public boolean doPublish(String steamID) {
        return manager.startPublishStream(steamID);
    }

    /**
     * 更新流的额外附加信息
     *
     * @return true 操作成功
     */
    public boolean updateStreamExtraInfo(String content) {
        // Updates extra info on the stream being published.
        return manager.updateStreamExtraInfo(content);
    }

    /**
     * 停止推流
     *
     * @return true 操作成功
     */
    public boolean stopPublish() {
        // Also called by leaveMeeting before the Zego room is left.
        return manager.stopPublishStream();
    }

    /**
     * 播放流
     *
     * @return true 操作成功
     */
    public boolean startPlayingStream(String streamID, ILiveView playView) {
        // Plays a remote stream into the given view.
        return manager.startPlayingStream(streamID, playView);
    }

    /**
     * 停止播放流
     *
     * @return true 操作成功
     */
    public boolean stopPlayingStream(String streamID) {
        // Stops the stream with that id.
        return manager.stopPlayingStream(streamID);
    }

    /**
     * 以下设置按钮请在业务中进行判断  是否属于此角色的权限
     */

    /**
     * 设置麦克风，根据自己角色作相应的操作
     *
     * @return true 操作成功
     */
    public boolean setMic(boolean bMicOn) {
        // Permission checks are left to the caller. This only switches the local device.
        return manager.setMic(bMicOn);
    }

    /**
     * 设置喇叭，根据自己角色作相应的操作
     *
     * @return true 操作成功
     */
    public boolean setBuiltInSpeakerOn(boolean bBuiltInSpeakerOn) {
        // Chooses between the built-in speaker and the earpiece.
        return manager.setBuiltInSpeakerOn(bBuiltInSpeakerOn);
    }

    /**
     * 设置前后置摄像头
     *
     * @return true 操作成功
     */
    public boolean setFrontCamera(boolean bFrontCam) {
        // true selects the front camera.
        return manager.setFrontCamera(bFrontCam);
    }

    /**
     * 根据自己角色，开关摄像头
     */
    public boolean setCamera(boolean bEnableCamera) {
        // Switches the camera on or off, without any permission check.
        return manager.setCamera(bEnableCamera);
    }

    /**
     * 根据自己角色，开关扬声器
     */
    public boolean setSpeaker(boolean bEnableSpeaker) {
        // Switches the speaker on or off, without any permission check.
        return manager.setSpeaker(bEnableSpeaker);
    }


    /**
     * 房间内监听
     *
     * @param listener
     */
    public void setRoomListener(IZegoRoomCallback listener) {
        // A null listener is ignored, so the previous room listener stays in place.
        if (listener != null) {
            manager.setRoomListener(listener);
        }
    }

    /**
     * zego 拉流回调
     *
     * @param listener
     */
    public void playListener(IZegoLivePlayerCallback listener) {
        // Unlike setRoomListener, null is passed through to manager.
        manager.setPlayerListener(listener);

    }

    /**
     * zego 推流的回调
     *
     * @param listener
     */
    public void pushListener(IZegoLivePublisherCallback listener) {
        // Null is also passed through unchecked.
        manager.setPublishListener(listener);

    }

    /**
     * 设置音浪监听回调
     *
     * @param cycle    监听周期（毫秒）
     * @param listener 为null时停止监听
     */
    public void setSoundLevelListener(int cycle, SoundLevelListener listener) {
        // The cycle is applied even when listener is null and the monitor is being stopped.
        ZegoSoundLevelMonitor.getInstance().setCycle(cycle);
        if (listener != null) {
            // Stored in a field so that a later call with null can silence the installed callback.
            soundLevelListener = listener;
            ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
                @Override
                public void onSoundLevelUpdate(final ZegoSoundLevelInfo[] soundLevelInfos) {
                    // Drops updates that arrive after the listener was cleared.
                    if (soundLevelListener == null) {
                        return;
                    }
                    // The full array is forwarded first, then the loudest entry.
                    soundLevelListener.onSoundLevelUpdate(soundLevelInfos);
                    // An empty array is reported as a null maximum.
                    if (soundLevelInfos.length == 0) {
                        soundLevelListener.maxSoundLevelInfoUpdate(null);
                    } else if (soundLevelInfos.length == 1) {
                        soundLevelListener.maxSoundLevelInfoUpdate(soundLevelInfos[0]);
                    } else {
                        // A linear scan for the highest soundLevel. The strict comparison keeps
                        // the first of equal maxima, e.g. levels [3,7,7] pick the entry at index
                        // 1.
                        ZegoSoundLevelInfo soundLevelInfo = null;
                        for (int i = 0; i < soundLevelInfos.length; i++) {
                            if (soundLevelInfo == null) {
                                soundLevelInfo = soundLevelInfos[i];
                            } else {
                                if (soundLevelInfo.soundLevel < soundLevelInfos[i].soundLevel) {
                                    soundLevelInfo = soundLevelInfos[i];
                                }
                            }
                        }
                        soundLevelListener.maxSoundLevelInfoUpdate(soundLevelInfo);
                    }
                }

                @Override
                public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
                    // The local capture level is forwarded separately from the remote levels.
                    if (soundLevelListener != null) {
                        soundLevelListener.onCaptureSoundLevelUpdate(zegoSoundLevelInfo);
                    }
                }

            });
            // The monitor is started only after the callback is installed.
            ZegoSoundLevelMonitor.getInstance().start();
        } else {
            // Stopping comes first, then the field and the callback are cleared.
            ZegoSoundLevelMonitor.getInstance().stop();
            soundLevelListener = null;
            ZegoSoundLevelMonitor.getInstance().setCallback(null);
        }


    }


    /**
     * 发送用户自身状态变化的通知
     *
     * @param userRole      用户角色
     * @param actionType    操作类型 1 麦克风 2摄像头 3屏幕分享
     * @param signalReplys  信令接收者
     * @param roomID        房间号
     * @param enable        开启或者关闭
     */
    void userAction(String userRole, int actionType, List<String> signalReplys, String roomID, String enable) {
        // The command is {"user_role":…,"action":n}. For example, the camera with role "host"
        // gives {"user_role":"host","action":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_role", userRole).put("action", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enable must be numeric. "1" gives flag 1, and a non-numeric value throws from parseInt.
        final OrderCommand singalOcFour = OrderCommand.newBuilder()
                .setFlag(Integer.parseInt(enable))
                .setRoom(roomID)
                .setCommand(jsonObject.toString())
                .build();

        // Always ROOM_USER_ACTION_NOTIFY, with no result listener.
        sendSignal(SignalType.ROOM_USER_ACTION_NOTIFY, singalOcFour, signalReplys, OrderCmdType.SENDET_CMD, null);

    }


    /**
     * @param singalSubType 信令类型
     * @param ocData        ws的OrderCommand
     * @param onlySignalRef 发送给的人  单聊为chatid   群聊为gid
     * @param sendWsCmdType 信令的消息类型
     * @param sendMsgResultListener 发送结果回调
     */
    void sendSignal(int singalSubType, MessageProtocol.OrderCommand ocData, List<String> onlySignalRef, OrderCmdType sendWsCmdType, WsSendMessageListener sendMsgResultListener) {
        // Every signal in this class goes through here to the IM message client. The listener may
        // be null, and many callers pass null.
        IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(onlySignalRef, singalSubType, ocData, sendWsCmdType, sendMsgResultListener);
    }

    /**
     * Raw state value: 0, 1 or 2, as described on the field.
     */
    public int getINIT() {
        return init;
    }

    /**
     * Used by init to move through its states.
     */
    public void setINIT(int INIT) {
        this.init = INIT;
    }

    /**
     * Read by login's guard and by checkLogin.
     */
    public int getLogin() {
        return login;
    }

    /**
     * Every login outcome sets this, and loginOut resets it to 0.
     */
    public void setLogin(int login) {
        this.login = login;
    }

    /**
     * Throws unless init has finished. A call made while init is still running (state 1) also
     * fails.
     */
    private void checkInit() throws SDKException {
        if (getINIT() != 2) {
            throw new SDKException("音视频sdk尚未初始化");
        }
    }

    /**
     * Throws unless login reached state 2. State 1 (in flight) fails too.
     */
    private void checkLogin() throws SDKException {
        if (getLogin() != 2) {
            throw new SDKException("音视频sdk尚未登录");
        }
    }

    /**
     * Helper for the cleanup paths. "{\"id\":\"42\"}" gives "42", text without an id gives an
     * empty string, and unparsable text gives null.
     */
    private String optRoomId(String data) {
        try {
            return new JSONObject(data).optString("id");
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Public capture factory assigned from outside. unInitZeog clears its media projection when
     * external capture is in use.
     */
    public MyVideoCaptureFactory factory = null;


}
