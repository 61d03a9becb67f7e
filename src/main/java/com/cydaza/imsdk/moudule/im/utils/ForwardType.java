package com.cydaza.imsdk.moudule.im.utils;

/**
 * 转发类型
 *
 * RELAY_ITEM 逐条转发, RELAY_MERGE 合并转发. getType takes the code the screens pass as
 * "forward_type" (0 item by item, 1 merged); getValue is the relay type sent to the server
 * (1 item by item, any other merged).
 */
public enum ForwardType {

    RELAY_ITEM(0, 1),

    RELAY_MERGE(1, 2);

    final int type;
    final int value;

    ForwardType(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes other than 0 fall to RELAY_MERGE.
     */
    public static ForwardType getType(int type) {
        return type == RELAY_ITEM.type ? RELAY_ITEM : RELAY_MERGE;
    }
}
