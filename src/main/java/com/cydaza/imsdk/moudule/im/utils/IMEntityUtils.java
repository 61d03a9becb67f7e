/*
 * Converts between the SDK's conversation, friend, group and group-member models, and turns
 * protocol messages from the server into stored IMSdkMessage records. The conversation converters
 * copy the shared fields and set the chat type. The two conversation-to-entity methods throw an
 * exception when the conversation has the wrong chat type. A system message is repacked as an
 * IMMessage and handed to transImMessage. That method parses the JSON content, fills the
 * type-specific fields, picks the conversation id by chat type, and saves or updates the row keyed
 * by conversation id and message id.
 */
package com.cydaza.imsdk.moudule.im.utils;

import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * im sdk内部使用  消息、会话对象转换
 */
public class IMEntityUtils {

    /**
     * 单聊会话 转 好友对象
     *
     * @param imConversation
     * @return
     */
    public static IMFriend conversatonToFriend(IMConversation imConversation) throws Exception {
        // A null conversation fails here with NullPointerException, before the type check runs.
        Objects.requireNonNull(imConversation);
        // Only single-chat conversations can become friends; every other chat type value is
        // rejected with a checked Exception that callers must handle.
        if (imConversation.getChat_type() != ChatType.SINGLE_CHAT.getValue()) {
            Logger.d("类型转化错误，群会话无法转为好友");
            throw new Exception("类型转化错误，群会话无法转为好友");
        }
        // Appkey, channel, avatar and name carry over. The conversation id becomes the friend's
        // chat id, matching FriendToConversation.
        IMFriend friend = new IMFriend();
        friend.setChat_id(imConversation.getConversationId());
        friend.setAccount_id(imConversation.getAccountID());
        friend.setAppkey(imConversation.getAppkey());
        friend.setChannel(imConversation.getChannel());
        friend.setAvatar(imConversation.getAvatar());
        friend.setName(imConversation.getName());
        return friend;
    }


    /**
     * 群 会话 转 群对象
     *
     * @param imConversation
     * @return
     */
    public static IMGroup conversationToGroup(IMConversation imConversation) throws Exception {
        Objects.requireNonNull(imConversation);
        // Any chat type other than group is refused; unlike the friend case, nothing is logged
        // before throwing.
        if (imConversation.getChat_type() != ChatType.GROUP_CHAT.getValue()) {
            throw new Exception("类型转化错误, 单聊会话对象无法转为群");
        }
        IMGroup imGroup = new IMGroup();
        imGroup.setAppkey(imConversation.getAppkey());
        imGroup.setChannel(imConversation.getChannel());
        // For a group, the conversation id is the gid, which is the inverse of
        // groupToConversation. Account id is not copied.
        imGroup.setGid(imConversation.getConversationId());
        imGroup.setAvatar(imConversation.getAvatar());
        imGroup.setName(imConversation.getName());
        return imGroup;
    }


    /**
     * 好友对象->会话
     *
     * @param imFriend
     * @return
     */
    public static IMConversation FriendToConversation(IMFriend imFriend) {
        // Unlike groupToConversation and memberToConversation, null input throws here instead of
        // returning null.
        Objects.requireNonNull(imFriend);
        IMConversation conversation = new IMConversation();
        conversation.setConversationId(imFriend.getChat_id());
        conversation.setAccountID(imFriend.getAccount_id());
        conversation.setAppkey(imFriend.getAppkey());
        conversation.setChannel(imFriend.getChannel());
        conversation.setAvatar(imFriend.getAvatar());
        conversation.setName(imFriend.getName());
        // The chat type is always single chat, so conversatonToFriend accepts the result when
        // converting it back.
        conversation.setChat_type(ChatType.SINGLE_CHAT.getValue());
        return conversation;
    }

    /**
     *  群->会话
     *
     */
    public static IMConversation groupToConversation(IMGroup imGroup){
        // Null returns null. Top, disturb and retract flags carry over through this constructor,
        // and the chat type is fixed to group chat.
        return imGroup == null ? null : new IMConversation(imGroup.getAppkey(), imGroup.getChannel(), imGroup.getGid(), imGroup.getTop(), imGroup.getDisturb(), ChatType.GROUP_CHAT.getValue(), imGroup.getName(), imGroup.getAvatar(), imGroup.getRetract());
    }


    /**
     *  群成员->会话
     */
    public static IMConversation memberToConversation(IMGroupMember member){
        IMConversation imConversation = null;
        if(member != null){
            // The member's chat id becomes the conversation id, so the result is a private chat
            // with that member. The last constructor argument is an empty string.
            imConversation = new IMConversation(member.getAppkey(), member.getChannel(), member.getChat_id(), member.getAccount_id(), member.getNickname(),
                    member.getAvatar(), "");
            // A group member maps to a single-chat conversation, not a group conversation.
            imConversation.setChat_type(ChatType.SINGLE_CHAT.getValue());
        }
        return imConversation;
    }

