/*
 * Callback interface: OrderMessage delivery through listener(), plus four argument-free
 * notifications.
 */
package com.ci123.meeting.activity.listener;

import com.cydaza.imsdk.MessageProtocol.OrderMessage;

public interface SignallingListener {

    void listener(OrderMessage message);

    void changeHost();

    void finishMeeting();

    void openCameraLater();

    void changeData();
}
