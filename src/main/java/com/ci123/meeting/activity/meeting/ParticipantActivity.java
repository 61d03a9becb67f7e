/*
 * Shows the participant list of the current meeting and lets a host act on one participant through
 * a bottom popup. onCreate wires the views and registers a SignallingListener on
 * InMeetingActivity, so meeting signals refresh or close this screen. It then loads the room user
 * list from LiveApi into dataList, which MyAdapter renders. Host actions pair a LiveApi call that
 * changes room state with an IM order message, sent to the selected member's chat id or to the
 * meeting group. Several actions also write the shared InMeetingActivity.meetingObject and save it
 * by room_id. The select field carries the tapped participant from the list click into
 * initActionsWindow and into every action callback.
 */
package com.ci123.meeting.activity.meeting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.ciimageloader.CIImageLoader;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomUserEntity;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.listener.RoomUserListCallback;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.listener.PartipantChangeListener;
import com.ci123.meeting.activity.listener.SignallingListener;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.MessageProtocol.OrderMessage;

import java.io.Serializable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会议室内：参与者管理模块
 *
 */
public class ParticipantActivity extends AppCompatActivity {

    private static final int HOST_REMOVE_USER = 30; // 主持人移除成员
    /**
     * AllowRecordClickListener sends this order code from outside the class, which its
     * package-private access allows.
     */
    static final int HOST_ALLOW_SCREEN_RECORDING = 14;  // 主持人允许成员录制屏幕
    private static final int HOST_FORBID_SCREEN_RECORDING = 15;  // 主持人不允许成员录制屏幕
    private static final int HOST_FORBID_USER_CAMERA = 18;  // 主持人关闭成员视频
    private static final int HOST_OPEN_ALL_MUTE = 19; // 打开全员静音
    private static final int HOST_CLOSE_ALL_MUTE = 20; // 关闭全员静音
    private static final int HOST_REQUEST_USER_MIC = 16; // 主持人请求成员开启麦克风
    private static final int HOST_REQUEST_USER_CAMERA = 17;  // 主持人请求成员开启摄像头
    public static final int HOST_LOCK_USER_MIC = 11; // 锁定用户麦克风
    public static final int HOST_UNLOCK_USER_MIC = 12; // 解除锁定用户麦克风
    public static final int HOST_SET_USER_TO_HOST = 13; // 设置成主持人

    private ImageView btnBack;
    private TextView tvTitle;
    private TextView btnCancelSilentAll;
    private TextView btnInvite;
    private TextView btnSilentAll;
    private ListView lvParticipant;
    private PopupWindow inviteWindow;
    /**
     * Rebuilt by initActionsWindow on each host tap of a row. AllowRecordCallback dismisses it
     * directly through this package-private field.
     */
    PopupWindow actionsWindow;
    private MyAdapter adapter;
    /**
     * Backing list of MyAdapter, which reads it on every call. Refreshes clear and refill it in
     * place and never reassign it, so the adapter and the Serializable cast in initInviteWindow
     * always see this same ArrayList.
     */
    private List<RoomUserEntity> dataList = new ArrayList<>();
    private LiveApi meetingClient = LiveApi.getInstance();
    /**
     * Never assigned in this class. Each use checks it for null before calling closeMic or
     * setHost.
     */
    public static PartipantChangeListener partipantChangeListener;
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private LiveApi roomAclClient = LiveApi.getInstance();

    /**
     * Set by the list click handler before initActionsWindow runs. The popup's callbacks and
     * AllowRecordCallback read this field at the moment they run, not a copy taken at tap time.
     */
    RoomUserEntity select = null; // 弹窗选中的项

