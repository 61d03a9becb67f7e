/*
 * Maps the integer chat-type codes 1 and 2 to single and group chat, and back through getValue.
 */
package com.cydaza.imsdk.moudule.ws.utils;

/*
*im聊天类型：单聊/组聊
*/
public enum ChatType {
    SINGLE_CHAT(1), GROUP_CHAT(2);

    int value = 1;

    ChatType(int chatType) {
        this.value = chatType;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes fall back to SINGLE_CHAT, so getType(7) returns SINGLE_CHAT instead of
     * failing.
     */
    public static ChatType getType(int type) {
        ChatType ct = ChatType.SINGLE_CHAT;
        switch (type) {
            case 1:
                ct = SINGLE_CHAT;
                break;
            case 2:
                ct = GROUP_CHAT;
                break;
            default:
                break;
        }
        return ct;
    }
}
