/*
 * Turns JPush custom messages into local notifications whose tap opens a matching screen.
 * onMessage hands each message to processCustomMessage, which builds the text. showNotification
 * then loads the last logged-in user, parses the message's extra JSON and looks up the sender or
 * the group asynchronously. It fills one intent that opens a one-to-one chat, a call screen, a
 * group chat or a group call, and showNotify posts it. The builder, channel and manager live in
 * fields and are reused across messages, and every notification uses channel "1" and id 1.
 */
package com.cydaza.im_component.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.cydaza.im_component.R;
import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.UI.ReceiverProgressActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.group.activity.GroupVideoActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.utils.AppUtils;
import com.cydaza.im_component.utils.ConversationUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.wssdk.msg.model.OrderMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag holding the runtime class's simple name, so a subclass logs under its own name.
     */
    String TAG=getClass().getSimpleName();


    /**
     * Only logs; the alias result carried in jPushMessage is not read.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        Log.e(TAG, "onAliasOperatorResult: ");
    }

    /**
     * Taps on notifications that JPush shows itself get only the base handling; the notifications
     * this class posts carry their own PendingIntent instead.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);

    }

    /**
     * Custom messages are not displayed by JPush itself; they are logged and passed to
     * processCustomMessage, which may post a local notification.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "onMessage: 推送消息"+customMessage.toString() );
      processCustomMessage(context,customMessage);

    }
    /**
     * Builder, channel and manager are created on first use in showNotify and then reused for
     * every later notification from this receiver instance, so builder settings from one message
     * stay unless a later call overwrites them.
     */
    NotificationCompat.Builder builder;
    NotificationChannel notificationChannel;
    NotificationManager nm;
    /**
     * Builds the notification text and passes it on; nothing is shown when the "msg_notice"
     * setting is off, and that setting defaults to on.
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        if(CISpManager.getInstance().get("msg_notice",true)){
            // A contentType of "group" marks a group message; any other value is treated as a
            // one-to-one message, and its text is used unchanged.
            if(customMessage.contentType.equals("group")){//属于群消息
                try {
                    // Prefixes the sender's nickname, e.g. sender_nickname "Li" and message "hi"
                    // give "Li:hi", while a missing nickname gives ":hi". If extra is not valid
                    // JSON, the exception is caught and no notification is shown.
                    String content = new JSONObject(customMessage.extra).optString("sender_nickname")+":"+customMessage.message;
                    showNotification(context,customMessage.title,content,customMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                String content = customMessage.message;
                showNotification(context, customMessage.title, content,customMessage);
            }

        }


    }

    /**
     * Decides where a tap on the notification should lead, then calls showNotify once the needed
     * user or group data has arrived. It stops without showing anything if no user has logged in,
     * the stored user has no chat id, extra is not JSON, extra has neither send_account_id nor
     * gid, or any lookup reports an error.
     */
    private void showNotification(Context context, String title, String content, CustomMessage customMessage) {
        // The last logged-in user is stored as JSON, and its chat id selects the per-user database
        // below.
        String im_last_login_user = CISpManager.getInstance().get("im_last_login_user", "");
        IMUser lastLoginUser;
        if(TextUtils.isEmpty(im_last_login_user)){
            return;
        }
        lastLoginUser = new Gson().fromJson(im_last_login_user, IMUser.class);
        if(lastLoginUser.getChat_id()==null||lastLoginUser.getChat_id().length()==0){
            return;
        }
        // Switches the database to that user's store before the user and group lookups below run.
        DbManager.getInstance().useNewXmlDb(lastLoginUser.getChat_id());
        // One intent is filled in by whichever callback fires, and it is final so the anonymous
        // callbacks can use it. NEW_TASK is required to start an activity from a non-activity
        // context, and CLEAR_TOP drops any activities above an existing instance of the target.
        final Intent hangIntent = new Intent();
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String extra = customMessage.extra;
        try {
            final JSONObject finalJsonObject = new JSONObject(extra);
            // 按消息来源跳转对应的界面
            if (finalJsonObject.has("send_account_id")) {
                // When extra has both send_account_id and gid, only this sender branch runs. The
                // sender's profile is fetched asynchronously, and the notification is posted from
                // the success callback.
                ConversationUtils.getUserInfo(finalJsonObject.optString("send_account_id"), new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        IMFriend imFriend = new Gson().fromJson(data, IMFriend.class);
                        // optString returns "" for a missing order_msg, so a missing or empty
                        // field means a plain chat message and a non-empty one means a call
                        // invitation.
                        if((finalJsonObject.optString("order_msg").length()==0)){
                            //消息通知，没有order_msg字段
                            // The extra that ChatActivity.startFromConversation gives.
                            IMConversation conversation = new IMConversation(imFriend.getAppkey(), imFriend.getChannel(), imFriend.getChat_id(),
                                    imFriend.getAccount_id(), imFriend.getNickname(), imFriend.getAvatar(), "");
                            conversation.setChat_type(ChatType.SINGLE_CHAT.getValue());
                            hangIntent.setClass(context, ChatActivity.class);
                            hangIntent.putExtra("conversation", conversation);
                            showNotify(context.getApplicationContext(), hangIntent, title, content);
                        }else {
                            try {
                                // For a call invitation, order_msg holds a JSON string. If that
                                // string or its Command object cannot be parsed, the exception is
                                // caught and nothing is shown.
                                JSONObject orderMsgObject = new JSONObject(finalJsonObject.getString("order_msg"));
                                hangIntent.setClass(context, ReceiverProgressActivity.class);
                                // A Type of SINGLE_CHAT_VOICE becomes chatType 1. Any other
                                // Type, or a missing one, becomes 0.
                                hangIntent.putExtra("chatType", orderMsgObject.optInt("Type") == SignalType.SINGLE_CHAT_VOICE ? 1 : 0);
                                hangIntent.putExtra("inviteUser", imFriend);
                                hangIntent.putExtra("zego_room_id", orderMsgObject.getJSONObject("Command").optString("RoomId"));
                                showNotify(context.getApplicationContext(), hangIntent, title, content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed profile lookup drops the notification without logging anything.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }else if(finalJsonObject.has("gid")){
                // For a group message, order_msg is decoded up front. Gson yields null for an
                // empty string, but orderMessage is read only on the call path, where order_msg is
                // non-empty.
                final String gid=finalJsonObject.optString("gid");
                final OrderMessage orderMessage=new Gson().fromJson(finalJsonObject.optString("order_msg"),OrderMessage.class);
                ConversationUtils.getGroupInfo(finalJsonObject.optString("gid"), new IMGroupCallback() {
                    @Override
                    public void onSuccess(IMGroup data) {
                        IMConversation conversation = new IMConversation(data.getAppkey(), data.getChannel(), data.getGid(),
                                data.getName(), data.getAvatar(), ChatType.GROUP_CHAT.getValue());
                        conversation.setGid(data.getGid());
                        // Same test as in the one-to-one branch: no order_msg opens the group
                        // chat, otherwise the group call screen.
                        if((finalJsonObject.optString("order_msg").length()==0)){
                            //消息通知，没有order_msg字段
                            hangIntent.setClass(context, GroupChatActivity.class);
                            hangIntent.putExtra("conversation", conversation);
                            showNotify(context, hangIntent, title, content);
                        }else {
                            // On the call path the member list and then the room call info are
                            // fetched in turn. The intent is completed only inside the innermost
                            // callback, so both lookups must succeed before anything is shown.
                            IMSdkClient.getInstance().getImGroupClient().getMemberList(gid, new IMGroupMembersCallback() {
                                @Override
                                public void onSuccess(List<IMGroupMember> data) {
                                    // The call screen reads the called and calling members, the conversation and the call's rooms.
                                    LiveClient.getInstance().getRoomCallInfo(gid, new ResultListener() {
                                        @Override
                                        public void onSuccess(String info) {
                                            // A member counts as called when its chat id is in the
                                            // command's call-user list, e.g. call users [a, b] and
                                            // members a, b, c give called = [a, b]. The member
                                            // whose chat id equals FromUserid becomes host_user;
                                            // if none matches, that extra is left unset.
                                            ArrayList<IMGroupMember> called = new ArrayList<>();
                                            for (IMGroupMember member : data) {
                                                if (orderMessage.Command.getCallUser().contains(member.getChat_id())) called.add(member);
                                                if (member.getChat_id().equals(orderMessage.FromUserid)) hangIntent.putExtra("host_user", member);
                                            }
                                            // If info is not valid JSON the empty object remains,
                                            // so room_id and zego_room_id are passed as empty
                                            // strings.
                                            JSONObject room = new JSONObject();
                                            try {
                                                room = new JSONObject(info);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            hangIntent.setClass(context, GroupVideoActivity.class);
                                            hangIntent.putExtra("select_account_id", called);
                                            hangIntent.putExtra("room_id",  room.optString("room_id"));
                                            hangIntent.putExtra("zego_room_id", room.optString("zego_room_id"));
                                            hangIntent.putExtra("conversation", conversation);
                                            hangIntent.putExtra("group_id", gid);
                                            hangIntent.putExtra("type", "0");
                                            // Passes the whole group member list, cast so it can
                                            // be stored as a Serializable extra.
                                            hangIntent.putExtra("member_list", (Serializable) data);
                                            showNotify(context, hangIntent, title, content);
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String msg) {

                                }
                            });
                        }
                    }

                    // Errors from the group, member or room lookups drop the notification
                    // silently.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only while the app is not in the foreground; in the foreground the call does nothing.
     * The manager and builder are created on first use and kept in the fields.
     */
    private void showNotify(Context context, Intent hangIntent, String title, String content) {
        // 仅在应用不在前台时发通知
        if(!AppUtils.isAppForeground(context.getApplicationContext())){
            if (nm == null) {
                nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (builder == null) {
                builder = new NotificationCompat.Builder(context, "1");
            }
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent,
            // so a tap opens the extras of the latest message.
            PendingIntent pPendingIntent = PendingIntent.getActivity(context, 0, hangIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            //如果大于SDK26
            if(Build.VERSION.SDK_INT>=26){
                if(notificationChannel==null){
                    notificationChannel =  new NotificationChannel("1", "消息",
                            NotificationManager.IMPORTANCE_HIGH);
                    nm.createNotificationChannel(notificationChannel);
                    builder.setChannelId("1");
                }
            }
            // The text is passed through EaseSmileUtils.getSmiledText before display, and the
            // full-screen intent reuses the tap intent.
            builder.setContentTitle(title).setContentText(EaseSmileUtils.getSmiledText(context, content))
                    .setContentTitle(title)
                    .setContentIntent(pPendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setNumber(1)
                    .setPriority(4)
                    .setFullScreenIntent(pPendingIntent, true);
            // "notice_voice" defaults to on. The builder is reused, so the defaults are set again
            // for every message.
            if(CISpManager.getInstance().get("notice_voice",true)){
                //开启提示声
                builder.setDefaults(Notification.DEFAULT_SOUND);//开启声音
            }else{
                builder.setDefaults(0);
            }
            // Every notification uses id 1, so each new one replaces the previous one instead of
            // stacking.
            nm.notify(1, builder.build());
        }
    }


}
