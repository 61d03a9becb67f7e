/*
 * Body for commands 204 and 205, sending a Command to a list of receivers. Unlike IMMessage,
 * Receiver here is a List rather than one comma-separated string. The class is Serializable, which
 * requires its Command field to be Serializable too, as it is.
 */
package com.cydaza.wssdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class OrderMessage implements Serializable {
    // FromUserid 应与当前应用认证成功时用户名相同
    public String FromUserid;
    public List<String> Receiver;
    //  0用于群组  3视频 4-30直播 1聊天室 2自定义
    public int Type;
    public Command Command;

    public OrderMessage(String fromUserid, List<String> receiver, int type, Command command) {
        FromUserid = fromUserid;
        Receiver = receiver;
        Type = type;
        Command = command;
    }

    @Override
    public String toString() {
        return "OrderMessage{" +
                "FromUserid='" + FromUserid + '\'' +
                ", Receiver=" + Receiver +
                ", Type=" + Type +
                ", Command=" + Command +
                '}';
    }
}
