package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.cifilemodule.CISpManager;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Conversation list rows that swipe open to show a delete button and a read/unread toggle. Rows
 * are rebuilt from dataList on every bind.
 */
public class ConversationSwipeAdapter extends BaseSwipeAdapter {


    private List<IMConversation> dataList = new ArrayList<>();

    private Activity context;

    /**
     * Selected row index. -1 matches no position, so no row is highlighted.
     */
    private int selectPostion = -1;

    /**
     * Rebinds every row so the old selection loses its highlight as well.
     */
    public void setSelectPosition(int selectPostion) {
        this.selectPostion = selectPostion;
        notifyDataSetChanged();

    }

    /**
     * The list is kept by reference, not copied, so the delete action below removes items from the
     * caller's list too.
     */
    public ConversationSwipeAdapter(Activity context, List<IMConversation> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    List<SwipeLayout> swipeLayouts ;

    {
        swipeLayouts = new ArrayList<>();
    }

    /**
     * The swipe library looks up each row's SwipeLayout by this id. Every position uses the same
     * id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.list_itease_layout;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

       return LayoutInflater.from(context).inflate(R.layout.ease_row_chat_history_swipe, null);
    }

    /**
     * Binds one conversation row. Any exception, such as a JSONException from a malformed
     * last-message body, is printed and ends binding for the rest of this row.
     */
    @Override
    public void fillValues(final int position, final View convertView) {
        try {
            ViewHolder holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.name);
            holder.unreadLabel = convertView.findViewById(R.id.unread_msg_number);
            holder.unreadDis = convertView.findViewById(R.id.unread_dis_msg_number);
            holder.message = convertView.findViewById(R.id.message);
            holder.time = convertView.findViewById(R.id.time);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.msgState = convertView.findViewById(R.id.msg_state);
            // This is the same view as swipeLayout below, because getSwipeLayoutResourceId always
            // returns this id.
            holder.list_itease_layout = (SwipeLayout) convertView.findViewById(R.id.list_itease_layout);
            holder.groupAvatar = convertView.findViewById(R.id.group_avatar);
            holder.tvChannel = convertView.findViewById(R.id.tv_channelName);

            final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

            final Button deleteButton = (Button) convertView.findViewById(R.id.chat_list_delete);
            final Button noteButton = (Button) convertView.findViewById(R.id.chat_list_note);

            // Captured as final so the click listeners act on this conversation object even if its
            // position later changes.
            final IMConversation conversation = dataList.get(position);
            conversation.check();

            swipeLayouts.add(swipeLayout);

            // Only external conversations ("1") show the "@" + sub-org name tag.
            if (TextUtils.equals(conversation.getIs_external(),"1")) {
                holder.tvChannel.setText(String.format("@%s", conversation.getSub_org_name()));
                holder.tvChannel.setVisibility(View.VISIBLE);
            }else {
                holder.tvChannel.setVisibility(View.GONE);
            }

            // This runs last, so it decides the tag's visibility.
            holder.tvChannel.setVisibility(TextUtils.equals(conversation.getIs_external(), "1") ?  View.VISIBLE : View.GONE);

            //获取未读数
            if (conversation.getUnread_num() > 0) {
                // show unread message count
                if(conversation.getDisturb().equals("0")) {
                    // The count badge appears only when getDisturb() is "0". Any other value shows
                    // the unreadDis view instead. getDisturb() must not be null here.
                    holder.unreadLabel.setText(conversation.getUnread_num() + "" );
                    holder.unreadLabel.setVisibility(View.VISIBLE);
                    holder.unreadDis.setVisibility(View.GONE);
                }
                else{
                    holder.unreadLabel.setVisibility(View.GONE);
                    holder.unreadDis.setVisibility(View.VISIBLE);
                }
                // The button offers the opposite state, matching the noteButton click handler:
                // mark read when there are unread messages, mark unread otherwise.
                noteButton.setText(R.string.note_new_read);

            }else{
                noteButton.setText(R.string.note_new_unread);
                holder.unreadDis.setVisibility(View.GONE);
                holder.unreadLabel.setVisibility(View.GONE);
            }

            //是否置顶
            if(TextUtils.equals(conversation.getIsTopping(),"1")){
                holder.list_itease_layout.setBackgroundColor(context.getResources().getColor(R.color.conversation_top_color));
            }

            // Every bind sets a background, so recycled rows never keep an old colour: the selected
            // row's, else a pinned row's above, else the plain one.
            if(selectPostion == position){
                holder.list_itease_layout.setBackgroundColor(context.getResources().getColor(R.color.conversation_select_color));
            }else if(!TextUtils.equals(conversation.getIsTopping(),"1")){
                holder.list_itease_layout.setBackgroundColor(context.getResources().getColor(R.color.conversation_unselect_color));
            }
            //获取昵称
            holder.name.setText(conversation.getName());
            // Drafts are stored under "draft_" + conversationId. A non-empty draft replaces the
            // last-message preview.
            final String draft =  CISpManager.getInstance().get("draft_"+conversation.getConversationId(), "");
            // The read marker is stored under the bare conversationId. When it equals lastMsgId
            // the preview is left blank. The stored value must be a String.
            boolean msgRead = CISpManager.getInstance().get(conversation.getConversationId(), "")
                    .equals(conversation.getLastMsgId());
            //有草稿时显示草稿，否则显示最后一条消息
            if(TextUtils.isEmpty(draft)){
                //判断是否已读
                if(!msgRead) {
                    //获取消息并解析
                    String messageLabel = "";
                    String nick = "";
                    //显示昵称
                    if ((conversation.getChat_type() == ChatType.GROUP_CHAT.getValue()) && conversation.getRetract() == 0) {
                        // Group chats (type 2) whose last message is not retracted get the sender
                        // nickname plus a full-width colon as a prefix.
                        nick = conversation.getLastNickName() + "：";
                    }

                    if (conversation.getRemind() != null && conversation.getRemind().equals("1")) {
                        // "[有人@我]" is 6 characters long, which the coloured span below relies on.
                        nick = "[有人@我]" + nick;
                    }

                    // An empty body clears the preview. getMsg() must not be null.
                    if (conversation.getMsg().length() > 0) {
                        JSONObject obj =  new JSONObject(conversation.getMsg());
                       String type =  obj.optString("type");

                       // An unrecognised type leaves messageLabel "", so the preview is empty and
                       // the nickname is dropped too.
                       if( type.equals(MessageType.MESSAGE_TYPE_TXT.getValue())
                               || type.equals(MessageType.MESSAGE_TYPE_SIGNAL.getValue())
                       ) messageLabel  = nick + obj.optString("msg");
                        else if(type.equals(MessageType.MESSAGE_TYPE_FILE.getValue()))  messageLabel = nick + context.getResources().getString(R.string.label_message_file);
                        else if(type.equals(MessageType.MESSAGE_TYPE_IMG.getValue())) messageLabel = nick + context.getResources().getString(R.string.label_message_img);
                        else if(type.equals(MessageType.MESSAGE_TYPE_VIDEO.getValue()))  messageLabel = nick + context.getResources().getString(R.string.label_message_vedio);
                        else if(type.equals(MessageType.MESSAGE_TYPE_AUDIO.getValue())) messageLabel =  nick + context.getResources().getString(R.string.label_message_audio);
                        else if(type.equals(MessageType.MESSAGE_TYPE_MERGE.getValue()))  messageLabel =  nick + context.getResources().getString(R.string.label_message_merge);

                       SpannableString spannableString = new SpannableString(messageLabel);
                        // Span 0..6 covers exactly the "[有人@我]" prefix. It is added only when
                        // remind is "1", so the string is always at least 6 characters.
                        if(conversation.getRemind() != null && conversation.getRemind().equals("1"))spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F15A4A")),0,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.message.setText(spannableString);

                    } else {
                        holder.message.setText("");

                    }
                }else{
                    holder.message.setText("");
                }
            }else{
                String drafttxt = "[草稿]"+draft;
                SpannableString ss = new SpannableString(drafttxt);
                // "[草稿]" is 4 characters, so span 0..4 colours just the prefix.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F15A4A")),0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.message.setText(ss);
            }
            //获取头像
            if(conversation.getChat_type() == ChatType.SINGLE_CHAT.getValue()){
                holder.avatar.setVisibility(View.VISIBLE);
                holder.groupAvatar.setVisibility(View.GONE);
                ImageUtils.getInstance().setUserAvatar(context,conversation.getAvatar(),conversation.getName(),14,(IMAvatarImage) holder.avatar);
            }else{
                holder.avatar.setVisibility(View.GONE);
                holder.groupAvatar.setVisibility(View.VISIBLE);
                // Any URL containing "gif" anywhere is loaded as an animated GIF. getAvatar() must
                // not be null.
                if(conversation.getAvatar().contains("gif")){
                    Glide.with(context).asGif().load(conversation.getAvatar()).into(holder.groupAvatar);
                }else{
                    Glide.with(context).load(conversation.getAvatar()).placeholder(R.drawable.ic_group_session_default).error(R.drawable.ic_group_session_default).into(holder.groupAvatar);
                }
            }
            //获取消息创建时间
            if(conversation.getCreate() == 0){
                holder.time.setVisibility(View.GONE);
            }else{
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeUtils.QQFormatTime(conversation.getCreate()));
            }


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatType chatType = ChatType.getType(conversation.getChat_type());
                    // Single chats are deleted by account id, all other types by conversation id.
                    String targetId = chatType == ChatType.SINGLE_CHAT ? conversation.getAccountID() : conversation.getConversationId();
                    IMSdkClient.getInstance().getImConversationClient().deleteSession(chatType, targetId, new ResultListener() {
                        @Override
                        public void onSuccess(String data) {

                            // The list is changed on whatever thread delivers the callback. Only
                            // the refresh and close are posted to the UI thread.
                            dataList.remove(conversation);
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                    swipeLayout.close();
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On failure the row stays and only the swipe menu closes.
                            HandlerUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.close();
                                }
                            });
                        }
                    });
                }
            });

            noteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggle. Unread rows are marked read on the server. Read rows are marked
                    // unread by setting the count to 1 locally, with no server call.
                    if (conversation.getUnread_num() > 0) {

                        if ( conversation.getUnread_num() > 0) {
                            // Non-single chats pass the gid here, whereas delete passes the
                            // conversation id.
                            String targetId = conversation.getChat_type() == ChatType.SINGLE_CHAT.getValue() ? conversation.getAccountID() : conversation.getGid();
                            IMSdkClient.getInstance().getImMessageClient().readAllMsg(conversation.getConversationId(), targetId, ChatType.getType(conversation.getChat_type()), new ResultListener() {
                                @Override
                                public void onSuccess(String data) {

                                    // Zeroing the count locally makes the next bind hide the
                                    // badges and show the "unread" label.
                                    conversation.setUnread_num(0);

                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                            swipeLayout.close();
                                        }
                                    });

                                }

                                @Override
                                public void onError(int code, String msg) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeLayout.close();
                                        }
                                    });
                                }
                            });
                        }

                    } else {

                        conversation.setUnread_num(1);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                                swipeLayout.close();
                            }
                        });

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static class ViewHolder {
        /**
         * who you chat with
         */
        TextView name;
        /**
         * unread message count
         */
        TextView unreadLabel;
        /**
         * unread message disturb count
         */
        View unreadDis;
        /**
         * content of last message
         */
        TextView message;
        /**
         * time of last message
         */
        TextView time;
        /**
         * avatar
         */
        ImageView avatar;
        /**
         * status of last message
         */
        View msgState;
        /**
         * layout
         */
        SwipeLayout list_itease_layout;

        ImageView groupAvatar;

        TextView tvChannel;
    }

}
