/*
 * Maps the integer reply-type codes 1 and 2 to received and read receipts.
 */
package com.cydaza.imsdk.moudule.ws.utils;

/*
*message_reply 字段
*/
public enum MsgReturnType {
    /*
    * 收到回执
    * */
    RECEIVER_RETURN(1), READ_RETURN(2);

    int value = 1;

    MsgReturnType(int type) {
        this.value = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * This int overload sits beside the built-in valueOf(String); any code other than 2 yields
     * RECEIVER_RETURN, so valueOf(0) returns RECEIVER_RETURN.
     */
    public static MsgReturnType valueOf(int type) {
        MsgReturnType mt = MsgReturnType.RECEIVER_RETURN;
        switch (type) {
            case 1:
                mt = MsgReturnType.RECEIVER_RETURN;
                break;
            case 2:
                mt = MsgReturnType.READ_RETURN;
                break;
            default:
        }
        return mt;
    }
}
