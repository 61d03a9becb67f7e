/*
 * Body for commands 30 to 33 and 35, pairing a sync key with a numeric group id.
 */
package com.cydaza.wssdk.msg.model;

public class GroupSyncKeyMessage {
    public long SyncKey;
    public int GroupId;

    public GroupSyncKeyMessage() {
    }

    public GroupSyncKeyMessage(long syncKey, int groupId) {
        SyncKey = syncKey;
        GroupId = groupId;
    }
}
