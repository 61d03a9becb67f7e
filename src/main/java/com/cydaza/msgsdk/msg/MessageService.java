/*
 * Declares the messaging operations an implementation must offer: a pass-through send from one
 * user to another, a command send to a list of users, forwarding of messages or templates to users
 * and groups, and a full message send that can carry text, voice, file, video or an image. Each
 * operation reports back through its own nested callback type, which gives a numeric code and text
 * on failure.
 */
package com.cydaza.msgsdk.msg;

import com.cydaza.wssdk.msg.model.Command;
import com.cydaza.wssdk.msg.model.IMMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.sub.IMSDKService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface MessageService {
    void sendTransMessage(final String fromUser, final String toUser, final String content, final int chatType,
                          final IMSDKService.ResultCallback callback);
    void setMessageCallback(final IMSDKService.MessageCallback messageCallback);
    public void sendOderMessage(String Uid, List<String> toUser, int chatType, Command command, int cmd, SendOrderMessageCallback orderbly);
    public void forwardingMessage(int receiver, String Uid, List uIdList, List GroupList, List<String> message, List<String> templateCode, long templateMsgType, ForWardingMessageCallback orderbly);
    public void sendMessage(String Uid,String RoomId,String content,int isPush,String voice,String file,String video,File image,String fileName,long MsgId,String To,boolean isUseAes,SendMessageCallBack orderbly);

    public interface SendOrderMessageCallback{
        void onSuccess(ResultMessage result);
        void onError(int errorCode, String errorMsg);
    }

    public interface ForWardingMessageCallback{
        void onSuccess(ResultMessage result);
        void onError(int errorCode, String errorMsg);
    }
    public interface SendMessageCallBack{
        /**
         * Both outcomes carry a text value besides the result or error, unlike the two callbacks
         * above.
         */
        void onSuccess(String text, ResultMessage result);
        void onError(int errorCode, String errorMsg,String text);
    }

    public interface ReConnectStatusCallback{
        void onConnected(String Uid);
    }
    public interface PeerSyncCallBack{
        void onPeerSyncList(ArrayList<IMMessage> list);
    }
}
