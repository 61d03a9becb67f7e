/*
 * Body decoded for command 5 in Message.getType, holding a single sequence number.
 */
package com.cydaza.wssdk.msg.model;

public class AckMessage {

    public int Seq;

    public AckMessage() {
    }

    public AckMessage(int seq) {
        Seq = seq;
    }

}
