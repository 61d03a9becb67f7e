/*
 * Shows an ongoing one-to-one audio or video call in a system overlay window. The window starts
 * small and draggable and expands to full screen on a tap. A caller binds, gets MyServiceBind and
 * calls start. start inflates the overlay, fills in the peer's name and avatar, starts two
 * chronometers from the elapsed seconds, registers room callbacks and plays the remote stream. The
 * fields chatType and isfullScreen are shared by the touch handler, the buttons and the room
 * callbacks, and showUI redraws visibility from them. leave ends the stream and room, removes the
 * overlay, saves the call message with its duration, broadcasts it and stops the service.
 */
package com.cydaza.im_component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.callback.SaveCallback;

public class ChatService extends Service {
    RelativeLayout relative;
    Chronometer big_timer;
    Chronometer defult_audio_timer;
    TextView exit_phone;
    TextView vedio_change_audio;
    TextView mic_tv;
    TextView hands_free_tv;
    TextView chat_camera_tv;
    RelativeLayout progress_info_rel;
    ImageView progress_info_head_img;
    TextView progress_info_name_tv;
    ImageView change_window_img;
    RelativeLayout control_rel;
    RelativeLayout audio_defult_rel;
    WindowManager.LayoutParams params;
    WindowManager windowManager;
    /**
     * Raw screen position recorded at ACTION_DOWN, compared at ACTION_UP to tell a tap from a
     * drag.
     */
    int x, y;
    /**
     * 0 means video and 1 means audio in showUI and updateImSdkMessage; the shown code only ever
     * moves it from 0 to 1.
     */
    int chatType = 0;
    /**
     * Stays -1 if the system dimension is not found, so the drag offset then adds one pixel
     * instead of subtracting the bar.
     */
    int statusBarHeight = -1;
    LiveView myliveview;
    LiveView small_vedio;
    /**
     * Seconds the call had already run before this service took over; used to offset both
     * chronometers.
     */
    int startTimer;
    String streamId;
    String roomInfo;
    IMSdkMessage imSdkMessage;
    MyServiceBind bind = new MyServiceBind();
    private LiveClient liveClient;
    private String userInfo;
    boolean isfullScreen = false;
    private boolean frontCamera = false;
    private boolean enableMic = true;//麦克风状态打开
    private boolean isHandFree = false;//免提关闭

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return bind;
    }

    /**
     * Binder handed to clients in onBind; it exposes the service and the two entry points that
     * start and end the call.
     */
    public class MyServiceBind extends Binder {
        public Service getService() {
            return ChatService.this;
        }

        /**
         * Must be called before close, because leave uses the LiveClient, room and user stored by
         * start.
         */
        public void start(String streamId, int type, IMFriend imFriend, int startTimer, IMSdkMessage imSdkMessage, String roomInfo, LiveClient liveClient) {
            ChatService.this.start(streamId, type, imFriend, startTimer, imSdkMessage, roomInfo, liveClient);
        }

        public void close() {
            leave();
        }
    }

    /**
     * Builds the overlay window, looks up its views and installs the drag-and-tap handler; start
     * calls it before touching any view field.
     */
    public void creatFlowView() {
        params = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath while the call floats
        // on top.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, params.x and params.y are plain offsets from the top-left corner,
        // which the drag code relies on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = DensityUtil.dip2px(this, 100);
        params.height = DensityUtil.dip2px(this, 150);
        relative = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.service_float_vedio_chatl, null);
        windowManager.addView(relative, params);
        relative.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Reads the platform's status bar height by resource name; an id of 0 means it was not
        // found and the default is kept.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Must run before any listener or showUI call, since those read the view fields assigned
        // in initView.
        initView(relative);

        //拖动悬浮窗，点击后全屏
        relative.setOnTouchListener((v, event) -> {
            // While small, every touch event moves the window so the finger sits 150 px right of
            // and below its corner; for example, a touch at raw (500, 800) with a 60 px bar puts
            // the window at (350, 590).
            if (!isfullScreen) {

                params.x = (int) event.getRawX() - 150;
                params.y = (int) event.getRawY() - 150 - statusBarHeight;

                windowManager.updateViewLayout(relative, params); //刷新显示
            }

            // Only x is compared, so a release at the same raw x as the press counts as a tap even
            // if y changed: press at x=400 and release at 400 expands, release at 401 does not.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    int nowX = (int) event.getRawX();
                    if (x == nowX) {
                        if (!isfullScreen) {
                            isfullScreen = true;
                            setFullScreen(windowManager, params, relative);
                            showUI(isfullScreen, chatType);
                        }

                    }
                    break;
            }
            return false;
        });
    }



    /**
     * The overlay is created first so the name, avatar and timer views exist before they are
     * filled in.
     */
    public void start(String streamId, int type, IMFriend imFriend, int startTimer, IMSdkMessage imSdkMessage, String roomInfo, LiveClient liveClient) {

        creatFlowView();
        this.liveClient = liveClient;
        this.chatType = type;
        this.startTimer = startTimer;
        this.imSdkMessage = imSdkMessage;
        this.roomInfo = roomInfo;
        this.streamId = streamId;
        if (!imFriend.getName().isEmpty()){
            progress_info_name_tv.setText(imFriend.getName());
        }
        ImageUtils.getInstance().showUrl(imFriend.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, progress_info_head_img);//获取头像
        this.userInfo = imFriend.getAccount_id();
        // Backdating the base by startTimer seconds makes the chronometer continue the call
        // length; with startTimer 65 it shows 01:05 at once.
        big_timer.setBase(SystemClock.elapsedRealtime() - this.startTimer * 1000);
        defult_audio_timer.setBase(SystemClock.elapsedRealtime() - this.startTimer * 1000);
        big_timer.start();
        defult_audio_timer.start();
        // isfullScreen is still false here, so the call first appears in the minimized layout.
        showUI(isfullScreen, chatType);
        liveClient.setRoomListener(new IZegoRoomCallback() {
                                       @Override
                                       public void onKickOut(int reason, String roomID, String customReason) {

                                       }

                                       @Override
                                       public void onDisconnect(int errorCode, String roomID) {
                                       }

                                       @Override
                                       public void onReconnect(int errorCode, String roomID) {
                                       }

                                       @Override
                                       public void onTempBroken(int errorCode, String roomID) {
                                       }

                                       @Override
                                       public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                                           // Any deletion update ends the whole call, whichever
                                           // stream in the list was removed.
                                           if (type == 2002) {//流被删除
                                               leave();
                                           }
                                       }

                                       @Override
                                       public void onStreamExtraInfoUpdated(ZegoStreamInfo[] allStream, String roomID) {
                                           // Only the first stream's extra info is read and parsed
                                           // as JSON holding status_code.
                                           String info = allStream[0].extraInfo;
                                           int status_code = 1001;
                                           // If parsing fails the default 1001 stays and the view
                                           // switches to audio; if the JSON lacks the key, optInt
                                           // gives 0 and nothing changes.
                                           try {
                                               JSONObject jsonObject=new JSONObject(info);
                                               status_code= jsonObject.optInt("status_code");
                                           }catch (JSONException e){
                                               e.printStackTrace();
                                           }
                                           // 1001 is the value the local video-to-audio button
                                           // sends through changeState, so both ends of the call
                                           // switch to the audio layout.
                                           if (status_code == 1001) {//音频
                                               chatType=1;
                                               showUI(isfullScreen, chatType);
                                           }
                                       }

                                       @Override
                                       public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
                                       }
                                   }
        );
        // Plays the peer's stream into the large view; the returned flag is only logged.
        boolean flag = liveClient.startPlayingStream(this.streamId, myliveview);
        Log.e("ChatService", "start: =======service拉流状态:" + flag + "\n 拉流Id" + this.streamId);
    }

    /**
     * Builds the stream extra info sent to the peer, such as {"status_code":1001}; returns an
     * empty string only if the JSON put fails.
     */
    public String changeState(int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status_code", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return object.toString();
    }

    /**
     * Publishing and playback are stopped before leaving the room, and the success and error paths
     * do the same cleanup, so the overlay is removed and the message saved either way.
     */
    public void leave() {
        liveClient.stopPublish();
        liveClient.stopPlayingStream(this.streamId);
        liveClient.leaveSingleChatRoom(this.roomInfo, this.userInfo,false, new ResultListener() {
            @Override
            public void onSuccess(String message) {
                if (relative != null) {
                    windowManager.removeView(relative);
                }
                updateImSdkMessage(chatType, imSdkMessage);
                // The engine is torn down after the asynchronous message save has been queued.
                liveClient.unInitZeog();
            }

            @Override
            public void onError(int code, String message) {
                if (relative != null) {
                    windowManager.removeView(relative);
                }
                updateImSdkMessage(chatType, imSdkMessage);
                liveClient.unInitZeog();
            }
        });
    }

    /**
     * An unknown chatType only logs and keeps the message's previous type; the text becomes the
     * call-length label, a space and the chronometer text, such as "… 01:05".
     */
    private void updateImSdkMessage(int chatType, IMSdkMessage imSdkMessage) {
        switch (chatType) {
            case 0://视频
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
                break;
            case 1://音频
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue());
                break;
            default:
                Logger.d("chatService 更新消息类型错误，未知类型");
                break;
        }
        imSdkMessage.setMsg(getString(R.string.text_chat_length) + " " + big_timer.getText().toString()); //通话时长
        // LitePal updates the row matching this conversation and message id, or saves it if none
        // matches.
        imSdkMessage.saveOrUpdateAsync("conversionId = ? and msgid = ?", imSdkMessage.getConversionId(), String.valueOf(imSdkMessage.getMsgid()))
                .listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Receivers of this action read the updated message from the "message"
                        // extra.
                        Intent intent = new Intent("intent.action.singleChatResult.message");
                        intent.putExtra("message", imSdkMessage);
                        sendBroadcast(intent);
                        Toast.makeText(getApplicationContext(), getString(R.string.chat_closed), Toast.LENGTH_SHORT).show();
                        // A bound service stops only after its clients have also unbound.
                        stopSelf();
                    }
                });
    }


    /**
     * Resolves every view from the inflated overlay and wires the call controls to LiveClient.
     */
    public void initView(View view) {
        myliveview = view.findViewById(R.id.myliveview);
        small_vedio = view.findViewById(R.id.live_small_vedio);
        control_rel = view.findViewById(R.id.control_rel);
        big_timer = view.findViewById(R.id.big_timer);
        defult_audio_timer = view.findViewById(R.id.defult_audio_timer);
        exit_phone = view.findViewById(R.id.exit_phone);
        vedio_change_audio = view.findViewById(R.id.vedio_change_audio);
        mic_tv = view.findViewById(R.id.mute_tv);
        hands_free_tv = view.findViewById(R.id.hands_free_tv);
        chat_camera_tv = view.findViewById(R.id.chat_camera_tv);
        progress_info_rel = view.findViewById(R.id.progress_info_rel);
        progress_info_head_img = view.findViewById(R.id.progress_info_head_img);
        progress_info_name_tv = view.findViewById(R.id.progress_info_name_tv);
        change_window_img = view.findViewById(R.id.change_window_img);
        audio_defult_rel = view.findViewById(R.id.audio_defult_rel);
        exit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });

        mic_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enableMic starts true, and the icon is swapped to match each new mic state.
                if (enableMic) {///禁止麦克风
                    liveClient.setMic(false);
                    enableMic = false;
                    mic_tv.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.drawable.chat_mute_off),null,null);
                } else {
                    liveClient.setMic(true);
                    enableMic = true;
                    mic_tv.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.drawable.chat_mute_on),null,null);
                }
            }
        });

        // Turns the camera off, tells the peer through stream extra info, then shows the
        // full-screen audio layout; there is no way back to video here.
        vedio_change_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveClient.setCamera(false);
                liveClient.updateStreamExtraInfo(changeState(1001));
                chatType = 1;//通话类型修改 音频通话
                showUI(true, chatType);
            }
        });

        // frontCamera starts false, so the first tap asks for the front camera and each later tap
        // flips it.
        chat_camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frontCamera) {//前置摄像头
                    liveClient.setFrontCamera(false);
                    frontCamera = false;
                } else {
                    liveClient.setFrontCamera(true);
                    frontCamera = true;
                }
            }
        });

        // isHandFree starts false, so the first tap turns the loudspeaker on.
        hands_free_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHandFree) {
                    liveClient.setBuiltInSpeakerOn(false);
                    isHandFree = false;
                } else {
                    isHandFree = true;
                    liveClient.setBuiltInSpeakerOn(true);
                }
            }

        });

        exit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });

        // isfullScreen is cleared after the layout change, which lets the touch handler resume
        // dragging the small window.
        change_window_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSamllWindow(windowManager, params, view);
                showUI(false, chatType);
                isfullScreen = false;
            }
        });
    }

    /**
     * Derives every control's visibility from the window mode and call type; callers pass the mode
     * they want rather than the field.
     */
    public void showUI(boolean fullScreen, int type) {
        if (fullScreen) {
            change_window_img.setVisibility(View.VISIBLE); // 最小化
            control_rel.setVisibility(View.VISIBLE); //控制面板显示
            if (type == 0) {
                audio_defult_rel.setVisibility(View.GONE);
                myliveview.setVisibility(View.VISIBLE);
                small_vedio.setVisibility(View.VISIBLE);
                // Full-screen video also starts the local camera preview in the small inset view.
                liveClient.doPreview(small_vedio);
                vedio_change_audio.setVisibility(View.VISIBLE); //切换语音
                mic_tv.setVisibility(View.GONE);
                chat_camera_tv.setVisibility(View.VISIBLE);
                hands_free_tv.setVisibility(View.GONE);
            } else {
                // Full-screen audio shows the peer's name and avatar panel in place of both video
                // views.
                audio_defult_rel.setVisibility(View.GONE);
                vedio_change_audio.setVisibility(View.GONE);
                mic_tv.setVisibility(View.VISIBLE);
                chat_camera_tv.setVisibility(View.GONE);
                hands_free_tv.setVisibility(View.VISIBLE);
                progress_info_rel.setVisibility(View.VISIBLE);
                myliveview.setVisibility(View.GONE);
                small_vedio.setVisibility(View.GONE);
                // The camera is switched off each time the full-screen audio layout is shown.
                liveClient.setCamera(false);
            }
        } else { //最小化
            // Minimized, all controls and the peer panel are hidden; video keeps only the remote
            // view and audio shows the panel with the audio timer.
            change_window_img.setVisibility(View.GONE);
            control_rel.setVisibility(View.GONE);
            progress_info_rel.setVisibility(View.GONE);
            if (type == 0) {
                myliveview.setVisibility(View.VISIBLE);
                small_vedio.setVisibility(View.GONE);
                change_window_img.setVisibility(View.GONE);
            } else {
                myliveview.setVisibility(View.GONE);
                audio_defult_rel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing is released here; the stream, room and overlay are cleaned up in leave.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //最小化
    public void setSamllWindow(WindowManager windowManager, WindowManager.LayoutParams params, View rel) {

        // Returns the window to the top-left corner at the same 100 by 150 dp size used by
        // creatFlowView.
        params.x = 0;
        params.y = 0;
        params.width = DensityUtil.dip2px(this, 100);
        params.height = DensityUtil.dip2px(this, 150);
        windowManager.updateViewLayout(rel, params);
    }

    //全屏
    public void setFullScreen(WindowManager windowManager, WindowManager.LayoutParams params, View rel) {
        // -1 is MATCH_PARENT, so the overlay grows to fill the screen in both directions.
        params.width = -1;
        params.height = -1;
        windowManager.updateViewLayout(rel, params);
    }
}
