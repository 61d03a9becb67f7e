/*
 * onSuccess is generic because MessageClitent passes either a ReceiptMessage or an
 * OrderReceiptMessage.
 */
package com.cydaza.imsdk.moudule.ws.callback_listener;

public interface WsSendMessageListener{
    <T> void onSuccess(T receiptMsg);
    void onfail(int code, String msg);
}
