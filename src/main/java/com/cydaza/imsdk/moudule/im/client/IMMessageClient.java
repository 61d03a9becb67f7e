/*
 * Joins the socket client, the REST API and the local message table into one message service. It
 * sends chat, order, plugin, pass-through, retract, receipt and forward messages, and turns server
 * history, offline batches and live pushes into IMSdkMessage rows. Chat messages go out through
 * MsgClient and are re-saved under their server id when the receipt comes back; raw protocol
 * messages get a sequence from IMClient and go out through MessageClitent. Incoming messages are
 * converted by transImMessage or transHistMessage, then getResAccess swaps resource ids for access
 * URLs before a caller callback or the stored IMMessageListener sees them. Offline pulls start
 * from the constructor's reconnect hook and reach the app only after setMessageListener has stored
 * a listener.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ci123.cifilemodule.CISpManager;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.QueryHandle;
import com.ci123.dbmodule.litepalmannager.listener.DeleteListener;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.R;
import com.cydaza.imsdk.moudule.im.api.MessageApi;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.OnFileDownLoadListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFile;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.service.MessageService;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.moudule.message.Listener.MsgSendListener;
import com.cydaza.imsdk.moudule.message.Listener.ResAccessAddrCallback;
import com.cydaza.imsdk.moudule.message.MsgClient;
import com.cydaza.imsdk.moudule.message.model.ResAccess;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.callback_listener.MessageListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.SignalListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.client.IMClient;
import com.cydaza.imsdk.moudule.ws.client.MessageClitent;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.moudule.ws.utils.CmdCode;
import com.cydaza.imsdk.moudule.ws.utils.MsgReturnType;
import com.cydaza.imsdk.utils.CiDataUtils;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.imsdk.utils.SdkError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息客户端，提供消息的接收、发送、撤回、拉取离线、拉取历史
 **/
public class IMMessageClient implements MessageService {

    /**
     * Within this class the context is read only by collect, which uses it to look up the string
     * resources it reports back.
     */
    private final Context context;
    Gson gson;

    public IMMessageClient(Context context) {

        this.context = context;
        // Gson is set up with pretty printing.
        gson = new GsonBuilder().setPrettyPrinting().create();
        // The hook is registered on the shared MsgClient singleton, so each reconnect it reports
        // calls getOfflineMsg, which pulls single and group offline messages again.
        MsgClient.getInstance().setReconnectListener(new IImClient.ReconnectStatusListener() {
            @Override
            public void onConnected(String REQ) {
                //拉取离线消息
                getOfflineMsg();
            }
        });
    }

