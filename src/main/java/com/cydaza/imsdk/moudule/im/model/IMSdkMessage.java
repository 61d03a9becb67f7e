/*
 * Models one chat message as a database row through DbSupport and as a Gson-serializable object,
 * and builds outgoing messages of each kind through static factories. The factories stamp msgid
 * with the current time in milliseconds, set type and chat_type, and copy the sender's chat id
 * from the current user. Most of them also copy the sender's name and avatar, use the conversation
 * id as the receiver chat id, pack an optional key/value pair into the JSON ext string, and start
 * read at 1 and collect, retract and sendStatus at 0. The media factories take the file name, and
 * for images and files the size, from the local path. Equality and hashing look only at msgid and
 * conversionId.
 */
package com.cydaza.imsdk.moudule.im.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.google.gson.annotations.SerializedName;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.utils.BitmapUtils;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应数据库消息表
 */
public class IMSdkMessage extends DbSupport implements Serializable {

    /**
     * Every factory fills this from System.currentTimeMillis(). Two messages made in the same
     * millisecond in the same conversation therefore get the same msgid and compare equal.
     */
    private long msgid; //消息id 用时间戳表示
    /**
     * Holds ChatType.getValue() of the chat type given to a factory. groupOrderMessage always uses
     * GROUP_CHAT and addSingleChatLocalMessage always uses SINGLE_CHAT.
     */
    private int chat_type; //会话类型

    /**
     * Gson reads and writes this field under the JSON key to_chat_id. The text, media and group
     * order factories fill it with the conversation id they are given.
     */
    @SerializedName("to_chat_id")
    private String receiverChatID;  // 消息接收者

    /**
     * Holds the string from getValue() of one MessageType constant.
     */
    private String type; //消息类型
    private String msg; // 消息的内容
    private String url; //消息url 图片地址或者视频地址
    private String file_name; //多媒体资源文件名
    private int length; //音频或者视频的时长
    /**
     * The text and media factories store a JSONObject string here: "{}" when no key is given, or a
     * single pair such as {"color":""} when key is "color" and value is null. groupOrderMessage
     * and addSingleChatLocalMessage leave it null.
     */
    private String ext;//自定义扩展字段即使没有也的必须是一个{}
    /**
     * The outgoing factories, except addSingleChatLocalMessage, start this at 1 and start collect,
     * retract and sendStatus at 0.
     */
    private int read; //消息的已读未读状态
    private int width; //宽度
    private int height; //高度
    private String conversionId; //会话ID
    private long create; //消息发送时间的时间戳
    private int retract; //消息是否被撤回
    private String senderAvatar;//发送者头像
    private String senderNickName;//发送者昵称
    /**
     * Gson maps this field to from_account_id. None of the factories here set it.
     */
    @SerializedName("from_account_id")
    private String senderAccountID; //发送者的账号_id
    /**
     * Gson maps this field to from_chat_id. Every factory copies it from the current user's chat
     * id.
     */
    @SerializedName("from_chat_id")
    private String senderChatID; //发送者的会话 id

    private int sendStatus;  //发送状态
    private int collect;     // 是否收藏
    private String thumb; //预览图
    /**
     * Only imgMessage and fileMessage fill this, from File.length().
     */
    private int fileSize; //文件大小
    /**
     * txtMessage stores the user ids here joined by commas, for example ["u1","u2"] becomes
     * "u1,u2".
     */
    private String point; // 需要 @ 用户的用户id

    // 图片可以是原图或压缩后的 原图的信息单独存放
    private String originalUrl;// 原图的地址
    /**
     * Only imgMessage fills these. The sizes are always recorded, but originalUrl is set only when
     * isOrigin is true.
     */
    private int originalWidth;// 原图的真实宽度
    private int originHeight;// 原图的真实高度


