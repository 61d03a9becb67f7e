/*
 * Body for command 40, pairing a room id with its state held as a string.
 */
package com.cydaza.wssdk.msg.model;

public class StateMessage {
    public String RoomId;
    public String State;

    public StateMessage() {
    }

    public StateMessage(String roomId, String state) {
        RoomId = roomId;
        State = state;
    }
}