    /**
     * Reused by the camera actions: cleared, filled with the selected account id, and for banning
     * serialized by Gson into a one-element JSON array such as ["42"].
     */
    private List<String> selectAccountIds = new ArrayList<>();  // 弹窗选中的accountId

    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg),this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        // initView must run first because initListener and initData use the view fields it
        // assigns. inviteWindow is built last, but that is safe because it is only shown on a
        // click, after onCreate returns.
        initView();
        initListener();
        initData();
        initInviteWindow();
    }

    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        lvParticipant = findViewById(R.id.lv_participant);
        btnInvite = findViewById(R.id.btn_invite);
        btnSilentAll = findViewById(R.id.btn_silent_all);
        btnCancelSilentAll = findViewById(R.id.btn_cancel_silent_all);
        adapter = new MyAdapter();
        lvParticipant.setAdapter(adapter);
    }


    private void initListener() {
        // Replaces the static listener InMeetingActivity holds, so meeting signals reach this
        // screen. changeData and changeHost reload the list, finishMeeting closes this activity,
        // and openCameraLater shows a notice dialog. The raw listener(OrderMessage) callback does
        // nothing here.
        InMeetingActivity.signallingListener = new SignallingListener() {
            @Override
            public void changeData() {
                getRoomUserList();
            }

            @Override
            public void finishMeeting() {
                finish();
            }

            @Override
            public void listener(OrderMessage orderMessage) {

            }

            @Override
            public void changeHost() {
                // Reloads the list so role labels update, and shows the mute-all buttons that
                // initData and setHostConfirm hide when the role is not "host".
                getRoomUserList();
                btnSilentAll.setVisibility(View.VISIBLE);
                btnCancelSilentAll.setVisibility(View.VISIBLE);
            }

            @Override
            public void openCameraLater() {
                openCameraLaterDialog();
            }
        };

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // inviteWindow is already built here, because initInviteWindow runs at the end of
                // onCreate.
                inviteWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });



        btnSilentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a stored "2" is refused as a repeat. silentAll stores "1" or "2" depending
                // on its checkbox, so after a "1" the dialog opens again.
                if ("2".equals(InMeetingActivity.meetingObject.getForbidden_microphone_all())) {
                    Toast.makeText(getBaseContext(), "已全部设为静音，请勿重复设置", Toast.LENGTH_SHORT).show();

                } else {
                    silentAll();
                }
            }
        });

        btnCancelSilentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a stored "0" is refused. Both "1" and "2" from silentAll go on to the
                // cancel path.
                if ("0".equals(InMeetingActivity.meetingObject.getForbidden_microphone_all())) {
                    Toast.makeText(getBaseContext(), "全部静音已关闭，请务重复设置", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> reciver = new ArrayList<>();
                    reciver.add(InMeetingActivity.meetingObject.getIm_group_id());
                    OrderCommand.Builder command = OrderCommand.newBuilder();
                    command.setRoom(InMeetingActivity.meetingObject.getRoom_id());
                    // The group order goes out first, and LiveApi.setAllMic with "0" is called
                    // only when that order succeeds. meetingObject is changed and saved by room_id
                    // only after the server call also succeeds, so a failure at either step leaves
                    // the stored value as it was.
                    imMessageClient.sendOrderMessage(reciver, HOST_CLOSE_ALL_MUTE
                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                               @Override
                               public <T> void onSuccess(T s) {

                                   meetingClient.setAllMic(InMeetingActivity.meetingObject.getRoom_id(), "0", new ResultListener() {
                                       @Override
                                       public void onSuccess(String s) {

                                           InMeetingActivity.meetingObject.setForbidden_microphone_all("0");
                                           InMeetingActivity.meetingObject.saveOrUpdate("room_id = ?", InMeetingActivity.meetingObject.getRoom_id());
                                           // show is used because it posts the toast through
                                           // runOnUiThread.
                                           show(s);
                                       }

                                       @Override
                                       public void onError(int errorCode, String errorMsg) {
                                            show(errorMsg);
                                       }
                                   });
                               }

                               @Override
                               public void onfail(int errorCode, String errorMsg) {
                                   show(errorMsg);
                               }
                           });

                }
            }
        });



        lvParticipant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a host gets the actions popup; for any other role a row tap does nothing.
                // The popup is rebuilt on each tap so its buttons match the tapped participant's
                // current statuses.
                if ("host".equals(InMeetingActivity.meetingObject.getRole())) {
                    select = dataList.get(position);
                    initActionsWindow();
                    actionsWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

    }

    private void initData() {

        // The role is read once here. Later changes are applied by changeHost (shows the buttons)
        // and setHostConfirm (hides them).
        btnSilentAll.setVisibility("host".equals(InMeetingActivity.meetingObject.getRole()) ? View.VISIBLE: View.GONE);

        btnCancelSilentAll.setVisibility("host".equals(InMeetingActivity.meetingObject.getRole()) ? View.VISIBLE: View.GONE);

        getRoomUserList();
    }


    private void getRoomUserList() {
        // Requests the user list for the meeting's room id. On success it replaces dataList on the
        // UI thread, writes the count into the title and notifies the adapter; three users give
        // the title 参与者（3）. On error it toasts the SDK message.
        LiveApi.getInstance().getRoomUserList(InMeetingActivity.meetingObject.getRoom_id(), "3"
                , new RoomUserListCallback() {
                    @Override
                    public void onSuccess(List<RoomUserEntity> roomUserEntities) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and refilled because MyAdapter reads
                                // dataList directly rather than a copy.
                                dataList.clear();
                                dataList.addAll(roomUserEntities);
                                tvTitle.setText("参与者（" + dataList.size() + "）");
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onErorr(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }




    private void initInviteWindow() {
        // Built once per activity and reused for every invite click. Each of its three buttons
        // dismisses it after doing its work.
        View inviteView = getLayoutInflater().inflate(R.layout.pop_meeting_in_invite, null, false);
        TextView btnCancel = inviteView.findViewById(R.id.btn_cancel);
        TextView btnCopy = inviteView.findViewById(R.id.btn_copy);
        TextView btnContact = inviteView.findViewById(R.id.btn_invite_contact);
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands InviteActivity the current participants together with the zego room id.
                // dataList is the ArrayList created at field init, which implements Serializable.
                intent.putExtra("users", (Serializable) dataList);
                intent.setClass(getBaseContext(), InviteActivity.class);
                intent.putExtra("zego_room_id", InMeetingActivity.meetingObject.getZego_room_id());
                startActivity(intent);
                inviteWindow.dismiss();
            }
        });

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the zego room id to the clipboard as plain text under the label "Label".
                ClipData clipData = ClipData.newPlainText("Label", InMeetingActivity.meetingObject.getZego_room_id());
                clipboardManager.setPrimaryClip(clipData);
                inviteWindow.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteWindow.dismiss();
            }
        });
        // Full-screen window with an empty background and outside touches enabled. Apart from the
        // three buttons, touching outside its content also closes it.
        inviteWindow = new PopupWindow(inviteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inviteWindow.setBackgroundDrawable(new BitmapDrawable());
        inviteWindow.setOutsideTouchable(true);
        inviteWindow.setTouchable(true);
    }

    private void initActionsWindow() {
        // Inflates a fresh layout on every call, so the button wiring and visibilities reflect the
        // current select. A tap anywhere on the root view closes the popup.
        View inviteView = getLayoutInflater().inflate(R.layout.pop_participant_actions, null, false);

        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsWindow.dismiss();
            }
        });

        TextView tvSelect = inviteView.findViewById(R.id.tv_select);//  选中的项
        TextView btnSilent = inviteView.findViewById(R.id.btn_silent); //  静音(关闭麦克风)
        TextView btnCancelSilent = inviteView.findViewById(R.id.btn_cancel_silent); // 取消静音(请求打开麦克风)
        TextView btnSetHost = inviteView.findViewById(R.id.btn_set_host); //  设为主持人
        TextView btnAllowRecord = inviteView.findViewById(R.id.btn_allow_record); //  允许录制屏幕
        TextView btnRequestCamera = inviteView.findViewById(R.id.btn_request_open_camera); //  请求成员打开摄像头
        TextView btnBannedCamera = inviteView.findViewById(R.id.btn_banned_camera); //  禁用成员摄像头
        TextView btnRemove = inviteView.findViewById(R.id.btn_remove); //  移出会议
        TextView btnCancel = inviteView.findViewById(R.id.btn_cancel); //  取消

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsWindow.dismiss();
            }
        });

        tvSelect.setText(select != null ? select.getNickname() : "");
        // Own row: only the self-mute button can appear, shown when the own microphone status is
        // "1". It calls partipantChangeListener.closeMic instead of sending an order. Every host
        // action button is hidden; Cancel stays.
        if (select.getChat_id().equals(imUser.getChat_id())) {
            btnSilent.setVisibility(select != null && "1".equals(select.getMicrophone_status()) ? View.VISIBLE : View.GONE);
            btnCancelSilent.setVisibility(View.GONE);
            btnBannedCamera.setVisibility(View.GONE);
            btnRequestCamera.setVisibility(View.GONE);
            btnRemove.setVisibility(View.GONE);
            btnSetHost.setVisibility(View.GONE);
            btnAllowRecord.setVisibility(View.GONE);
            btnSilent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the click does nothing and the popup stays open.
                    if (null != partipantChangeListener) {
                        partipantChangeListener.closeMic();
                        actionsWindow.dismiss();
                    }
                }
            });
        } else {

            // Another participant's row: microphone status "1" shows the lock button and "2" shows
            // the request button. Camera status "1" shows ban and "2" shows request. Any other
            // value hides both buttons of the pair. Set-host, allow-record and remove keep their
            // visibility from the layout.
            btnSilent.setVisibility(select != null && "1".equals(select.getMicrophone_status()) ? View.VISIBLE : View.GONE);
            btnCancelSilent.setVisibility(select != null && "2".equals(select.getMicrophone_status()) ? View.VISIBLE : View.GONE);
            btnBannedCamera.setVisibility(select != null && "1".equals(select.getCamera_status()) ? View.VISIBLE : View.GONE);
            btnRequestCamera.setVisibility(select != null && "2".equals(select.getCamera_status()) ? View.VISIBLE : View.GONE);
            // reciver and command are built once per popup and shared by every action below,
            // including AllowRecordClickListener. The only field set on command is the room id,
            // and each click calls build() again on the same builder.
            List<String> reciver = new ArrayList<>();
            reciver.add(select != null ? select.getChat_id() : "");
            OrderCommand.Builder command = OrderCommand.newBuilder();
            command.setRoom(InMeetingActivity.meetingObject.getRoom_id());

            // 锁定成员麦克风
            btnSilent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled while the order is in flight, so a second tap cannot send a
                    // duplicate. Both callbacks restore it and close the popup.
                    btnSilent.setClickable(false);
                    imMessageClient.sendOrderMessage(reciver, HOST_LOCK_USER_MIC
                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                @Override
                                public <T> void onSuccess(T s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // WsSendMessageListener may run off the UI thread,
                                            // so view changes are posted with runOnUiThread.
                                            btnSilent.setClickable(true);
                                            Toast.makeText(getBaseContext(), "已设为静音", Toast.LENGTH_SHORT).show();
                                            actionsWindow.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onfail(int errorCode, String errorMsg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnSilent.setClickable(true);
                                            Toast.makeText(getBaseContext(), "静音失败", Toast.LENGTH_SHORT).show();
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }
                            });

                }

            });


            // 请求成员打开麦克风
            btnCancelSilent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same disable-send-restore pattern as the lock button. Success closes the
                    // popup silently; failure also toasts the SDK's error message.
                    btnCancelSilent.setClickable(false);
                    imMessageClient.sendOrderMessage(reciver, HOST_REQUEST_USER_MIC
                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                @Override
                                public <T> void onSuccess(T s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnCancelSilent.setClickable(true);
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }

                                @Override
                                public void onfail(int errorCode, String errorMsg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnCancelSilent.setClickable(true);
                                            Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }
                            });

                }
            });

            btnSetHost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes before the confirmation dialog opens. select stays set, and
                    // setHostConfirm reads it when the user confirms.
                    actionsWindow.dismiss();
                    setHostConfirm();
                }
            });


            // This handler lives in separate classes. They reach back into this activity through
            // its package-private fields select and actionsWindow.
            btnAllowRecord.setOnClickListener(new AllowRecordClickListener(this, btnAllowRecord, reciver, command));

            // 请求成员打开摄像头
            btnRequestCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnRequestCamera.setClickable(false);
                    selectAccountIds.clear();
                    selectAccountIds.add(select.getAccount_id());

                    // This action sends only the order and makes no LiveApi call, unlike the ban
                    // action below.
                    imMessageClient.sendOrderMessage(reciver, HOST_REQUEST_USER_CAMERA
                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                @Override
                                public <T> void onSuccess(T s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnRequestCamera.setClickable(true);
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }

                                @Override
                                public void onfail(int errorCode, String errorMsg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnRequestCamera.setClickable(true);
                                            Toast.makeText(getBaseContext(), "请求" + select.getNickname() + "开启视频失败", Toast.LENGTH_SHORT).show();
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }
                            });


                }
            });

            // 禁止成员开启摄像头
            btnBannedCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnBannedCamera.setClickable(false);
                    selectAccountIds.clear();
                    selectAccountIds.add(select.getAccount_id());
                    // The server change comes first: setInteractorCamera gets the JSON account
                    // list and the value "1". Only after it succeeds is HOST_FORBID_USER_CAMERA
                    // sent to the member. If that order then fails, the server change stays in
                    // place and only a failure toast is shown. If the server call fails, the
                    // button is not made clickable again before the popup closes.
                    roomAclClient.setInteractorCamera(InMeetingActivity.meetingObject.getRoom_id(), new Gson().toJson(selectAccountIds)
                            , "1", new ResultListener() {
                                @Override
                                public void onSuccess(String s) {

                                    imMessageClient.sendOrderMessage(reciver, HOST_FORBID_USER_CAMERA
                                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                                @Override
                                                public <T> void onSuccess(T s) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            btnBannedCamera.setClickable(true);
                                                            Toast.makeText(getBaseContext(), select.getNickname() + "的视频已禁止", Toast.LENGTH_SHORT).show();
                                                            actionsWindow.dismiss();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onfail(int errorCode, String errorMsg) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            btnBannedCamera.setClickable(true);
                                                            Toast.makeText(getBaseContext(), select.getNickname() + "的视频禁止失败", Toast.LENGTH_SHORT).show();
                                                            actionsWindow.dismiss();
                                                        }
                                                    });

                                                }
                                            });
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(errorMsg);
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }
                            });

                }
            });

            // 移除会议
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnRemove.setClickable(false);
                    imMessageClient.sendOrderMessage(reciver, HOST_REMOVE_USER
                            , command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                                @Override
                                public <T> void onSuccess(T s) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // select is the object taken from dataList at tap
                                            // time, so remove(Object) finds that row. The list is
                                            // changed locally without reloading from the server.
                                            dataList.remove(select);
                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(getBaseContext(),"您已将"+select.getNickname()+ "移除会议",Toast.LENGTH_SHORT).show();
                                            btnRemove.setClickable(true);
                                            actionsWindow.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onfail(int errorCode, String errorMsg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnRemove.setClickable(true);
                                            Toast.makeText(getBaseContext(), select.getNickname()+ "移除会议失败", Toast.LENGTH_SHORT).show();
                                            actionsWindow.dismiss();
                                        }
                                    });

                                }
                            });

                }
            });
        }


        // A new window replaces the previous one on every call, so each tap gets its own window
        // bound to the current view.
        actionsWindow = new PopupWindow(inviteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionsWindow.setBackgroundDrawable(new BitmapDrawable());
        actionsWindow.setOutsideTouchable(true);
        actionsWindow.setTouchable(true);
    }


    /**
     * Renders dataList one row per participant and uses the position as the item id.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView through a ViewHolder stored in its tag. A reused view may still
            // own a running mic animation, so its task is cancelled before the row is bound again.
            ViewHolder viewHolder = null;
            if (convertView == null) { // 通过复用缓存convertView
                convertView = getLayoutInflater().inflate(R.layout.item_meeting_participant, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RoomUserEntity info = dataList.get(position);

            viewHolder.btnSetCamera.setImageDrawable("1".equals(info.getCamera_status()) ?
                    getDrawable(R.drawable.join_camera_open) : getDrawable(R.drawable.join_camera_close));

            if (null != viewHolder.micTask) {
                viewHolder.micTask.cancel();
                viewHolder.micTask = null;
            }
            if ("1".equals(info.getMicrophone_status())) {
                // 麦克风开启时随机改变图标等级，模拟音量变化
                viewHolder.btnSetMicro.setImageDrawable(viewHolder.micOpen);
                // micOpen is the drawable the layout gave btnSetMicro when the holder was created.
                // It is set back here because a reused row may be showing the closed icon, and the
                // task animates this drawable's level.
                Drawable drawable = viewHolder.micOpen;
                // One Timer thread serves the whole activity. It is created on first need, each
                // open-microphone row adds a task to it, and onDestroy cancels it.
                if (null == timer) {
                    timer = new Timer();
                }
                viewHolder.micTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Math.random() is in [0, 1), so the level is floor(x*10000 - 1), from -1
                        // up to 9998; for example 0.5 gives 4999. The level is applied through
                        // runOnUiThread because TimerTask runs on the Timer's own thread.
                        int level = (int) (Math.floor(Math.random() * 10000 - 1));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drawable.setLevel(level);
                            }
                        });
                    }
                };
                // Runs at once and then every 200 ms, until a rebind cancels this holder's task or
                // onDestroy cancels the timer.
                timer.schedule(viewHolder.micTask, 0, 200);

            } else {
                viewHolder.btnSetMicro.setImageDrawable(getDrawable(R.drawable.join_mic_close));
            }

            // An empty avatar string skips the loader and shows the default image. A failed load
            // falls back to the same default image.
            if (!"".equals(info.getAvatar())) {
                CIImageLoader.with(viewHolder.avatar).load(info.getAvatar()).error(R.drawable.defult_avatar)
                        .centerCrop()
                        .into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(R.drawable.defult_avatar);
            }
            // The suffix comes from two checks: whether the row's chat id is the logged-in user's,
            // and whether the row's role is "host". An own host row reads nickname（主持人、我）, and
            // another host reads nickname（主持人）.
            if (info.getChat_id().equals(imUser.getChat_id())) {
                if ("host".equals(info.getRole())) {
                    viewHolder.name.setText(info.getNickname() + "（主持人、我）");
                } else {
                    viewHolder.name.setText(info.getNickname() + "（我）");
                }

            } else {
                if ("host".equals(info.getRole())) {
                    viewHolder.name.setText(info.getNickname() + "（主持人）");
                } else {
                    viewHolder.name.setText(info.getNickname());
                }
            }


            return convertView;
        }


        /**
         * Caches the row's views, plus the mic drawable and the animation task, so they survive
         * view reuse.
         */
        private class ViewHolder {

            private ImageView avatar;
            private TextView name;
            private ImageView btnSetMicro;
            private ImageView btnSetCamera;
            private Drawable micOpen;
            private TimerTask micTask;


            public ViewHolder(View convertView) {
                avatar = convertView.findViewById(R.id.img_user_avatar);
                name = convertView.findViewById(R.id.tv_username);
                btnSetMicro = convertView.findViewById(R.id.btn_set_micro);
                btnSetCamera = convertView.findViewById(R.id.btn_set_camera);
                // Captured once from the layout, before any closed-mic icon replaces the image.
                micOpen = btnSetMicro.getDrawable();
            }

        }


    }


    private void openCameraLaterDialog() {
        // Single-button notice with no title; the confirm button only closes it.
        new CustomDialog.Builder(ParticipantActivity.this)
                .content("将晚点开启视频")
                .showCancel(false)
                .confirmText("确定")
                .showTitle(false)
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }
                })
                .build().show();
    }


    private void setHostConfirm() {
        new CustomDialog.Builder(ParticipantActivity.this)
                .showTitle(false)
                .showCancel(true)
                .cancelText("取消")
                .confirmText("确定")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                        // Runs only on confirm. transferHost receives the selected account id as a
                        // Gson JSON string, so abc is sent as "abc" with its quotes.
                        meetingClient.transferHost(InMeetingActivity.meetingObject.getRoom_id()
                                , new Gson().toJson(select.getAccount_id()), new ResultListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        OrderCommand.Builder command = OrderCommand.newBuilder();
                                        command.setRoom(InMeetingActivity.meetingObject.getRoom_id());

                                        List<String> reciver = new ArrayList<>();
                                        reciver.add(select.getChat_id());
                                        // Sent with a null listener, so the order's outcome is not
                                        // observed. The local role is cleared in any case.
                                        imMessageClient.sendOrderMessage(reciver, HOST_SET_USER_TO_HOST, command.build(), OrderCmdType.SENDET_CMD, null);
                                        // An empty role makes every "host" check in this class
                                        // false, so row taps stop opening the actions popup. The
                                        // cleared role is saved by room_id.
                                        InMeetingActivity.meetingObject.setRole("");
                                        InMeetingActivity.meetingObject.saveOrUpdate("room_id = ?", InMeetingActivity.meetingObject.getRoom_id());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                btnCancelSilentAll.setVisibility(View.GONE);
                                                btnSilentAll.setVisibility(View.GONE);
                                                Toast.makeText(getBaseContext(), "转让主持人成功", Toast.LENGTH_SHORT).show();
                                                // Reloads the list so the host label moves to the
                                                // new host, then tells partipantChangeListener, if
                                                // set, that this user is no longer host.
                                                getRoomUserList();
                                                if (null != partipantChangeListener) {
                                                    partipantChangeListener.setHost(false);
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getBaseContext(), "转让主持人失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });


                    }
                }).setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
            }
        }).content("您是否要将主持人设为")
                .build().show();
    }

    /**
     * 全员静音
     */
    private void silentAll() {
        // Titled confirmation dialog with a checkbox. Cancel only closes it; confirm reads the
        // checkbox and starts the server call.
        new CustomDialog.Builder(ParticipantActivity.this)
                .title("所有及新加入的参与者将被静音")
                .cancelText("取消")
                .confirmText("全体静音")
                .content("允许参会者解除自我禁言")
                .showTitle(true)
                .showCancel(true)
                .showCheckBox(true)
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                        btnSilentAll.setClickable(false);
                        // The checkbox sets both values: checked sends "1" to setAllMic with order
                        // flag 0, and unchecked sends "2" with flag 1.
                        boolean ischeck = customDialog.getCheckBoxCheckStatus();
                        List<String> reciver = new ArrayList<>();
                        reciver.add(InMeetingActivity.meetingObject.getIm_group_id());
                        OrderCommand.Builder command = OrderCommand.newBuilder();
                        command.setFlag(ischeck ? 0 : 1);
                        command.setRoom(InMeetingActivity.meetingObject.getRoom_id());
                        // The server call comes first. On success the button is re-enabled, the
                        // same value is stored in meetingObject and saved by room_id, and then
                        // HOST_OPEN_ALL_MUTE goes to the meeting group with no result listener. On
                        // error the button is re-enabled and the message is toasted.
                        meetingClient.setAllMic(InMeetingActivity.meetingObject.getRoom_id()
                                , ischeck ? "1" : "2", new ResultListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                btnSilentAll.setClickable(true);
                                            }
                                        });
                                        InMeetingActivity.meetingObject.setForbidden_microphone_all(ischeck ? "1" : "2");
                                        InMeetingActivity.meetingObject.saveOrUpdate("room_id = ?", InMeetingActivity.meetingObject.getRoom_id());
                                        imMessageClient.sendOrderMessage(reciver, HOST_OPEN_ALL_MUTE
                                                , command.build(), OrderCmdType.SENDET_CMD, null);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                btnSilentAll.setClickable(true);
                                                Toast.makeText(getBaseContext(), s, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });
                    }
                }).build().show();
    }

    /**
     * Toast helper that may be called from any thread, because it posts the toast through
     * runOnUiThread.
     */
    private void show(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Timer timer;

    @Override
    protected void onDestroy() {
        // Cancelling the shared timer stops every row's mic task. Otherwise they would keep
        // posting level updates after the activity is destroyed.
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
    }
}
