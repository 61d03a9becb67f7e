/*
 * Callback receiving one string on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

public interface ResultListener {

    void onSuccess(String t);

    void onError(int code, String msg);

}
