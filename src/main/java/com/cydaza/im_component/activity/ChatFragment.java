/*
 * A chat pane that keeps the shown messages in dataList, which XMessageAdapter reads by reference.
 * dataList is filled from three sources: the SDK page fetched once in onCreateView, broadcasts of
 * incoming messages for this conversation, and text the user sends, added before the send
 * completes. Each change ends in showLast, which redraws and scrolls to the end. chatType,
 * messageAction and conversationFrom are hooks a subclass overrides to reuse the pane. The
 * receiver and the EventBus subscription are active only between onStart and onStop, so messages
 * broadcast while the pane is stopped are not added.
 */
package com.cydaza.im_component.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.databinding.ActivityImChatTwopanesBinding;
import com.cydaza.im_component.entity.event_bus.EventBusChatMessage;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The single-chat pane of the two-pane main screen, which puts it on the right with the
 * conversation's fields as arguments ("chat_id", "chat_username", "chat_avatar", "last_msg_id",
 * "accountId"). It loads the conversation's messages, shows new ones and sends text. The message
 * list's "more" item enters multi-select through EventBusChatMessage; the action bar then deletes
 * or collects the ticked messages.
 */
public class ChatFragment extends Fragment {
    ActivityImChatTwopanesBinding binding;
    IMConversation conversation;
    /**
     * Every addition to or removal from this list must be followed by notifyDataSetChanged, which
     * showLast or the action handler supplies.
     */
    final List<IMSdkMessage> dataList = new ArrayList<>();
    /**
     * Given to the adapter as its selection. The delete and collect actions read it and then empty
     * it.
     */
    final List<IMSdkMessage> selectList = new ArrayList<>();
    XMessageAdapter adapter;
    private final MyPlayer myPlayer = new MyPlayer();

    /**
     * The value also goes into the conversation's chat type, each outgoing message and the history
     * request.
     */
    ChatType chatType() {
        return ChatType.SINGLE_CHAT;
    }

    /** The broadcast that carries new messages of this chat type. */
    String messageAction() {
        return "com.cydaza.chat.msg";
    }

    /**
     * Only the id and account come from here. Name, avatar and last message id are filled in by
     * onCreateView for every subclass.
     */
    IMConversation conversationFrom(Bundle args) {
        IMConversation conversation = new IMConversation(args.getString("chat_id"));
        conversation.setAccountID(args.getString("accountId"));
        return conversation;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra ends the call. Messages whose conversation id differs from this
            // pane's are skipped, and the list is redrawn even when none matched.
            List<IMSdkMessage> messages = (List<IMSdkMessage>) intent.getSerializableExtra("message");
            if (messages == null) {
                return;
            }
            for (IMSdkMessage message : messages) {
                if (TextUtils.equals(message.getConversionId(), conversation.getConversationId())) {
                    dataList.add(message);
                }
            }
            showLast();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityImChatTwopanesBinding.inflate(inflater, container, false);
        // Without arguments an empty Bundle is used, so each field read from it is null instead of
        // the call failing on a null Bundle.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        conversation = conversationFrom(args);
        conversation.setName(args.getString("chat_username"));
        conversation.setAvatar(args.getString("chat_avatar"));
        conversation.setLastMsgId(args.getString("last_msg_id"));
        conversation.setChat_type(chatType().getValue());
        binding.chatTitleBar.setTitle(conversation.getName());
        binding.xrMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new XMessageAdapter(getActivity(), getActivity(), dataList, myPlayer, selectList);
        binding.xrMessageList.setAdapter(adapter);
        // Loading more by pulling up is turned off, so the pane shows only the one loadMessages
        // fetch plus what arrives later.
        binding.xrMessageList.setLoadingMoreEnabled(false);
        binding.inputMenu.init();
        binding.inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onSendMessage(String content) {
                // Whitespace-only input is refused with a toast. trim is used only for this check;
                // the untrimmed content is what gets sent.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(getContext(), "消息内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                IMSdkMessage message = ImSdkMessageFactory.txtMessage(conversation.getConversationId(), content, null, null, chatType(), null);
                // The message is shown before the send finishes. The callbacks only redraw; on
                // failure the message stays in the list and the SDK's text is toasted.
                dataList.add(message);
                showLast();
                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, new IMSendMessageListener() {
                    @Override
                    public void onSuccess(IMSdkMessage imSdkMessage) {
                        // Both callbacks go through HandlerUtils.post before touching the adapter
                        // or showing a toast.
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, final String msg) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onOfficialModeClicked() {
            }
        });
        View.OnClickListener actions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.btnDelete) {
                    // The SDK gets a copy because selectList is cleared a few steps later. The
                    // local list drops the same messages at once.
                    IMSdkClient.getInstance().getImMessageClient().deleteMessages(new ArrayList<>(selectList), null);
                    dataList.removeAll(selectList);
                } else {
                    // Any other view using this listener, which here is imgCollect, collects each
                    // ticked message one at a time.
                    for (IMSdkMessage message : selectList) {
                        IMSdkClient.getInstance().getImMessageClient().collect(message, 1, null);
                    }
                }
                // Both branches then leave multi-select. The selection empties, the adapter hides
                // its selection state, and the input bar takes back the action bar's place,
                // reversing onChange.
                selectList.clear();
                adapter.setShow(false);
                adapter.notifyDataSetChanged();
                binding.llayoutActionMore.setVisibility(View.GONE);
                binding.inputMenu.setVisibility(View.VISIBLE);
            }
        };
        binding.btnDelete.setOnClickListener(actions);
        binding.imgCollect.setOnClickListener(actions);
        loadMessages();
        return binding.getRoot();
    }

    private void loadMessages() {
        // Fetches once, starting from the current time, using the conversation's id, account and
        // last message id. Results are appended after anything already in dataList; an error only
        // toasts the SDK's message.
        IMSdkClient.getInstance().getImMessageClient().getMessageList(conversation.getConversationId(), conversation.getAccountID(), "", chatType(), System.currentTimeMillis(), 0, 10, true, conversation.getLastMsgId(), new IMSdkMessageListListener() {
            @Override
            public void onSuccess(final List<IMSdkMessage> data) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.addAll(data);
                        showLast();
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void showLast() {
        // Redraws first so that the scroll target includes the items just added.
        adapter.notifyDataSetChanged();
        binding.xrMessageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Multi-select: the action bar takes the input bar's place. */
    void onChange() {
        binding.inputMenu.setVisibility(View.GONE);
        binding.llayoutActionMore.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusChatMessage event) {
        // Only the "change_left_click" value of willDo opens multi-select; any other value is
        // ignored.
        if (TextUtils.equals(event.willDo, "change_left_click")) {
            onChange();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver is
        // unregistered in onStop, which keeps each registration paired with one removal.
        ContextCompat.registerReceiver(requireContext(), receiver, new IntentFilter(messageAction()), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        requireContext().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player lives as long as the fragment but is closed along with the view that used it.
        myPlayer.close();
    }
}
