/*
 * Body for commands 26 to 29 and 34, holding one sync key.
 */
package com.cydaza.wssdk.msg.model;

// 用来设置或获取同步信息
public class SyncKeyMessage {
    public long SyncKey;

    public SyncKeyMessage() {
    }

    public SyncKeyMessage(long syncKey) {
        SyncKey = syncKey;
    }
}
