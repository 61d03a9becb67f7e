/*
 * Callback receiving one IMGroup on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMGroup;

public interface IMGroupCallback {


    void onSuccess(IMGroup imGroup);
    void onError(int code, String msg);


}