    /**
     * 发送消息
     *
     * @param msg 消息对象
     */
    @Override
    public void sendMessage(final IMSdkMessage msg, final IMSendMessageListener imSendMessageListener) {

        // Holds the id the message had before sending. On success msg takes the server id, and
        // this saved value is then the only way to find and overwrite the pending local row.
        final String msgId;
        final File file;
        // A file exists only when the message carries a URL. The same path is later handed to
        // copyFileToLocal so a local copy of what was sent is recorded.
        final String filePath = msg.getUrl();
        if (filePath != null) {
            file = new File(filePath);
        } else {
            file = null;
        }

        msgId = String.valueOf(msg.getMsgid());
        // Chat type and message type are mapped from the stored ints and strings. The last
        // argument is true only when msg already holds a non-empty original URL.
        MsgClient.getInstance().sendMessage(ChatType.getType(msg.getChat_type()), MessageType.getType(msg.getType()), msg.getReceiverChatID(), msg.getMsg(), file, msg.getExt(), msg.getPoint(), !TextUtils.isEmpty(msg.getOriginalUrl()), new MsgSendListener() {
            @Override
            public void onSuccess(String msgContent, MessageProtocol.ReceiptMessage receiptMessage) {
                // The save, the report and the callback all sit inside this try, so they run only
                // when msgContent parses as a JSON object.
                try {
                    //这里需要对多媒体消息进行额外处理
                    JSONObject jsonObject = new JSONObject(msgContent);
                    // msgContent echoes the sent body. Media fields that the send produced (sizes,
                    // names, lengths, thumbnails) are copied from it onto msg so the saved row
                    // matches what the server holds.
                    if (jsonObject.has("type")) {
                        String type = jsonObject.optString("type");
                        switch (type) {
                            case "img":
                                // Image dimensions and the original URL are copied only when a
                                // size object is present; otherwise the image fields keep whatever
                                // msg already had.
                                if (jsonObject.has("size")) {
                                    JSONObject size = jsonObject.optJSONObject("size");

                                    msg.setHeight(size.optInt("height"));
                                    msg.setWidth(size.optInt("width"));
                                    msg.setOriginHeight(size.optInt("original_height"));
                                    msg.setOriginalWidth(size.optInt("original_width"));
                                    msg.setOriginalUrl(jsonObject.optString("original_url"));
                                }
                                break;
                            case "audio":
                                msg.setFile_name(jsonObject.optString("file_name"));
                                msg.setLength(jsonObject.optInt("length"));
                                break;
                            case "video":
                                msg.setFile_name(jsonObject.optString("file_name"));
                                msg.setLength(jsonObject.optInt("length"));
                                msg.setThumb(jsonObject.optString("thumb"));
                                msg.setFileSize(jsonObject.optInt("size"));
                                break;
                            case "file":
                                msg.setFile_name(jsonObject.optString("file_name"));
                                msg.setFileSize(jsonObject.optInt("size"));
                                break;
                        }
                    }
                    // 2 marks a sent message, while the failure path below writes 1. The receipt
                    // then supplies the server's message id and timestamp.
                    msg.setSendStatus(2);
                    msg.setMsgid(receiptMessage.getMsgId());
                    msg.setCreate(receiptMessage.getServerTimestamp());
                    /**保存本地**/
                    Logger.d("消息发送成功,保存本地：" + msg.saveOrUpdate("msgid = ? and conversionId = ?", msgId, msg.getConversionId()));
                    // The analytics report and the callback both happen only when a listener was
                    // passed. The local save above happens either way.
                    if (imSendMessageListener != null) {
                        CiDataUtils.sendMessage(msg.getType(), msg.getChat_type(), msg.getConversionId(), "success", msg.getMsgid(), msg.getSenderChatID());
                        imSendMessageListener.onSuccess(msg);
                    }
                    // The copy runs on its own thread after the callback. An image is recorded
                    // with type img; any other type is recorded as file.
                    if (file != null) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String localType = "";
                                if (msg.getType().equals("img")) {
                                    localType = "img";
                                } else {
                                    localType = "file";
                                }
                                copyFileToLocal(msg.getUrl(), msg.getConversionId(), filePath, localType);
                            }
                        }.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the message is still saved under its local id with status 1, so the
                // unsent message stays in the table.
                msg.setSendStatus(1);
                Logger.d("消息发送失败，保存本地:" + msg.saveOrUpdate("msgid = ? and conversionId = ?", msgId, msg.getConversionId()));
                if (imSendMessageListener != null) {
                    CiDataUtils.sendMessage(msg.getType(), msg.getChat_type(), msg.getConversionId(), "fail", msg.getMsgid(), msg.getSenderChatID());
                    imSendMessageListener.onFail(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 通用指令消息发送
     * 通过websocket进行传输,并设置监听对用户通知结果
     *
     * @param receiverUserList  指令接受方
     * @param type              消息类型
     * @param orderCommand      消息指令
     * @param command           指令类型
     * @param sendOrderListener 结果回调
     */
    @Override
    public void sendOrderMessage(List<String> receiverUserList, int type, MessageProtocol.OrderCommand orderCommand, OrderCmdType command, final WsSendMessageListener sendOrderListener) {
        // The sender is the logged-in user's chat id, and the receiver list may hold several ids
        // for one order message.
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        MessageProtocol.OrderMessage orderMessage = MessageProtocol.OrderMessage.newBuilder().setSender(userInfo.getChat_id())
                .addAllReceiver(receiverUserList)  //可以同时给多个人发送消息
                .setOrderCommand(orderCommand)
                .setType(type)
                .build();
        try {
            // A command value of 0 selects SENDER_SIGNAL_KEY; any other value selects
            // RECEIVER_RETURN_KEY. Any exception while building or sending, including getting the
            // sequence, is reported to the listener as 3006.
            MessageProtocol.Message message = MessageProtocol.Message.newBuilder().setCmd(command.getValue() == 0 ? CmdCode.SENDER_SIGNAL_KEY : CmdCode.RECEIVER_RETURN_KEY).setSeq(IMClient.getInstance().getSeq()).setVersion(1).setOrderMsg(orderMessage).build();
            MessageClitent.getInstance().sendMessage(message, sendOrderListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (sendOrderListener != null) {
                sendOrderListener.onfail(3006, "消息seq获取错误");
            }
        }


    }
    /**
     * 自定义指令消息发送
     *
     * @param receiverUserList  消息的接收方
     * @param orderCommand      消息指令
     * @param sendOrderListener 结果回调
     */
    @Override
    public void sendDefineOrderMessage(List<String> receiverUserList, int type, MessageProtocol.OrderCommand orderCommand, WsSendMessageListener sendOrderListener) {
        try {
            // Unlike sendOrderMessage, the user lookup and builder sit inside the try, so failures
            // there also reach the listener as 3006.
            IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
            MessageProtocol.OrderMessage orderMessage = MessageProtocol.OrderMessage.newBuilder().setSender(userInfo.getChat_id())
                    .addAllReceiver(receiverUserList)  //可以群发消息同时给多个人
                    .setOrderCommand(orderCommand)
                    .setType(type)
                    .build();
            // This path always uses DEFAULT_SIGNAL_SEND, whatever the order type.
            MessageProtocol.Message message = MessageProtocol.Message.newBuilder().setCmd(CmdCode.DEFAULT_SIGNAL_SEND).setSeq(IMClient.getInstance().getSeq()).setVersion(1).setOrderMsg(orderMessage).build();
            MessageClitent.getInstance().sendMessage(message, sendOrderListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (sendOrderListener != null) {
                sendOrderListener.onfail(3006, "消息seq获取错误");
            }
        }
    }

    /**
     * 发送PluginMessage 目前无入库逻辑 只做 通知用
     */
    @Override
    public void sendPluginMessage(int sendType, Map<String, String> command, String receiverUserID, int type, int reply, WsSendMessageListener callback) {

        // The map becomes one JSON object string; an empty map sends an empty command string
        // instead of "{}".
        String json = !command.isEmpty() ? (new JSONObject(command)).toString() : "";
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        MessageProtocol.PluginMessage pluginMessage = MessageProtocol.PluginMessage.newBuilder().setSender(userInfo.getChat_id())
                .setReceiver(receiverUserID)
                .setCommand(json)
                .setReply(reply)
                .setType(type)
                .build();
        try {
            // sendType 0 sends the plugin message as a new signal; any other value sends it as a
            // reply.
            MessageProtocol.Message message = MessageProtocol.Message.newBuilder().setCmd(sendType == 0 ? CmdCode.DEFAULT_SIGNAL_SEND : CmdCode.DEFAULT_SIGNAL_REPLY).setSeq(IMClient.getInstance().getSeq()).setVersion(1).setPluginMsg(pluginMessage).build();
            MessageClitent.getInstance().sendMessage(message, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onfail(3006, "消息seq获取错误");
            }
        }
    }

    /**
     * 透传消息
     */
    @Override
    public void sendTranseMessage(MessageProtocol.TransMessage message, WsSendMessageListener sendMessageListener) {
        try {
            // The caller's TransMessage is wrapped unchanged in a MSG_TRANSMISSION envelope.
            // Nothing is stored locally.
            MessageProtocol.Message wsMessage = MessageProtocol.Message.newBuilder().setCmd(CmdCode.MSG_TRANSMISSION)
                    .setSeq(IMClient.getInstance().getSeq()).setVersion(1).setTransMsg(message).build();
            MessageClitent.getInstance().sendMessage(wsMessage, sendMessageListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (sendMessageListener != null) {
                sendMessageListener.onfail(3006, "消息seq获取错误");
            }
        }
    }

    /**
     * 撤回消息 支持群聊，单聊
     *
     * @param msgId     需要消息的MsgId  （服务器生成）
     * @param chatType  消息类型 ，类型为群聊 自动 以receiverID 为Gid
     * @param listener  结果回调
     */
    @Override
    public void retractMsg(final String receiverChatID, final long msgId, ChatType chatType, final ResultListener listener) {
        try {
            IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
            MessageProtocol.RetractMessage retractMessage = MessageProtocol.RetractMessage.newBuilder().setSender(userInfo.getChat_id())
                    .setReceiver(receiverChatID)
                    .setMsgId(msgId)
                    .build();
            // A chat type value of 1 uses the single-chat retract command; any other value uses
            // the group command. For a group, receiverChatID is the group id.
            MessageProtocol.Message message = MessageProtocol.Message.newBuilder().setCmd(chatType.getValue() == 1 ? CmdCode.SIGNAL_MSG_RETRACT : CmdCode.GROUP_MSG_RETRACT).setSeq(IMClient.getInstance().getSeq()).setVersion(1).setRetractMsg(retractMessage).build();
            MessageClitent.getInstance().sendMessage(message, new WsSendMessageListener() {
                @Override
                public <T> void onSuccess(T result) {
                    // The blank message carries only the retract flag, and updateAll applies it to
                    // local rows whose conversation id is receiverChatID and whose msgid matches.
                    // The local update happens only after the server confirms.
                    IMSdkMessage retractMsg = new IMSdkMessage();
                    retractMsg.setRetract(1);
                    retractMsg.updateAll("conversionId =? and msgid = ?", receiverChatID, String.valueOf(msgId));
                    if (listener != null) {
                        // The result is cast to a ReceiptMessage, and its msgId is returned to the
                        // caller as a string.
                        listener.onSuccess(String.valueOf(((MessageProtocol.ReceiptMessage) result).getMsgId()));
                    }
                }

                @Override
                public void onfail(int code, String msg) {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(3006, "消息seq获取错误");
            }
        }

    }

    /**
     * 已读回执和已送达回执  目前仅支持单聊
     *
     * @param receiverUserID 接收人ID
     * @param msgId          需要消息的Id
     * @param status         标记是 已读回执/已送达回执
     */
    @Override
    public void readReceive(String receiverUserID, long msgId, final int status) {
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        MessageProtocol.ReceiptMessage receiptMessage = MessageProtocol.ReceiptMessage.newBuilder().setSender(userInfo.getChat_id())
                .setReceiver(receiverUserID)
                .setMsgId(msgId)
                .setMsgStatus(status)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // If building the envelope throws, the receipt is dropped: there is no callback, only the
        // stack trace.
        MessageProtocol.Message read_message = null;
        try {
            read_message = MessageProtocol.Message.newBuilder().setCmd(CmdCode.MSG_RETRUN_RECEIPT).setSeq(IMClient.getInstance().getSeq()).setVersion(1).setReceiptMsg(receiptMessage).build();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MessageClitent.getInstance().sendMessage(read_message, new WsSendMessageListener() {
            @Override
            public <T> void onSuccess(T result) {
                String logContend = "";
                // Status 1 is logged as a delivery receipt, and any other status as a read
                // receipt. Both outcomes are only logged.
                if (status == 1) {
                    logContend = "单聊消息已送达回复成功";
                } else {
                    logContend = "单聊消息已读回执回复成功";
                }
                Logger.d(logContend);
            }

            @Override
            public void onfail(int code, String msg) {
                Logger.d("单聊消息回执失败");
            }
        });

    }

    /**
     * 同步已读消息
     */
    @Override
    public void synchReadStatus(ResultListener listener) {
        // Read-state sync is handled entirely by MessageApi; nothing local changes here.
        MessageApi.getInstance().synchReadStatus(listener);
    }

    /**
     * 获取消息已读未读人
     *
     * @param receiverChatID 群组ID
     * @param msgID          消息ID
     * @param isRead         是否已读 0: 获取未读人  1:获取已读人
     * @param page           页码
     * @param perPage        一页条数
     * @param listener       结果回调
     */
    @Override
    public void getMsgStastic(String receiverChatID, long msgID, int isRead, int page, int perPage, ResultListener listener) {
        // An empty group id fails at once with 20001 and no request is made.
        if (!TextUtils.isEmpty(receiverChatID)) {
            MessageApi.getInstance().getMsgStastic(receiverChatID, msgID, isRead, page, perPage, listener);
        } else {
            if (listener != null) listener.onError(20001, "参数异常");
        }

    }

    /**
     * 将会话内的消息全部标记为已读
     * @param receiverChatID 会话ID
     * @param type           单群标识
     * @param listener       结果回调
     */
    @Override
    public void readAllMsg(final String receiverChatID, String chatName, final ChatType type, final ResultListener listener) {
        // The server request uses chatName and the chat type's int value. The local update keys on
        // receiverChatID and runs only after the server reports success.
        MessageApi.getInstance().readAllMsg(chatName, type.getValue(), new ResultListener() {
            @Override
            public void onSuccess(String json) {

                // The carrier object sets only read = 1, and updateAll writes it to every local
                // row of the conversation.
                IMSdkMessage imSdkMessage = new IMSdkMessage();
                imSdkMessage.setRead(1);
                imSdkMessage.updateAll("conversionId = ?", receiverChatID);
                if (listener != null) {
                    listener.onSuccess(json);
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });

    }


    /**
     * 清空某个会话的所有消息
     *
     * @param conversationID 会话id ,精准删除某个会话
     * @param resultListener 操作会带来回调
     */
    @Override
    public void clearHistory(final String conversationID, final ResultListener resultListener) {


        // The delete runs asynchronously on rows whose conversionId matches. The callback reports
        // success for any row count, including zero.
        DbManager.getInstance().getDelete().deleteByConditionsAsync(IMSdkMessage.class, new DeleteListener() {

            @Override
            public void result(int rowsAffected) {
                if (resultListener != null) {
                    resultListener.onSuccess("清除历史记录成功");
                }

            }
        }, "conversionId = ? ", conversationID);

    }


    /**
     * 获取会话内的消息列表
     * 本地没有缓存时从服务器拉取历史消息
     *
     * @param msgTimeSta    消息时间
     * @param msgId         消息Id
     * @param searchKeyWord 搜索关键字  传入 "" 代表没有
     */
    @Override
    public void getMessageList(final String conversationID, final String sesstionTo, final String
            searchKeyWord, ChatType chatType, long msgTimeSta, long msgId, int page, boolean flag, final String msgIdLast, final IMSdkMessageListListener
                                       callback) {

        // Both the local conversation id and the remote account id are needed, because the cache
        // is keyed by the first and the server fetch by the second.
        if (TextUtils.isEmpty(conversationID) || TextUtils.isEmpty(sesstionTo)) {
            if (callback != null)
                callback.onError(20001, "参数异常");
            return;
        }

        // The list stays null unless the cache branch below runs, and a null list sends the
        // request to the server.
        List<IMSdkMessage> list = null;

        int count = 0;
        // The cache is used only when msgIdLast is given and a row with that id exists in this
        // conversation. In every other case the history comes from the server.
        if (msgIdLast != null && !TextUtils.isEmpty(msgIdLast)) {
            //从相应的表中查询存不存在这个msgID标识的
            count = DbManager.getInstance().getDbQuery().where("conversionId = ? and msgid = ?", conversationID, msgIdLast).count(IMSdkMessage.class);
        }    if (count != 0) {

            //这里需要分情况
            QueryHandle queryHandle;
            // The keyword is passed to LIKE unchanged, so callers add their own wildcards. With
            // flag false and a keyword, the query selects rows at or after msgTimeSta without
            // matching the keyword.
            if (flag) {
                if (searchKeyWord.equals("")) {
                    queryHandle = DbManager.getInstance().getDbQuery().where("conversionId = ? and create < ?", conversationID, Long.toString(msgTimeSta));
                } else {
                    queryHandle = DbManager.getInstance().getDbQuery().where("(msg like ? or file_name like ?) and conversionId = ? and create < ? ", searchKeyWord, searchKeyWord, conversationID, Long.toString(msgTimeSta));
                }
            } else {
                if (searchKeyWord.equals("")) {
                    queryHandle = DbManager.getInstance().getDbQuery().where("conversionId = ? and create < ?", conversationID, Long.toString(msgTimeSta));
                } else queryHandle = DbManager.getInstance().getDbQuery().where("conversionId = ? and create >= ? ", conversationID, Long.toString(msgTimeSta));

            }
            // page is used as a row limit, not a page number; -1 means no limit. Rows come back
            // newest first and are sorted again before delivery.
            if (page != -1) {
                list = queryHandle.limit(page).order("create desc").find(IMSdkMessage.class);
            } else {
                list = queryHandle.order("create desc").find(IMSdkMessage.class);
            }
        }


        if (list == null || list.size() == 0) {   //缓存中没有
            // Server history starts at msgId with page and per-page both passed as 0.
            // transHistMessage has already saved every fetched message locally before this
            // callback runs.
            getHistoryMessageList(sesstionTo, chatType, msgId, searchKeyWord, 0, 0, new IMSdkMessageListListener() {
                @Override
                public void onSuccess(List<IMSdkMessage> resultList) {

                    //对 历史记录是已读消息悬浮条的做删除逻辑
                    String saveMsgId = CISpManager.getInstance().get(conversationID, "");

                    List<IMSdkMessage> saveList = resultList;
                    List<IMSdkMessage> subList = new ArrayList<>();
                    // Example: five fetched messages with the stored id at index 2. subList holds
                    // indices 0 to 2 and those rows are deleted; saveList holds indices 3 and 4
                    // and is passed on.
                    if (!saveMsgId.equals("")) {

                        for (int i = 0; i < resultList.size(); i++) {
                            // The stored value must parse as a long. If the id occurs more than
                            // once, the last match decides the split. If it never occurs, nothing
                            // is deleted and every fetched message is returned.
                            if (resultList.get(i).getMsgid() == Long.parseLong(saveMsgId)) {
                                saveList = resultList.subList(i + 1, resultList.size());
                                subList = resultList.subList(0, i + 1);

                            }
                        }

                        // subList is a view of resultList. Deleting a row removes it from the
                        // table only; the objects in the list are left in place.
                        for (int j = 0; j < subList.size(); j++) {

                            IMSdkMessage imSdkMessage = subList.get(j);
                            if (imSdkMessage.isSaved()) {
                                Log.i("isSaved", String.valueOf(imSdkMessage.isSaved()));
                                imSdkMessage.delete();

                            }

                        }

                        // Only the part after the stored id goes on to URL resolution and then to
                        // the caller.
                        getResAccess(saveList,callback);


                    } else {
                        getResAccess(resultList,callback);

                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // callback is used without a null check here, so callers must pass one.
                    callback.onError(errorCode, errorMsg);
                }
            });

        } else {   //缓存中有
            // Cached rows are sorted oldest first and returned at once, without the URL resolution
            // that server results go through.
            listSort(list);
            callback.onSuccess(list);
        }


    }

    /**
     * Replaces resource ids in message URLs with access URLs fetched in one batch request. It
     * calls back exactly once, with the same list whether or not anything changed.
     */
    private void getResAccess(final List<IMSdkMessage> resultList, final IMSdkMessageListListener callback) {
        final Map<String, String> map = new HashMap<>();
        JSONArray resourceList = new JSONArray();
        for (IMSdkMessage imSdkMessage : resultList) {
            // Only non-text messages with a URL that does not start with "/storage" are sent for
            // resolution; a "/storage" path already points to a file on the device.
            if (!imSdkMessage.getType().equals("txt") && !TextUtils.isEmpty(imSdkMessage.getUrl()) && !imSdkMessage.getUrl().startsWith("/storage")) {
                // The query string is cut off the message itself. For example, "res/a.png?t=1"
                // becomes "res/a.png", which is both the requested id and the map key.
                if (imSdkMessage.getUrl().contains("?")){
                    imSdkMessage.setUrl(imSdkMessage.getUrl().split("\\?")[0]);
                }
                resourceList.put(imSdkMessage.getUrl());
                // Each key starts out mapping to itself, so an id the server does not return keeps
                // its own value. Repeated URLs collapse to one map key but appear in the request
                // array each time.
                map.put(imSdkMessage.getUrl(),imSdkMessage.getUrl());
            }

        }

        // With nothing to resolve, the callback runs at once on the calling thread.
        if(resourceList.length() > 0){
            MsgClient.getInstance().getResAccessAddr(resourceList,new ResAccessAddrCallback() {
                @Override
                public void onSuccess(List<ResAccess> resAccessList) {
                    for (ResAccess resAccess:resAccessList){
                        // Only ids that were asked for are replaced by the returned URL; extra
                        // entries in the response are ignored.
                        if (map.containsKey(resAccess.getResource_id())){
                            map.replace(resAccess.getResource_id(),resAccess.getUrl() );
                        }
                    }

                    for(IMSdkMessage msg:resultList){
                        if (map.containsKey(msg.getUrl())){
                            // The second pass writes the resolved URL into each message whose
                            // current URL is a key, so duplicate messages all get the same
                            // address.
                            msg.setUrl(map.get(msg.getUrl()));
                        }
                    }
                    callback.onSuccess(resultList);

                }

                @Override
                public void onError(int code, String msg) {
                    // A failed resolution reports the error and delivers no messages, even though
                    // they were already converted.
                    callback.onError(code, msg);
                }
            });

        }else {
            callback.onSuccess(resultList);
        }

    }

    //消息排序
    void listSort(List<IMSdkMessage> resultList) {
        Collections.sort(resultList, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                int temp = Long.compare(o1.getMsgid(), o2.getMsgid());
                int temp1 = Long.compare(o1.getCreate(), o2.getCreate());

                if (temp1 == 0 && temp == 0) {
                    return temp;
                }
                return temp1;
            }
        });
    }

    /**
     * 远程获取历史消息
     *
     * @param accountId 单群聊的会话id
     * @param chatType  单群标识
     * @param msgId     起始消息ID
     * @param query     查寻的关键词 "" 代表所有消息
     * @param callback  结果回调
     */
    public void getHistoryMessageList(String accountId, final ChatType chatType, long msgId, String query, int page, int per_page, final IMSdkMessageListListener callback) {

        // A null query is treated as an empty one, which asks for all messages.
        if (query == null) query = "";

        MessageApi.getInstance().getHistoryMsgList(accountId, chatType, query, msgId, page, per_page, new ResultListener() {
            @Override
            public void onSuccess(String json) {
                // Conversion runs inside the API callback, so the database writes in
                // transHistMessage happen on whatever thread MessageApi calls back on.
                callback.onSuccess(transHistMessage(json, chatType));
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });

    }

    /**
     * Parses a server history array into messages, saves each one, starts downloads for media, and
     * returns the list sorted by create time.
     */
    List<IMSdkMessage> transHistMessage(String json, ChatType chatType) {
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

        List<IMSdkMessage> result = new ArrayList<>();

        try {
            // The body must be a top-level JSON array; each entry needs a "content" object, and
            // its fields are read with opt so missing ones default.
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();


            for (int i = 0; i < len; i++) {
                JSONObject msgObj = null;
                msgObj = jsonArray.getJSONObject(i);
                IMSdkMessage imMsg = new IMSdkMessage();
                JSONObject contentBody = msgObj.getJSONObject("content");

                // msgid, created, read and retract arrive as strings and are parsed as numbers.
                imMsg.setMsgid(Long.parseLong(msgObj.optString("msgid")));
                imMsg.setSenderChatID(msgObj.optString("from_chat_id"));
                imMsg.setSenderAccountId(msgObj.optString("from_account_id"));
                imMsg.setMsg(contentBody.optString("msg"));
                imMsg.setType(contentBody.optString("type"));
                imMsg.setCreate(Long.parseLong(msgObj.optString("created")));
                imMsg.setRead(Integer.parseInt(msgObj.optString("read")));
                // Server history is stored as sent (2), the same status a successful send writes.
                imMsg.setSendStatus(2);

                // In single chat the conversation is the other party. Example: as user A, a
                // message from A to B is filed under B, and one from B to A is also filed under B.
                if (chatType == ChatType.SINGLE_CHAT) {
                    imMsg.setReceiverChatID(msgObj.optString("to_chat_id"));
                    if (msgObj.optString("from_chat_id").equals(userInfo.getChat_id())) {
                        imMsg.setConversionId(msgObj.optString("to_chat_id"));
                    } else {
                        imMsg.setConversionId(msgObj.optString("from_chat_id"));
                    }
                } else {
                    // In group chat the receiver comes from to_account_id and the conversation is
                    // the group id.
                    imMsg.setReceiverChatID(msgObj.optString("to_account_id"));
                    imMsg.setConversionId(msgObj.optString("gid"));
                }

                imMsg.setChat_type(chatType.getValue());
                imMsg.setRetract(Integer.parseInt(msgObj.optString("retract")));

                if (contentBody.has("file_name")) {
                    imMsg.setFile_name(contentBody.optString("file_name"));
                }
                if (contentBody.has("url")) {
                    imMsg.setUrl(contentBody.optString("url"));
                }
                // Only the extra fields of each media type are copied, each only when present, so
                // absent keys leave the model's defaults.
                MessageType type = MessageType.getType(contentBody.optString("type"));
                switch (type) {
                    case MESSAGE_TYPE_IMG:
                        if (contentBody.has("size")) {
                            JSONObject size = contentBody.getJSONObject("size");

                            imMsg.setHeight(size.optInt("height"));
                            imMsg.setWidth(size.optInt("width"));
                            // The original URL is read from the content body, not from the size
                            // object.
                            imMsg.setOriginalUrl(contentBody.optString("original_url"));
                            imMsg.setOriginalWidth(size.optInt("original_width"));
                            imMsg.setOriginHeight(size.optInt("original_height"));

                        }
                        break;
                    case MESSAGE_TYPE_AUDIO:
                        if (contentBody.has("length")) {
                            imMsg.setLength(contentBody.optInt("length"));
                        }
                        break;

                    case MESSAGE_TYPE_VIDEO:
                        if (contentBody.has("length")) {
                            imMsg.setLength(contentBody.optInt("length"));
                        }
                        if (contentBody.has("size")) {
                            imMsg.setFileSize(contentBody.optInt("size"));
                        }
                        if (contentBody.has("thumb")) {
                            imMsg.setThumb(contentBody.optString("thumb"));
                        }

                        break;
                    case MESSAGE_TYPE_FILE:
                        if (contentBody.has("size")) {
                            imMsg.setFileSize(contentBody.optInt("size"));
                        }
                        break;
                }

                // The content's "expand" field is stored as the message's ext.
                if (contentBody.has("expand")) {
                    imMsg.setExt(contentBody.optString("expand"));
                }

                // The save is keyed by msgid and conversation, so fetching the same history twice
                // updates the existing rows instead of adding copies.
                boolean saveresult = imMsg.saveOrUpdate("msgid = ? and conversionId = ?", String.valueOf(imMsg.getMsgid()), imMsg.getConversionId());
                LoggerUtils.logError("保存状态：" + saveresult + " 消息ID：" + imMsg.getMsgid() + "会话ID:" + imMsg.getConversionId());

                result.add(imMsg);
                // Text and merge messages have nothing to download; every other type asks
                // getRemoteToLocal for a local copy, which later rewrites this object's URL.
                if (!MessageType.MESSAGE_TYPE_TXT.getValue().equals(imMsg.getType()) && !imMsg.getType().equals(MessageType.MESSAGE_TYPE_MERGE.getValue())) {
                    getRemoteToLocal(imMsg); //本地化
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listSort(result);
        return result;

    }



    //群已读消息标记
    @Override
    public void groupMessageRead(List<IMSdkMessage> list) {
        // A null or empty list does nothing. Only unread messages are changed; the in-memory flag
        // is set as well, so the caller's objects match the table. No server call is made here.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                IMSdkMessage message = list.get(i);
                if (message.getRead() == 0) {
                    message.setRead(1);
                    message.updateAllAsync("conversionId =? and msgid = ?", message.getConversionId(), String.valueOf(message.getMsgid()));
                }
            }
        }
    }


    //单聊已读消息标记排重
    @Override
    public void singleMessageRead(IMSdkMessage imSdkMessage) {
        // The read flag prevents duplicate receipts: a read receipt goes to the sender only while
        // the message is unread, then the flag is set and the row is updated asynchronously.
        if (imSdkMessage.getRead() == 0) {
            MessageClitent.getInstance().replyMessage(imSdkMessage.getSenderChatID(), imSdkMessage.getMsgid(), MsgReturnType.READ_RETURN);
            imSdkMessage.setRead(1);
            imSdkMessage.updateAllAsync("conversionId =? and msgid = ?", imSdkMessage.getConversionId(), String.valueOf(imSdkMessage.getMsgid()));
        }
    }

    /**
     * 拉取群主动推送的离线消息
     *
     * @param gid 群唯一标识
     */
    @Override
    public void getGroupOfflineMessages(final String gid) {
        // Fetches one group's offline batch, converts it, resolves its URLs and hands it to the
        // stored listener's group offline callback.
        MessageApi.getInstance().getGroupOfflineMsg(gid, new ResultListener() {
            @Override
            public void onSuccess(String json) {
                LoggerUtils.logOffline("拉取群离线消息：" + gid + "\n结果:\n" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The response must hold a "msg" array; without it the JSON error is caught
                    // and nothing is delivered.
                    JSONArray offlineMsgs = jsonObject.getJSONArray("msg");

                    ArrayList<MessageProtocol.IMMessage> groupOfflineMsgList = new ArrayList<>();
                    int len = offlineMsgs.length();

                    for (int i = 0; i < len; i++) {
                        JSONObject offline = offlineMsgs.getJSONObject(i);

                        // Each server entry is rebuilt as a protocol IMMessage so it goes through
                        // the same conversion as live messages. Missing keys give empty strings or
                        // 0.
                        MessageProtocol.IMMessage imMessage = MessageProtocol.IMMessage.newBuilder().setSender(offline.optString("SenderUserId"))
                                .setReceiver(offline.optString("ReceiverUserId"))
                                .setMsgId(offline.optLong("MsgId"))
                                .setContent(offline.optString("Content"))
                                .setTimestamp(offline.optLong("Timestamp"))
                                .build();
                        groupOfflineMsgList.add(imMessage);
                    }
                    if (groupOfflineMsgList.size() != 0) {
                        // The pull is reported with chat type 2, the first entry's sender and the
                        // batch size, and only when the batch is not empty.
                        CiDataUtils.pullMessage(2, groupOfflineMsgList.get(0).getSender(), len);
                    }
                    // The batch is reversed before conversion, so the last server entry is
                    // converted and delivered first.
                    Collections.reverse(groupOfflineMsgList);

                    //处理不同的数据类型
                    final List<IMSdkMessage> imSdkMessageList = transImMessage(groupOfflineMsgList, ChatType.GROUP_CHAT.getValue());
                    getResAccess(imSdkMessageList, new IMSdkMessageListListener() {
                        @Override
                        public void onSuccess(List<IMSdkMessage> resultList) {

                            // Without a stored listener the converted batch is dropped. Errors
                            // from URL resolution are ignored, so nothing is delivered in that
                            // case either.
                            if (imMessageListener != null) {
                                ArrayList<IMSdkMessage> offlineMessages = new ArrayList<>();
                                offlineMessages.addAll(resultList);
                                imMessageListener.groupChatOfflienMessage(offlineMessages);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d("拉取离线消息失败");
            }
        });
    }

    /**
     * Converts protocol messages one by one through IMEntityUtils, keeping their order. Each
     * converted message that is neither text nor merge also starts a download for a local copy.
     */
    public ArrayList<IMSdkMessage> transImMessage(List<MessageProtocol.IMMessage> groupOfflineMsgList, int chat_type) {
        ArrayList<IMSdkMessage> result = new ArrayList<>();
        for (int i = 0; i < groupOfflineMsgList.size(); i++) {
            MessageProtocol.IMMessage imMessage = groupOfflineMsgList.get(i);
            IMSdkMessage message = IMEntityUtils.transImMessage(imMessage, chat_type);
            result.add(message);
            if (!message.getType().equals(MessageType.MESSAGE_TYPE_TXT.getValue()) && !message.getType().equals(MessageType.MESSAGE_TYPE_MERGE.getValue())) {
                getRemoteToLocal(message);
            }
        }
        return result;
    }


    //拉取单聊离线消息
    @Override
    public void getSingleOffline(final String accountId) {
        // An empty account id is only logged; no request is made.
        if (!TextUtils.isEmpty(accountId)) {
            MessageApi.getInstance().getPeerOfflineMsg(accountId, new ResultListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray offlineMsgs = jsonObject.getJSONArray("msg");

                        ArrayList<MessageProtocol.IMMessage> offlineMessageList = new ArrayList<>();
                        int len = offlineMsgs.length();

                        for (int i = 0; i < len; i++) {
                            JSONObject offline = offlineMsgs.getJSONObject(i);
                            MessageProtocol.IMMessage imMessage = MessageProtocol.IMMessage.newBuilder().setSender(offline.optString("SenderUserId"))
                                    .setReceiver(offline.optString("ReceiverUserId"))
                                    .setMsgId(offline.optLong("MsgId"))
                                    .setContent(offline.optString("Content"))
                                    .setTimestamp(offline.optLong("Timestamp"))
                                    .build();
                            offlineMessageList.add(imMessage);
                        }
                        if (offlineMessageList.size() != 0) {
                            // Chat type 1 marks the pull as single chat, with the same counting
                            // rule as the group path.
                            CiDataUtils.pullMessage(1, offlineMessageList.get(0).getSender(), len);
                        }
                        Collections.reverse(offlineMessageList);

                        //处理不同的数据类型
                        ArrayList<IMSdkMessage> imSdkMessageList = transImMessage(offlineMessageList, ChatType.SINGLE_CHAT.getValue());
                        getResAccess(imSdkMessageList, new IMSdkMessageListListener() {
                            @Override
                            public void onSuccess(List<IMSdkMessage> resultList) {
                                if (imMessageListener != null) {
                                    ArrayList<IMSdkMessage> offlineMessages = new ArrayList<>();
                                    offlineMessages.addAll(resultList);
                                    imMessageListener.singleChatOfflineMessage(offlineMessages);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        });

                        // The log runs right after URL resolution starts, so it can come before
                        // the listener receives the messages.
                        LoggerUtils.logOffline("拉取单聊离线消息成功" + imSdkMessageList.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoggerUtils.logOffline("拉取单聊离线消息成功，但是json解析异常");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LoggerUtils.logOffline("拉取离线消息请求接口失败:" + accountId);

                }
            });
        } else {
            LoggerUtils.logOffline("拉取离线消息用户信息错误\n" + accountId);
        }


    }

    /**
     * 群消息已读回执
     *
     * @param gid      群ID
     * @param msgId    msgID
     * @param listener 结果回调
     */
    @Override
    public void groupMessageRead(String gid, long msgId, ResultListener listener) {
        // The message id is sent as a string; the listener receives the API result unchanged.
        MessageApi.getInstance().groupMessageResult(gid, String.valueOf(msgId), listener);
    }

    /**
     * 消息的收藏逻辑
     *
     * @param imSdkMessage 消息实体
     * @param type         标识是否是提出收藏 1 为收藏
     * @param resCallBack  结果回调
     */
    @Override
    public void collect(IMSdkMessage imSdkMessage, final int type, final ResultListener resCallBack) {
        //数据库操作
        if (type == 1) {
            // Type 1 marks the message as collected; any other value clears the mark.
            imSdkMessage.setCollect(1);
        } else {
            imSdkMessage.setCollect(0);
        }
        // saveOrUpdate writes to rows matching msgid and conversation, and saves the message as a
        // new row when none match. Its boolean decides which message is reported.
        final boolean isSuccess = imSdkMessage.saveOrUpdate("msgid = ? and conversionId= ?", String.valueOf(imSdkMessage.getMsgid()), imSdkMessage.getConversionId());

        if (resCallBack != null) {
            // The result is posted through HandlerUtils, and a failed save is reported as 1001
            // with the matching string resource.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {  //收藏
                        if (isSuccess) {
                            resCallBack.onSuccess(context.getResources().getString(R.string.collect_sucess));
                        } else {
                            resCallBack.onError(1001, context.getResources().getString(R.string.collect_fail));
                        }
                    } else {
                        if (isSuccess) {
                            resCallBack.onSuccess(context.getResources().getString(R.string.cancle_collect_success));
                        } else {
                            resCallBack.onError(1001, context.getResources().getString(R.string.cancle_collect_fail));
                        }
                    }

                }
            });

        }

    }


    /**
     * 获取收藏的消息列表
     *
     * @param page               页数
     * @param perPage            一页条数
     * @param imSdkMessageLisetnr 回调
     */
    @Override
    public void getCollectList(final int page, final int perPage, final IMSdkMessageListListener imSdkMessageLisetnr) {

        // Pages start at 1: page 3 with perPage 20 gives offset 40, that is rows 41 to 60. No
        // ordering is applied, and the listener must be non-null.
        DbManager.getInstance().getDbQuery().where("collect = ?", "1").limit(perPage).offset((page - 1) * perPage).findAsync(IMSdkMessage.class, new QueryListener() {

            @Override
            public <T> void Result(final List<T> list) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        imSdkMessageLisetnr.onSuccess((List<IMSdkMessage>) list);
                    }
                });


            }
        });

    }

    /**
     * 消息转发
     *
     * @param messages  举个例子 消息转发涉及到三种消息 文本 图片 合并转发消息
     */
    @Override
    public void forwardMessage(final List<IMSdkMessage> messages, final List<RelayUser> forwards, final ForwardType forwardType, final String msg, final ForwardMessageListener forwardMessageListener) {

        //做一个防呆，转发对象不能为空
        if (forwards.size() == 0) {
            // The listener is used here without a null check, so it must be given even though
            // later paths check for null.
            forwardMessageListener.onError(3005, "消息转发对象不能空");
            return;
        }
        // Collects every new local message produced by the forward, plus any note messages sent
        // afterwards.
        final List<IMSdkMessage> returnList = new ArrayList<>();  //返回的消息列表
        // 对消息进行排序
        Collections.sort(messages, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                return Long.compare(o1.getMsgid(), o2.getMsgid());
            }
        });
        final IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        final List<MessageProtocol.RelayUserInfo> messageByPeer = new ArrayList<>();
        final List<MessageProtocol.RelayGroupInfo> messageByGroup = new ArrayList<>();
        // Source messages are split by their own chat type: single-chat sources carry sender and
        // receiver, group sources carry the group id as receiver.
        for (IMSdkMessage message : messages) {
            if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                messageByPeer.add(MessageProtocol.RelayUserInfo.newBuilder().setSender(message.getSenderChatID())
                        .setReceiver(message.getReceiverChatID())
                        .setMsgId(message.getMsgid())
                        .build());
            } else {
                messageByGroup.add(MessageProtocol.RelayGroupInfo.newBuilder().setSender(message.getSenderChatID())
                        .setReceiverGid(message.getReceiverChatID())
                        .setMsgId(message.getMsgid())
                        .build());
            }
        }

        //转发对象判断
        final List<String> receiverPeer = new ArrayList<>();
        final List<String> receiverGroup = new ArrayList<>();
        // Targets are split in the same way into peer ids and group ids.
        for (int i = 0, len = forwards.size(); i < len; i++) {
            RelayUser relayUser = forwards.get(i);
            if (ChatType.SINGLE_CHAT == relayUser.getChatType()) {
                receiverPeer.add(relayUser.getReceiverChatID());
            } else {
                receiverGroup.add(relayUser.getReceiverChatID());
            }
        }

        // One timestamp is sent with the relay and also used as the create time of every local
        // copy made from the receipt.
        final long timestamp = System.currentTimeMillis();
        final MessageProtocol.RelayMessage message = MessageProtocol.RelayMessage.newBuilder().setSender(userInfo.getChat_id())
                .setType(forwardType.getValue())
                .addAllMessageByPeer(messageByPeer)
                .addAllMessageByGroup(messageByGroup)
                .addAllReceiverPeer(receiverPeer)
                .addAllReceiverGroup(receiverGroup)
                .setTimestamp(timestamp)
                .build();
        try {
            MessageProtocol.Message msgMSG = MessageProtocol.Message.newBuilder()
                    .setCmd(CmdCode.IM_MSG_RELAY)
                    .setSeq(IMClient.getInstance().getSeq())
                    .setVersion(1)
                    .setRelayMsg(message).build();
            MessageClitent.getInstance().sendMessage(msgMSG, new WsSendMessageListener() {
                @Override
                public <T> void onSuccess(T result) {


                    // The receipt's relay list gives one entry per new message, with its new id,
                    // receiver and receiver type.
                    MessageProtocol.ReceiptMessage receiptMessage = (MessageProtocol.ReceiptMessage) result;
                    List<MessageProtocol.RelayInfo> infoList = receiptMessage.getRelayList();
                    // Type 1 copies each message separately. Each relay entry is matched to its
                    // source by old msgid, and the first match is copied; an entry with no
                    // matching source adds nothing.
                    if (forwardType.getValue() == 1) {
                        for (int i = 0; i < infoList.size(); i++) {
                            MessageProtocol.RelayInfo relayInfo = infoList.get(i);
                            for (int j = 0; j < messages.size(); j++) {
                                IMSdkMessage temp = messages.get(j);
                                if (temp.getMsgid() == relayInfo.getOldMsgId()) {
                                    IMSdkMessage newMessage = new IMSdkMessage();
                                    // The copy keeps the source's content and media fields but
                                    // takes the current user as sender and the new receiver as
                                    // both receiver and conversation.
                                    newMessage.setSenderChatID(userInfo.getChat_id())
                                            .setSenderNickName(TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName())
                                            .setSenderAvatar(userInfo.getAvatar())
                                            .setReceiverChatID(relayInfo.getNewReceiver())
                                            .setChat_type(relayInfo.getNewReceiverType())
                                            .setConversionId(relayInfo.getNewReceiver())
                                            .setSendStatus(2)
                                            .setMsgid(relayInfo.getNewMsgId())
                                            .setCreate(timestamp)
                                            .setCollect(0)
                                            .setRetract(0)
                                            .setMsg(TextUtils.isEmpty(temp.getMsg()) ? "" : temp.getMsg())
                                            .setExt(temp.getExt())
                                            .setHeight(temp.getHeight())
                                            .setFile_name(temp.getFile_name())
                                            .setFileSize(temp.getFileSize())
                                            .setLength(temp.getLength())
                                            .setThumb(temp.getThumb())
                                            .setUrl(temp.getUrl())
                                            .setWidth(temp.getWidth())
                                            .setOriginalUrl(temp.getOriginalUrl())
                                            .setOriginalWidth(temp.getOriginalWidth())
                                            .setOriginHeight(temp.getOriginHeight())
                                            .setType(temp.getType());
                                    // save inserts the copy as a new row in the target
                                    // conversation.
                                    newMessage.save();
                                    returnList.add(newMessage);
                                    break;
                                }
                            }
                        }
                    } else {

                        // Any other forward type produces one merge message per relay entry, and
                        // all of them share the receipt's merge content.
                        for (int i = 0; i < infoList.size(); i++) {
                            MessageProtocol.RelayInfo relayInfo = infoList.get(i);
                            IMSdkMessage newMessage = new IMSdkMessage().setMsgid(relayInfo.getNewMsgId())
                                    .setConversionId(relayInfo.getNewReceiver())
                                    .setType(MessageType.MESSAGE_TYPE_MERGE.getValue())
                                    .setSenderChatID(userInfo.getChat_id())
                                    .setSenderNickName(userInfo.getName())
                                    .setSenderAvatar(userInfo.getAvatar())
                                    .setReceiverChatID(relayInfo.getNewReceiver())
                                    .setChat_type(relayInfo.getNewReceiverType())
                                    .setSendStatus(2)
                                    .setRetract(0)
                                    .setCollect(0)
                                    .setRead(0)
                                    .setCreate(timestamp)
                                    .setType(MessageType.MESSAGE_TYPE_MERGE.getValue());   //合并转发消息
                            try {
                                // The merge content must parse as JSON. Its "msg" field is used
                                // when present, otherwise the raw string; a parse error skips that
                                // entry.
                                JSONObject object = new JSONObject(receiptMessage.getMergeContent());
                                newMessage.setMsg(object.has("msg") ? object.getString("msg") : receiptMessage.getMergeContent());
                                newMessage.save();
                                returnList.add(newMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // With no note text, the forwarded messages are returned at once.
                    if (TextUtils.isEmpty(msg)) {
                        forwardMessageListener.onSuccess(returnList);

                    } else {
                        // The counter lives in an array so the inner callbacks can decrement it.
                        // With two targets it starts at 2, and only the callback that brings it to
                        // 0 reports success; failed notes count down too but add nothing.
                        final int[] pending = {forwards.size()};
                        for (int i = 0, len = forwards.size(); i < len; i++) {
                            RelayUser relayUser = forwards.get(i);

                            // The note is a plain text message built for each forward target and
                            // sent through sendMessage, so it is saved and confirmed like any
                            // other chat message.
                            IMSdkMessage sdkMessage = ImSdkMessageFactory.txtMessage(relayUser.getReceiverChatID(), msg,
                                    null, null,
                                    relayUser.getChatType(), null);


                            sendMessage(sdkMessage, new IMSendMessageListener() {
                                @Override
                                public void onSuccess(IMSdkMessage imSdkMessage) {
                                    // Note callbacks may come from different threads, so additions
                                    // and the count both lock returnList.
                                    synchronized (returnList) {
                                        returnList.add(imSdkMessage);
                                    }
                                    finishNote();
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {
                                    Logger.d("留言失败");
                                    finishNote();
                                }

                                private void finishNote() {
                                    boolean done;
                                    synchronized (returnList) {
                                        done = --pending[0] == 0;
                                    }
                                    if (done) {
                                        forwardMessageListener.onSuccess(returnList);
                                    }
                                }
                            });
                        }

                    }

                }

                @Override
                public void onfail(int code, String msg) {
                    // A failed relay reports the server's code; nothing is saved locally on this
                    // path.
                    if (forwardMessageListener != null) forwardMessageListener.onError(code, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (forwardMessageListener != null) forwardMessageListener.onError(3006, "消息seq获取错误");
        }


    }

    /**
     * 获取历史记录搜索
     *
     * @param conversationId 会话ID
     * @param perPage        一页条数
     * @param page           页码
     * @param search         查询关键字
     * @param listListener   结果回调
     */
    @Override
    public void searchChatHistory(final String conversationId, final int perPage, final int page, final String search, final IMSdkMessageListListener listListener) {
        // Searches the local table on a new thread and posts the page back through HandlerUtils.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {

                    // An empty keyword returns without calling the listener at all.
                    if (TextUtils.isEmpty(search)) {
                        return;
                    }
                    // The keyword is wrapped in % on both sides for a substring match on text or
                    // file name, newest first. Pages start at 1, as in getCollectList.
                    final List<IMSdkMessage> list = DbManager.getInstance().getDbQuery().where("(msg like ? or file_name like ?) and conversionId = ? ", "%" + search + "%", "%" + search + "%", conversationId).limit(perPage).offset((page - 1) * perPage).order("create desc").find(IMSdkMessage.class);

                    //做一个剔除合并转发的操作
                    for (int i = 0; i < list.size(); i++) {
                        // Merge messages are removed after the page was cut, so a page can hold
                        // fewer than perPage rows. Once the first pass is done, no merge entries
                        // are left for later passes.
                        Iterator<IMSdkMessage> iter = list.iterator();
                        while (iter.hasNext()) {
                            IMSdkMessage msg = iter.next();
                            if (msg.getType().equals("merge")) {
                                iter.remove();
                            }
                        }
                    }


                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            listListener.onSuccess(list);
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * 删除消息
     */
    @Override
    public void deleteMessages(List<IMSdkMessage> msgList, final ResultListener callBack) {
        // a copy: the screens empty their selection list as soon as this returns
        final List<IMSdkMessage> imSdkMessages = new ArrayList<>(msgList);

        //为了防止堵塞子线程做，删除逻辑
        new Thread(new Runnable() {
            // Each message is deleted by its own row; the callback runs after the whole loop and
            // always reports success.
            @Override
            public void run() {

                for (IMSdkMessage iMSdkMessage : imSdkMessages) {
                    iMSdkMessage.delete();
                }
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess("delete success");
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 获取离线消息
     */
    @Override
    public void getOfflineMsg() {
        // Asks the server which chats have offline messages, then starts one pull for each single
        // chat and each group.
        MessageApi.getInstance().getOfflineMsgNum(new ResultListener() {
            @Override
            public void onSuccess(String json) {
                Logger.t("offline").d("onSuccess: 离线数量=====" + json);
                try {
                    JSONObject offlineNum = null;
                    offlineNum = new JSONObject(json);
                    // Each section is read only when its key exists and is not JSON null, so a
                    // response with just one kind still works.
                    if (offlineNum.has("single") && !offlineNum.isNull("single")) {
                        JSONArray jsonArray = offlineNum.getJSONArray("single");
                        int len = jsonArray.length();
                        JSONObject user = null;
                        for (int i = 0; i < len; i++) {
                            user = jsonArray.getJSONObject(i);
                            // Each user starts its own request, so results arrive independently
                            // and in no fixed order.
                            getSingleOffline(user.optString("userid"));
                        }
                    }
                    if (offlineNum.has("group") && !offlineNum.isNull("group")) {
                        JSONArray jsonArray = offlineNum.getJSONArray("group");
                        int len = jsonArray.length();
                        JSONObject object = null;
                        for (int i = 0; i < len; i++) {
                            object = jsonArray.getJSONObject(i);
                            // Groups are pulled the same way, one request per group id.
                            getGroupOfflineMessages(object.optString("gid"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d(SdkError.MSG_GET_OFFLINE_NUM_ERROR.getErrorMsg());
            }
        });
    }

    /**
     * 获取其他组织的消息数量
     */
    @Override
    public void getOtherOrgMsgCount(JSONArray orgList, ResultListener callBack) {
        // The organization list is sent as its JSON text.
        MessageApi.getInstance().getOtherMsgCount(orgList.toString(), callBack);
    }

    /**
     * 获取会话图片和视频列表
     * @param conversationId 会话Id
     * @param callback       回调
     */
    @Override
    public void getLocalImageList(String conversationId, IMSdkMessageListListener callback) {

        // The query runs on the caller's thread and returns image and video rows of one
        // conversation in ascending msgid order. A null result becomes an empty list.
        List<IMSdkMessage> list = DbManager.getInstance().getDbQuery()
                .where("conversionId = ? and (type = ? or type = ?)", conversationId, MessageType.MESSAGE_TYPE_IMG.getValue(), MessageType.MESSAGE_TYPE_VIDEO.getValue()).order("msgid asc").find(IMSdkMessage.class);
        callback.onSuccess(list == null ? new ArrayList<IMSdkMessage>() : list);
    }

    /**
     * 通过msgId 筛选获取IMSdkMessage
     */
    @Override
    public void getMsgDetail(String msgid, final IMSdkMessageListListener callback) {
        // An empty id fails at once with 3004.
        if (TextUtils.isEmpty(msgid)) {
            callback.onError(3004, SdkError.MSG_ID_NULL.getErrorMsg());
            return;
        }
        // The query matches msgid only, so rows with this id in any conversation are returned.
        DbManager.getInstance().getDbQuery().where("msgid = ?", msgid).order("msgid asc").findAsync(IMSdkMessage.class, new QueryListener() {
            @Override
            public <T> void Result(final List<T> result) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess((List<IMSdkMessage>) result);
                    }
                });
            }
        });

    }

    /**
     * 对外设定长连接的监听
     *
     * @param listener 状态监听
     */
    public void setSingnalListener(SignalListener listener) {
        MessageClitent.getInstance().setSignalListener(listener);
    }

    /**
     * Shared by the live-message wrapper and both offline pulls; it stays null until
     * setMessageListener is called, and offline results are dropped until then.
     */
    IMMessageListener imMessageListener;

    /**
     * 设置消息监听
     */
    public void setMessageListener(final IMMessageListener imMessageListener) {
        // The field is stored before the socket wrapper is registered, so offline pulls can
        // deliver as soon as this method has run.
        this.imMessageListener = imMessageListener;
        MessageClitent.getInstance().setMessageListenr(new MessageListener() {

            @Override
            public void singleChatMessge(MessageProtocol.IMMessage imMessage) {
                // A single live message is wrapped in a one-element list so it goes through the
                // same conversion and URL resolution as offline batches.
                ArrayList<MessageProtocol.IMMessage> imMessages = new ArrayList<>();
                imMessages.add(imMessage);
                //转成单聊消息 做类型判断
                ArrayList<IMSdkMessage> messageList = transImMessage(imMessages, ChatType.SINGLE_CHAT.getValue());
                getResAccess(messageList, new IMSdkMessageListListener() {
                    @Override
                    public void onSuccess(List<IMSdkMessage> resultList) {
                        ArrayList<IMSdkMessage> arrayList = new ArrayList<>();
                        arrayList.addAll(resultList);
                        // The listener is called without a null check, so setMessageListener must
                        // be given a non-null listener. Resolution errors are ignored, and such
                        // messages are not delivered.
                        imMessageListener.singleChatMessge(arrayList);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });

            }

            @Override
            public void groupChatMessage(MessageProtocol.IMMessage imMessage) {
                ArrayList<MessageProtocol.IMMessage> imMessages = new ArrayList<>();
                imMessages.add(imMessage);
                //转成群消息做类型判断
                ArrayList<IMSdkMessage> messageList = transImMessage(imMessages, ChatType.GROUP_CHAT.getValue());

                getResAccess(messageList, new IMSdkMessageListListener() {
                    @Override
                    public void onSuccess(List<IMSdkMessage> resultList) {
                        ArrayList<IMSdkMessage> arrayList = new ArrayList<>();
                        arrayList.addAll(resultList);
                        imMessageListener.groupChatMessage(arrayList);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });

            }

            @Override
            public void transMessage(MessageProtocol.TransMessage transMessage) {

                //对外抛出透传消息的实体
                imMessageListener.transMessage(transMessage);

            }

            @Override
            public void customSystemMessage(MessageProtocol.SystemMessage message) {

                imMessageListener.customSystemMessage(message);
            }

            @Override
            public void receiptMessage(MessageProtocol.ReceiptMessage receiptMessage) {
                imMessageListener.receiptMessage(receiptMessage);
            }

            @Override
            public void retractMessage(MessageProtocol.RetractMessage retractMessage, ChatType chatType) {

                imMessageListener.retractMessage(retractMessage, chatType);

            }
        });
    }

    /**
     * 将远程图片、文件下载到本地
     */
    private void getRemoteToLocal(final IMSdkMessage imSdkMessage) {
        // Resolves a message's resource to an access URL and downloads it once per URL, then
        // points the message at the local file.
        String url = imSdkMessage.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String beloneTo = imSdkMessage.getConversionId();
        String fileType;
        // Images keep type img; every other media type is recorded as file.
        if (imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_IMG.getValue())) {
            fileType = MessageType.MESSAGE_TYPE_IMG.getValue();
        } else {
            fileType = MessageType.MESSAGE_TYPE_FILE.getValue();
        }
        // The query string is removed to get the resource id, as getResAccess does.
        String resourceId = url.contains("?") ? url.split("\\?")[0] : url;
        MsgClient.getInstance().getResAccessAddr(resourceId, new ResAccessAddrCallback() {
            @Override
            public void onSuccess(List<ResAccess> resAccessList) {
                // Only the first returned address is used, and it is recorded with the message's
                // conversation and file type.
                final IMFile imFile = new IMFile(resAccessList.get(0).getUrl(), beloneTo, fileType);
                List<IMFile> imFiles = DbManager.getInstance().getDbQuery().where("url = ?", imFile.getUrl()).find(IMFile.class);
                // An IMFile already recorded with this URL means a download is known, so nothing
                // more is done.
                if (imFiles.size() > 0) return;
                IMFileManageClient.getInstance().fileDown(imFile, new OnFileDownLoadListener() {
                    @Override
                    public void onDownLoadSuccess(final String localSavePath) {
                        // After the download, the message's URL is replaced by the local path and
                        // saved; a failed download leaves the message unchanged.
                        imSdkMessage.setUrl(localSavePath);
                        imSdkMessage.save();
                    }

                    @Override
                    public void onDownLoadFailed() {

                    }
                    @Override
                    public void onDownLoading(int progress) {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void copyFileToLocal(final String url, String beloneTo, String filePath, String fileType) {
        // The record holds both the remote URL and the source path, and is saved only after the
        // copy succeeds.
        final IMFile imFile = new IMFile(url, filePath, beloneTo, fileType);
        // The copy is named with 24 random characters plus the source extension, so "/x/photo.jpg"
        // becomes a 24-character name ending in ".jpg". The name is cut from the last "." in
        // filePath; a path without one gives a name with no extension.
        int dot = filePath.lastIndexOf(".");
        IMFileManageClient.getInstance().fileCopy(imFile, getRandomString(24) + (dot >= 0 ? filePath.substring(dot) : ""), new FileUtils.CopyListener() {

            @Override
            public void onSuccess(String localSavePath) {
                // On success the record gets the copy's path and the remote URL before it is
                // saved; a failed copy saves nothing.
                imFile.setLocalPath(localSavePath);
                imFile.setUrl(url);
                imFile.save();

            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Builds a name from a pool of 62 letters and digits. nextInt(62) picks an index from 0 to 61,
     * so every character of the pool can be chosen and none outside it. A new Random is made on
     * each call.
     */
    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
