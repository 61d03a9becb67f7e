/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): the
 * receiver base whose callbacks the app overrides. A broadcast to it carrying a custom message
 * (extras "title", "message", "extra", "content_type") is handed to onMessage.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.title = intent.getStringExtra("title");
        message.message = intent.getStringExtra("message");
        message.extra = intent.getStringExtra("extra");
        message.contentType = intent.getStringExtra("content_type");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
