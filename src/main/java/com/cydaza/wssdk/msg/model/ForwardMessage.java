/*
 * Body for command 21, which forwards earlier messages. The constructor fills everything except
 * MsgId and Retract, which stay 0 until they are set or parsed. MessageByPeer and MessageByGroup
 * are raw lists, so their element type is not fixed here.
 */
package com.cydaza.wssdk.msg.model;

import java.util.List;

public class ForwardMessage {
    public int Type;//转发类型 0:逐条转发 1:合并转发
    public String Sender;

    public List MessageByPeer; // 单聊转发内容
    public List MessageByGroup; // 群聊转发内容
    public List<String> ReceiverPeer; // 接收端id
    public List<String> ReceiverGroup;
    public long Timestamp;// 时间戳
    public long MsgId;
    public int Retract;

    public ForwardMessage(int type, String sender, List messageByPeer, List messageByGroup, List<String> receiverPeer, List<String> receiverGroup,long timestamp) {
        Type = type;
        Sender = sender;
        MessageByPeer = messageByPeer;
        MessageByGroup = messageByGroup;
        ReceiverPeer = receiverPeer;
        ReceiverGroup = receiverGroup;
        Timestamp = timestamp;
    }



}