    public long getMsgid() {
        return msgid;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public IMSdkMessage setMsgid(long msgid) {
        this.msgid = msgid;
        return this;
    }

    public int getChat_type() {
        return chat_type;
    }

    public IMSdkMessage setChat_type(int chat_type) {
        this.chat_type = chat_type;
        return this;
    }

    public String getReceiverChatID() {
        return receiverChatID;
    }

    public IMSdkMessage setReceiverChatID(String receiverChatID) {
        this.receiverChatID = receiverChatID;
        return this;
    }

    public String getType() {
        return type;
    }

    public IMSdkMessage setType(String type) {
        this.type = type;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public IMSdkMessage setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public IMSdkMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getFile_name() {
        return file_name;
    }

    public IMSdkMessage setFile_name(String file_name) {
        this.file_name = file_name;
        return this;
    }

    public int getLength() {
        return length;
    }

    public IMSdkMessage setLength(int length) {
        this.length = length;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public IMSdkMessage setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public int getRead() {
        return read;
    }

    public IMSdkMessage setRead(int read) {
        this.read = read;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public IMSdkMessage setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public IMSdkMessage setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getConversionId() {
        return conversionId;
    }

    public IMSdkMessage setConversionId(String conversionId) {
        this.conversionId = conversionId;
        return this;
    }

    public String getSenderAccountId() {
        return senderAccountID;
    }

    public IMSdkMessage setSenderAccountId(String senderAccountId) {
        this.senderAccountID = senderAccountId;
        return this;
    }

    public long getCreate() {
        return create;
    }

    public IMSdkMessage setCreate(long create) {
        this.create = create;
        return this;
    }

    public int getRetract() {
        return retract;
    }

    public IMSdkMessage setRetract(int retract) {
        this.retract = retract;
        return this;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public IMSdkMessage setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
        return this;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public IMSdkMessage setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
        return this;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public IMSdkMessage setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
        return this;
    }

    public int getCollect() {
        return collect;
    }

    public IMSdkMessage setCollect(int collect) {
        this.collect = collect;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public IMSdkMessage setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public int getFileSize() {
        return fileSize;
    }

    public IMSdkMessage setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public String getPoint() {
        return point;
    }

    public IMSdkMessage setPoint(String point) {
        this.point = point;
        return this;
    }

    public String getSenderChatID() {
        return senderChatID;
    }

    public IMSdkMessage setSenderChatID(String senderChatID) {
        this.senderChatID = senderChatID;
        return this;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public IMSdkMessage setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
        return this;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public IMSdkMessage setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
        return this;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public IMSdkMessage setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IMSdkMessage)) return false;
        IMSdkMessage message = (IMSdkMessage) o;
        // Only msgid and conversionId take part; content, sender and status fields are ignored.
        return getMsgid() == message.getMsgid() && getConversionId().equals(message.getConversionId());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so messages that are equal also get
        // equal hash codes.
        return Objects.hash(getMsgid(), getConversionId());
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: receiverChatID prints as receiverAccountId, and
        // senderAvatar and senderNickName print as fromAvatar and fromNickName. The leading
        // newline starts each message on its own line when several are logged together.
        return "\nIMSdkMessage{" +
                "msgid=" + msgid +
                ", chat_type=" + chat_type +
                ", receiverAccountId='" + receiverChatID + '\'' +
                ", type='" + type + '\'' +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                ", file_name='" + file_name + '\'' +
                ", length=" + length +
                ", ext='" + ext + '\'' +
                ", read=" + read +
                ", width=" + width +
                ", height=" + height +
                ", conversionId='" + conversionId + '\'' +
                ", create=" + create +
                ", retract=" + retract +
                ", fromAvatar='" + senderAvatar + '\'' +
                ", fromNickName='" + senderNickName + '\'' +
                ", senderAccountId='" + senderAccountID + '\'' +
                ", senderChatId='" + senderChatID + '\'' +
                ", sendStatus=" + sendStatus +
                ", collect=" + collect +
                ", thumb='" + thumb + '\'' +
                ", fileSize=" + fileSize +
                ", point='" + point + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", originalWidth=" + originalWidth +
                ", originHeight=" + originHeight +
                '}';
    }

    // 下面就是创建不同的消息对象的方法

    /**
     * 创建文本类型消息的方法
     *
     * @param conversationID 会话ID
     * @param msg            消息内容
     * @param key            扩展字段的key
     * @param value          扩展字段的value
     */
    public static IMSdkMessage txtMessage(String conversationID, String msg, String key, String value, ChatType chatType, List<String> point) {
        // Starts as null, so a failure inside the try (for example a null user info or a null
        // chatType) makes the method return null instead of a half-built message.
        IMSdkMessage sdkMessage = null;
        try {
            //得到自己的用户信息
            IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
            // One timestamp feeds both msgid and create, so the two are identical for text
            // messages.
            long createTime = System.currentTimeMillis();
            sdkMessage = new IMSdkMessage();
            sdkMessage.setMsgid(createTime);
            sdkMessage.setType(MessageType.MESSAGE_TYPE_TXT.getValue());
            sdkMessage.setChat_type(chatType.getValue());
            sdkMessage.setMsg(msg);
            sdkMessage.setConversionId(conversationID);
            sdkMessage.setSenderNickName(userInfo.getName());
            sdkMessage.setSenderAvatar(userInfo.getAvatar());

            sdkMessage.setSenderChatID(userInfo.getChat_id());
            // The conversation id doubles as the receiver chat id.
            sdkMessage.setReceiverChatID(conversationID);

            JSONObject jsonObject = new JSONObject();
            // A null or empty key leaves ext as "{}". A null value is stored as an empty string
            // rather than dropping the key.
            if (key != null && key.length() != 0) {
                if (value == null) value = "";
                jsonObject.put(key, value);
            }
            sdkMessage.setExt(jsonObject.toString());
            sdkMessage.setCollect(0);
            sdkMessage.setCreate(createTime);
            sdkMessage.setRead(1);
            sdkMessage.setRetract(0);
            sdkMessage.setSendStatus(0);

            // Appends a comma after every id and then cuts the last character, so ["a","b"] gives
            // "a,b," and then "a,b". The size check keeps an empty list from reaching substring
            // with an end index of -1.
            if (null != point && point.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String s : point) {
                    builder.append(s).append(",");
                }
                String mString = builder.toString();
                System.out.println(mString);
                sdkMessage.setPoint(mString.substring(0, mString.length() - 1));
            }
        } catch (Exception e) {
            // The exception is printed and logged but not rethrown, so the caller receives null.
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return sdkMessage;
    }

    /**
     * 创建图片类消息的方法
     *
     * @param conversationID 会话id
     * @param filePath       文件的本地路径
     * @param key            扩展字段的key
     * @param value          扩展字段的value
     * @param isOrigin       是否是原图
     */
    public static IMSdkMessage imgMessage(String conversationID, String filePath, String key, String value, boolean isOrigin, ChatType chatType) {
        long createTime = System.currentTimeMillis();
        //得到自己的用户信息
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The user lookup runs before the try and only JSONException is caught. Other failures,
        // such as a null user, a null chatType or an error from BitmapUtils, therefore reach the
        // caller. A JSON error still returns the partly filled message.
        IMSdkMessage sdkMessage = new IMSdkMessage();
        try {
            sdkMessage.setMsgid(createTime);
            sdkMessage.setType(MessageType.MESSAGE_TYPE_IMG.getValue());
            sdkMessage.setChat_type(chatType.getValue());
            sdkMessage.setConversionId(conversationID);
            sdkMessage.setSenderNickName(userInfo.getName());
            sdkMessage.setSenderAvatar(userInfo.getAvatar());
            sdkMessage.setSenderChatID(userInfo.getChat_id());
            sdkMessage.setReceiverChatID(conversationID);
            JSONObject jsonObject = new JSONObject();
            if (key != null && key.length() != 0) {
                if (value == null) value = "";
                jsonObject.put(key, value);
            }
            sdkMessage.setExt(jsonObject.toString());
            sdkMessage.setUrl(filePath);
            // A compressed image keeps originalUrl null, while url points at the given path in
            // both cases.
            if (isOrigin)
                sdkMessage.setOriginalUrl(filePath);
            // File only wraps the path. getName returns the last segment (/a/b/c.jpg gives c.jpg),
            // and length() returns 0 when the file does not exist.
            File file = new File(filePath);
            sdkMessage.setFile_name(file.getName());
            sdkMessage.setCollect(0);
            // intValue keeps the low 32 bits of the long length, so the stored value equals the
            // byte count only for files under 2 GiB.
            sdkMessage.setFileSize(new Long(file.length()).intValue());
            sdkMessage.setCreate(createTime);
            sdkMessage.setRead(1);
            sdkMessage.setRetract(0);
            sdkMessage.setSendStatus(0);
            // Index 0 is taken as the width and index 1 as the height. The same pair is also
            // stored as the original size, so later changes to width and height leave the first
            // measurement intact.
            int[] imageWidthHeight = BitmapUtils.getImageWidthHeight(filePath);
            sdkMessage.setWidth(imageWidthHeight[0]);
            sdkMessage.setHeight(imageWidthHeight[1]);
            // 记录图片的初始宽高 以免被压缩过 原图的宽高有问题
            sdkMessage.setOriginalWidth(imageWidthHeight[0]);
            sdkMessage.setOriginHeight(imageWidthHeight[1]);
        } catch (JSONException e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return sdkMessage;
    }

    /**
     * 创建语音消息的方法
     *
     * @param conversationID 会话id
     * @param filePath       文件的本地路径
     * @param key            扩展字段的key
     * @param value          扩展字段的value
     */
    public static IMSdkMessage audioMessage(String conversationID, String filePath, String key, String value, ChatType chatType, int audioLength) {
        long createTime = System.currentTimeMillis();
        //得到自己的用户信息
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The user lookup again sits outside the try. Unlike imgMessage, this method catches every
        // Exception after that point, logs it, and returns the message filled up to the failing
        // step.
        IMSdkMessage sdkMessage = new IMSdkMessage();
        try {
            sdkMessage.setMsgid(createTime);
            sdkMessage.setType(MessageType.MESSAGE_TYPE_AUDIO.getValue());
            sdkMessage.setChat_type(chatType.getValue());
            sdkMessage.setConversionId(conversationID);
            sdkMessage.setSenderNickName(userInfo.getName());
            sdkMessage.setSenderAvatar(userInfo.getAvatar());
            sdkMessage.setSenderChatID(userInfo.getChat_id());
            sdkMessage.setReceiverChatID(conversationID);

            JSONObject jsonObject = new JSONObject();
            if (key != null && key.length() != 0) {
                if (value == null) value = "";
                jsonObject.put(key, value);
            }
            sdkMessage.setExt(jsonObject.toString());
            sdkMessage.setUrl(filePath);
            File file = new File(filePath);
            sdkMessage.setFile_name(file.getName());
            // The caller's duration is stored unchecked. No file size is recorded for audio.
            sdkMessage.setLength(audioLength);
            sdkMessage.setCollect(0);
            sdkMessage.setCreate(createTime);
            sdkMessage.setRead(1);
            sdkMessage.setRetract(0);
            sdkMessage.setSendStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return sdkMessage;
    }

    /**
     * 创建视频消息的方法
     *
     * @param conversationID 会话id
     * @param filePath       文件的本地路径
     * @param key            扩展字段的key
     * @param value          扩展字段的value
     */
    public static IMSdkMessage vedioMessage(String conversationID, String filePath, String key, String value, ChatType chatType, int vedioLength) {
        long createTime = System.currentTimeMillis();
        //得到自己的用户信息
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        IMSdkMessage sdkMessage = new IMSdkMessage();
        try {
            sdkMessage.setMsgid(createTime);
            sdkMessage.setType(MessageType.MESSAGE_TYPE_VIDEO.getValue());
            sdkMessage.setChat_type(chatType.getValue());
            sdkMessage.setConversionId(conversationID);
            sdkMessage.setSenderNickName(userInfo.getName());
            sdkMessage.setSenderAvatar(userInfo.getAvatar());
            sdkMessage.setSenderChatID(userInfo.getChat_id());
            sdkMessage.setReceiverChatID(conversationID);

            JSONObject jsonObject = new JSONObject();
            if (key != null && key.length() != 0) {
                if (value == null) value = "";
                jsonObject.put(key, value);
            }
            sdkMessage.setExt(jsonObject.toString());
            sdkMessage.setUrl(filePath);
            File file = new File(filePath);
            sdkMessage.setFile_name(file.getName());
            // Follows the same steps as audioMessage with the video type. length comes from the
            // caller and fileSize stays 0.
            sdkMessage.setLength(vedioLength);
            sdkMessage.setCollect(0);
            sdkMessage.setCreate(createTime);
            sdkMessage.setRead(1);
            sdkMessage.setRetract(0);
            sdkMessage.setSendStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }
        return sdkMessage;
    }

    /**
     * 普通的文件类型
     *
     * @param conversationID 会话id
     * @param filePath       文件路径
     * @param key            扩展key字段
     * @param value          拓展value字段
     * @param chatType       会话类型
     */
    public static IMSdkMessage fileMessage(String conversationID, String filePath, String key, String value, ChatType chatType) {
        long createTime = System.currentTimeMillis();
        //得到自己的用户信息
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        IMSdkMessage sdkMessage = new IMSdkMessage();
        try {
            sdkMessage.setMsgid(createTime);
            sdkMessage.setType(MessageType.MESSAGE_TYPE_FILE.getValue());
            sdkMessage.setChat_type(chatType.getValue());
            sdkMessage.setConversionId(conversationID);
            sdkMessage.setSenderNickName(userInfo.getName());
            sdkMessage.setSenderAvatar(userInfo.getAvatar());
            sdkMessage.setSenderChatID(userInfo.getChat_id());
            sdkMessage.setReceiverChatID(conversationID);

            JSONObject jsonObject = new JSONObject();
            if (key != null && key.length() != 0) {
                if (value == null) value = "";
                jsonObject.put(key, value);
            }
            sdkMessage.setExt(jsonObject.toString());
            sdkMessage.setUrl(filePath);
            File file = new File(filePath);
            sdkMessage.setFile_name(file.getName());
            // length stays 0 here, because only the audio and video factories set a duration.
            sdkMessage.setFileSize(new Long(file.length()).intValue());
            sdkMessage.setCollect(0);
            sdkMessage.setCreate(createTime);
            sdkMessage.setRead(1);
            sdkMessage.setRetract(0);
            sdkMessage.setSendStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.logError("构造消息对象IMSdkMessage错误");
        }

        return sdkMessage;
    }

    /**
     * 构建群订单消息
     *
     * @param receverChatID 接收者的会话id
     * @param content       通知消息
     */
    public static IMSdkMessage groupOrderMessage(String receverChatID, String content) {
        long createTime = System.currentTimeMillis();
        //得到自己的用户信息
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // Builds a MESSAGE_TYPE_SIGNAL group message that carries content as msg. It has no try
        // block, so any failure reaches the caller, and it never sets ext, so ext stays null.
        IMSdkMessage sdkMessage = new IMSdkMessage();
        sdkMessage.setMsgid(createTime);
        sdkMessage.setType(MessageType.MESSAGE_TYPE_SIGNAL.getValue());
        sdkMessage.setChat_type(ChatType.GROUP_CHAT.getValue());
        sdkMessage.setMsg(content);
        sdkMessage.setConversionId(receverChatID);
        sdkMessage.setSenderNickName(userInfo.getName());
        sdkMessage.setSenderAvatar(userInfo.getAvatar());
        sdkMessage.setSenderChatID(userInfo.getChat_id());
        sdkMessage.setReceiverChatID(receverChatID);
        sdkMessage.setCollect(0);
        sdkMessage.setCreate(createTime);
        sdkMessage.setRead(1);
        sdkMessage.setRetract(0);
        sdkMessage.setSendStatus(0);
        return sdkMessage;
    }


    /**
     * 构造实时通话的本地消息对象并入库
     *
     * @param conversation 与对方的会话
     * @param type         1 语音通话，其他为视频通话
     */
    public static IMSdkMessage addSingleChatLocalMessage(IMConversation conversation, int type) {
        // The sender comes from IMUser.getUser() rather than the login client, and only its chat
        // id is copied, not its name or avatar.
        IMUser imUser = IMUser.getUser();
        IMSdkMessage message = new IMSdkMessage();
        message.setChat_type(ChatType.SINGLE_CHAT.getValue());
        // Only type 1 gives a voice call message; any other value, including 0, gives a video call
        // message.
        message.setType(type == 1 ? MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue() : MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
        message.setSenderChatID(imUser.getChat_id());
        // The clock is read again for msgid below, so create and msgid can differ by a millisecond
        // or more.
        message.setCreate(System.currentTimeMillis());
        message.setConversionId(conversation.getConversationId());
        message.setMsgid(System.currentTimeMillis());
        // Unlike the other factories, the receiver is the peer chat id taken from the
        // conversation, while conversionId holds the conversation's own id.
        message.setReceiverChatID(conversation.getChatID());
        message.setMsg("正在呼叫");
        // Persisted through the inherited save() before returning, so the caller receives a
        // message that has already been passed to storage.
        message.save();

        return message;
    }
}
