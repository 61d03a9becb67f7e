/*
 * Holds one sequence number and prints it in toString; no command in Message.getType decodes to
 * this class.
 */
package com.cydaza.wssdk.msg.model;

public class HeartbeatMessage {
    public int Seq;

    public HeartbeatMessage() {
    }

    public HeartbeatMessage(int seq) {
        Seq = seq;
    }

    @Override
    public String toString() {
        return "HeartbeatMessage{" +
                "Seq=" + Seq +
                '}';
    }
}
