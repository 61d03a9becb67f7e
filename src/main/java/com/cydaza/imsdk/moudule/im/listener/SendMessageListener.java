/*
 * Callback receiving a protocol ReceiptMessage on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.MessageProtocol;

public interface SendMessageListener {

    void onSuccess(MessageProtocol.ReceiptMessage receiptMessage);

    void onError(int code, String msg);

}