    /**
     *  系统消息 转 IMSdkMessage
     *
     * @param systemMessage
     * @param chatType
     * @return
     */
    public static IMSdkMessage systemMessageToIMSdkMessage(MessageProtocol.SystemMessage systemMessage, ChatType chatType) {
        // chatType must also be non-null, or chatType.getValue() below throws.
        Objects.requireNonNull(systemMessage);

        // Only sender, receiver, timestamp, content and msgId are copied, which covers every
        // IMMessage field that transImMessage reads.
        MessageProtocol.IMMessage imMessage = MessageProtocol.IMMessage.newBuilder()
                .setSender(systemMessage.getSender()).setReceiver(systemMessage.getReceiver())
                .setTimestamp(systemMessage.getTimestamp()).setContent(systemMessage.getContent())
                .setMsgId(systemMessage.getMsgId())
                .build();
        return transImMessage(imMessage, chatType.getValue());
    }

    /**
     *  信息 转 IMSdkMessage
     * @param imMessage
     */
    public static IMSdkMessage transImMessage(MessageProtocol.IMMessage imMessage, int chatType){
        // Stays null if the content is not valid JSON; in that case nothing is saved and null is
        // returned.
        IMSdkMessage imSdkMessage = null;
        try {
            JSONObject json = new JSONObject(imMessage.getContent());
            imSdkMessage = new IMSdkMessage();
            // optString returns an empty string for a missing key, so absent fields are stored as
            // empty strings rather than null.
            imSdkMessage.setType(json.optString("type"));
            imSdkMessage.setMsg(json.optString("msg"));
            imSdkMessage.setPoint(json.optString("point"));
            imSdkMessage.setReceiverChatID(imMessage.getReceiver());
            imSdkMessage.setSenderChatID(imMessage.getSender());
            // Incoming messages start unread, while messages built by ImSdkMessageFactory.create
            // start read.
            imSdkMessage.setRead(0);
            imSdkMessage.setChat_type(chatType);
            imSdkMessage.setUrl(json.optString("url"));
            imSdkMessage.setFile_name(json.optString("file_name"));
            MessageType type = MessageType.getType(json.optString("type"));
            // Extra fields are filled only for image, audio, video and file messages; every other
            // type keeps just the common fields.
            switch (type) {
                case MESSAGE_TYPE_IMG://图片
                    // Image sizes are read only when a size object is present, each defaulting to
                    // 0 when missing; original_url is read only in this branch.
                    if (json.has("size")) {
                        // If size is present but not an object, this throws JSONException, and the
                        // catch below drops the whole message.
                        JSONObject size = json.getJSONObject("size");
                        imSdkMessage.setHeight(size.optInt("height", 0));
                        imSdkMessage.setWidth(size.optInt("width", 0));
                        imSdkMessage.setOriginHeight(size.optInt("original_height", 0));
                        imSdkMessage.setOriginalWidth(size.optInt("original_width", 0));
                        imSdkMessage.setOriginalUrl(json.optString("original_url"));
                    }
                    break;
                case MESSAGE_TYPE_AUDIO://语音
                    imSdkMessage.setLength(json.optInt("length"));
                    break;
                case MESSAGE_TYPE_VIDEO://视频
                    imSdkMessage.setLength(json.optInt("length"));
                    imSdkMessage.setThumb(json.optString("thumb"));
                    // A missing size gives 0 here through optInt.
                    imSdkMessage.setFileSize(json.optInt("size"));
                    break;
                case MESSAGE_TYPE_FILE://文件
                    imSdkMessage.setFileSize(json.optInt("size"));
                    break;
                default:
                    break;
            }
            imSdkMessage.setCreate(imMessage.getTimestamp());
            imSdkMessage.setMsgid(imMessage.getMsgId());
            // Received messages get send status 2, while locally built messages start at 0.
            imSdkMessage.setSendStatus(2);

            // In a single chat the conversation is keyed by the other party, the sender. In a
            // group chat it is keyed by the receiver, which the factory's docs give as the gid.
            if (chatType == ChatType.SINGLE_CHAT.getValue()) {
                imSdkMessage.setConversionId(imMessage.getSender());//会话id
            } else {
                imSdkMessage.setConversionId(imMessage.getReceiver());//会话id
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 消息重复 更新｜保存 消息
        if (imSdkMessage != null) {
            // Conversation id plus message id form the duplicate key, so a message delivered twice
            // updates its existing row instead of adding another.
            imSdkMessage.saveOrUpdate("conversionId =? and msgid = ?", imSdkMessage.getConversionId(),
                    String.valueOf(imSdkMessage.getMsgid()));
        }
        return imSdkMessage;
    }


}
