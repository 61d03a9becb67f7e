/*
 * Reports the outcome of the allow-screen-recording order that AllowRecordClickListener sends. It
 * reaches the activity and the button through that listener. On success or on failure it makes the
 * button clickable again, shows a toast naming the participant currently held in the activity's
 * select field, and closes the actions popup. Only the success path posts its work through
 * runOnUiThread.
 */
package com.ci123.meeting.activity.meeting;

import android.widget.Toast;

import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;

class AllowRecordCallback implements WsSendMessageListener{

    final AllowRecordClickListener listener;

    AllowRecordCallback(AllowRecordClickListener allowRecordClickListener) {
        listener = allowRecordClickListener;
    }

    @Override
    public <T> void onSuccess(T s) {
        listener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.btnAllowRecord.setClickable(true);
                Toast.makeText(listener.activity.getBaseContext(), "允许" + listener.activity.select.getNickname() + "录制屏幕", Toast.LENGTH_SHORT).show();
                listener.activity.actionsWindow.dismiss();
            }
        });
    }

    @Override
    public void onfail(int errorCode, String errorMsg) {
        listener.btnAllowRecord.setClickable(true);
        Toast.makeText(listener.activity.getBaseContext(), "允许" + listener.activity.select.getNickname() + "录制屏幕失败", Toast.LENGTH_SHORT).show();
        listener.activity.actionsWindow.dismiss();
    }

}
