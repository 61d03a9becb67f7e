/*
 * Delivers a list of ResAccess entries on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.message.Listener;

import com.cydaza.imsdk.moudule.message.model.ResAccess;

import java.util.List;

public interface ResAccessAddrCallback {
    void onSuccess(List<ResAccess> resAccessList);
    void onError(int code, String msg);
}
