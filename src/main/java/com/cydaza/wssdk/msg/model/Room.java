/*
 * Body for commands 18, 19 and 39, carrying only a room id.
 */
package com.cydaza.wssdk.msg.model;

public class Room {
    public String RoomId;

    public Room() {
    }

    public Room(String roomId) {
        RoomId = roomId;
    }
}
