/*
 * Click handler for the host's allow-recording button in the participant actions popup. A click
 * disables the button, builds the shared OrderCommand and sends HOST_ALLOW_SCREEN_RECORDING to the
 * given receivers through the IM message client. The AllowRecordCallback it passes holds this
 * listener, so the result can re-enable the same button and reach the activity.
 */
package com.ci123.meeting.activity.meeting;

import android.view.View;
import android.widget.TextView;

import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;

import java.util.List;

class AllowRecordClickListener implements View.OnClickListener {

    final ParticipantActivity activity;
    final TextView btnAllowRecord;
    final List recivers;
    final OrderCommand.Builder command;

    AllowRecordClickListener(ParticipantActivity participantActivity, TextView textView, List list, OrderCommand.Builder command1) {
        activity = participantActivity;
        btnAllowRecord = textView;
        recivers = list;
        command = command1;
    }

    @Override
    public void onClick(View view) {
        btnAllowRecord.setClickable(false);
        IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(recivers, ParticipantActivity.HOST_ALLOW_SCREEN_RECORDING,
                command.build(), OrderCmdType.SENDET_CMD, new AllowRecordCallback(this));
    }

}
