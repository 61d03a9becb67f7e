/*
 * Reports the outcome of a send: the message id and receipt, or an error code and text.
 */
package com.cydaza.imsdk.moudule.message.Listener;

import com.cydaza.imsdk.MessageProtocol;

public interface MsgSendListener {
    void onSuccess(String msgId, MessageProtocol.ReceiptMessage receiptMsg);

    void onFail(int code, String msg);
}
