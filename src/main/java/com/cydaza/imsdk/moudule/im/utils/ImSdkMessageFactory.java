/*
 * Builds outgoing IMSdkMessage objects for text, image, voice, video, file, group signal and local
 * call messages. Each builder starts from create, which stamps the current user as sender and uses
 * the target id as both conversation id and receiver. create also takes one strictly increasing
 * millisecond value from nextTime and uses it for both message id and creation time. The
 * type-specific builders then set the message type, an optional single-entry ext JSON object, and
 * file details read from the local path. Only addSingleChatLocalMessage saves its message; the
 * other builders return theirs unsaved.
 */
package com.cydaza.imsdk.moudule.im.utils;

import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMSDK 消息 ｜ 对象工厂
 */
public class ImSdkMessageFactory {

    /**
     *  构造文本消息
     * @param receviverChatID   接受者ID(单服：接受者的chat_id  群聊：gid)
     * @param txt               消息内容
     * @param ext_key           扩展属性的key
     * @param ext_val           扩展属性的value
     * @param chatType          会话类型 （单｜群）
     * @param at_chatIds        群聊中需要@的群成员chat_id集合
     * @return
     */
    public static IMSdkMessage txtMessage(String receviverChatID, String txt, String ext_key, String ext_val, ChatType chatType, List<String> at_chatIds){
        // create runs outside the try, so any exception it raises reaches the caller instead of
        // being logged here.
        IMSdkMessage msg = create(receviverChatID, chatType);
        try {
            msg.setType(MessageType.MESSAGE_TYPE_TXT.getValue());
            msg.setMsg(txt);
            JSONObject ext = new JSONObject();
            // ext is always set, to an empty JSON object when no key is given; a null value is
            // stored as an empty string.
            if (ext_key != null && ext_key.length() != 0) {
                ext.put(ext_key, ext_val == null ? "" : ext_val);
            }
            msg.setExt(ext.toString());
            // The ids are joined with commas and the trailing comma is cut off: ["a","b"] builds
            // "a,b," and then "a,b". A null or empty list leaves point unset.
            if (at_chatIds != null && at_chatIds.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String Pointperson : at_chatIds) {
                    sb.append(Pointperson);
                    sb.append(",");
                }
                String At = sb.toString();
                System.out.println(At);
                msg.setPoint(At.substring(0, At.length() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return msg;
    }

    /**
     *  图片消息
     * @param receviverChatID   接受者ID(单服：接受者的chat_id  群聊：gid)
     * @param localPath         本地路径
     * @param ext_key           扩展属性的key
     * @param ext_val           扩展属性的value
     * @param isOrigin          是否是原图
     * @param chatType          会话类型（单｜群）
     */
    public static IMSdkMessage imgMessage(String receviverChatID, String localPath, String ext_key, String ext_val, boolean isOrigin, ChatType chatType){
        IMSdkMessage msg = create(receviverChatID, chatType);
        try {
            msg.setType(MessageType.MESSAGE_TYPE_IMG.getValue());
            JSONObject ext = new JSONObject();
            if (ext_key != null && ext_key.length() != 0) {
                ext.put(ext_key, ext_val == null ? "" : ext_val);
            }
            msg.setExt(ext.toString());
            // url holds the local path here; original url is set only when isOrigin is true.
            msg.setUrl(localPath);
            if (isOrigin) {
                msg.setOriginalUrl(localPath);
            }
            // File name and size come from the local file. For a missing path, File.length()
            // returns 0.
            File selectImage = new File(localPath);
            msg.setFile_name(selectImage.getName());
            msg.setFileSize(Long.valueOf(selectImage.length()).intValue());

            // Index 0 is used as width and index 1 as height. The same pair fills both the
            // displayed and the original size, whether or not isOrigin is set.
            int[] imgwh = BitmapUtils.getImageWidthHeight(localPath);
            msg.setWidth(imgwh[0]);
            msg.setHeight(imgwh[1]);

            msg.setOriginalWidth(imgwh[0]);
            msg.setOriginHeight(imgwh[1]);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }

        return msg;
    }

    /**
     *  音频消息
     * @param receiverChatID    接受者ID(单服：接受者的chat_id  群聊：gid)
     * @param localPath         本地路径
     * @param ext_key           扩展属性的key
     * @param ext_val           扩展属性的value
     * @param chatType          会话类型（单｜群）
     * @param audioLength       音频长度
     * @return
     */
    public static IMSdkMessage voiceMessage(String receiverChatID, String localPath, String ext_key, String ext_val, ChatType chatType, int audioLength) {
        IMSdkMessage model = create(receiverChatID, chatType);
        try {
            model.setType(MessageType.MESSAGE_TYPE_AUDIO.getValue());
            JSONObject ext = new JSONObject();
            if (ext_key != null && ext_key.length() != 0) {
                ext.put(ext_key, ext_val == null ? "" : ext_val);
            }
            model.setExt(ext.toString());
            model.setUrl(localPath);
            // Only the name is taken from the path; no file size is read. Length is the
            // caller-supplied audio length.
            model.setFile_name(new File(localPath).getName());
            model.setLength(audioLength);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return model;
    }

    /**
     *  视频消息
     * @param receiverChatID    接受者ID(单服：接受者的chat_id  群聊：gid)
     * @param localPath         本地路径
     * @param ext_key           扩展属性的key
     * @param ext_val           扩展属性的value
     * @param chatType          会话类型（单｜群）
     * @param vedioLength       视频长度
     * @return
     */
    public static IMSdkMessage videoMessage(String receiverChatID, String localPath, String ext_key, String ext_val, ChatType chatType, int vedioLength) {
        IMSdkMessage model = create(receiverChatID, chatType);
        try {
            model.setType(MessageType.MESSAGE_TYPE_VIDEO.getValue());
            JSONObject ext = new JSONObject();
            if (ext_key != null && ext_key.length() != 0) {
                ext.put(ext_key, ext_val == null ? "" : ext_val);
            }
            model.setExt(ext.toString());
            model.setUrl(localPath);
            model.setFile_name(new File(localPath).getName());
            // Video records the caller's length but no file size or thumbnail; transImMessage
            // reads those only for incoming messages.
            model.setLength(vedioLength);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return model;
    }
    /**
     *  文件消息
     * @param receiverChatID    接受者ID(单服：接受者的chat_id  群聊：gid)
     * @param localPath         本地路径
     * @param ext_key           扩展属性的key
     * @param ext_val           扩展属性的value
     * @param chatType          会话类型（单｜群）
     */
    public static IMSdkMessage fileMessage(String receiverChatID, String localPath, String ext_key, String ext_val, ChatType chatType) {
        IMSdkMessage model = create(receiverChatID, chatType);
        try {
            model.setType(MessageType.MESSAGE_TYPE_FILE.getValue());
            JSONObject ext = new JSONObject();
            if (ext_key != null && ext_key.length() != 0) {
                ext.put(ext_key, ext_val == null ? "" : ext_val);
            }
            model.setExt(ext.toString());
            model.setUrl(localPath);
            File file = new File(localPath);
            model.setFile_name(file.getName());
            // File messages record a size but no length.
            model.setFileSize(Long.valueOf(file.length()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return model;
    }

    /**
     *  群聊指令消息
     * @param receiverChatID        接受者ID(群聊：gid)
     * @param imcmd                 指令内容
     */
    public static IMSdkMessage groupOrderMessage(String receiverChatID, String imcmd) {
        // This is always a group message: the command text goes in msg under the signal type, with
        // no ext and no try block, since no JSON is built.
        IMSdkMessage model = create(receiverChatID, ChatType.GROUP_CHAT);
        model.setType(MessageType.MESSAGE_TYPE_SIGNAL.getValue());
        model.setMsg(imcmd);
        return model;
    }

    /**
     *  添加本地单聊呼叫消息（1：语音，其他：视频）并保存
     */
    public static IMSdkMessage addSingleChatLocalMessage(String receiverChatID, int messageType){
        IMSdkMessage imSdkMessage = create(receiverChatID, ChatType.SINGLE_CHAT);
        // messageType 1 selects live audio; any other value, including 0, selects live video.
        imSdkMessage.setType(messageType == 1 ? MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue() : MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
        imSdkMessage.setMsg("正在呼叫");
        // This is the only builder that persists its message, and it uses save() to add a new row
        // rather than saveOrUpdate.
        imSdkMessage.save();
        return imSdkMessage;
    }

    /**
     * 生成消息实例
     */
    private static IMSdkMessage create(String conversationID, ChatType chatType) {

        // The current user supplies the sender's name, avatar and chat id.
        IMUser imUser = IMUser.getUser();
        long curTime = nextTime();
        IMSdkMessage imMessage = new IMSdkMessage();
        // msgid and create share one nextTime value, so messages made in this process get distinct
        // ids even within the same millisecond.
        imMessage.setMsgid(curTime);
        // The target id serves as both conversation id and receiver. For groups that is the gid,
        // the same key transImMessage uses for incoming group messages.
        imMessage.setConversionId(conversationID);
        imMessage.setSenderNickName(imUser.getName());
        imMessage.setSenderAvatar(imUser.getAvatar());
        imMessage.setSenderChatID(imUser.getChat_id());
        imMessage.setReceiverChatID(conversationID);
        imMessage.setChat_type(chatType.getValue());
        imMessage.setCollect(0);
        imMessage.setCreate(curTime);
        // Locally created messages start read, not retracted, not collected, and with send status
        // 0.
        imMessage.setRead(1);
        imMessage.setRetract(0);
        imMessage.setSendStatus(0);
        return imMessage;
    }

    /**
     * Holds the last value returned by nextTime. It is shared by all threads and guarded by the
     * class lock of the synchronized nextTime.
     */
    private static long lastTime;

    /**
     * 当前毫秒时间，保证每次调用严格递增
     */
    private static synchronized long nextTime() {
        long now = System.currentTimeMillis();
        // If the clock has not passed the last value, the result is last + 1. For example, three
        // calls at time 1000 return 1000, 1001 and 1002.
        lastTime = now > lastTime ? now : lastTime + 1;
        return lastTime;
    }

}
