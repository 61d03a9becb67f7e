/*
 * Reuses ChatFragment for group chat by overriding its three hooks and its EventBus subscription.
 * All loading, sending and multi-select handling is inherited.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cydaza.im_component.entity.event_bus.EventBusChatMessage;
import com.cydaza.im_component.entity.event_bus.EventBusGroupMessage;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The group-chat pane of the two-pane main screen: ChatFragment for the group named by the
 * "user_id" argument (its group id). Multi-select comes through EventBusGroupMessage.
 */
public class GroupChatFragment extends ChatFragment {

    @Override
    ChatType chatType() {
        return ChatType.GROUP_CHAT;
    }

    @Override
    String messageAction() {
        return "com.cydaza.chat.groupMsg";
    }

    @Override
    IMConversation conversationFrom(Bundle args) {
        // The single group id serves as the conversation id, the group id and the account id.
        IMConversation conversation = new IMConversation(args.getString("user_id"));
        conversation.setGid(args.getString("user_id"));
        conversation.setAccountID(args.getString("user_id"));
        return conversation;
    }

    /**
     * An empty override, so an EventBusChatMessage that still arrives through the inherited
     * subscription opens nothing in a group pane.
     */
    @Override
    public void onEvent(EventBusChatMessage event) {
    }

    /**
     * The group counterpart of the inherited subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusGroupMessage event) {
        if (TextUtils.equals(event.willDo, "change_left_click")) {
            onChange();
        }
    }
}
