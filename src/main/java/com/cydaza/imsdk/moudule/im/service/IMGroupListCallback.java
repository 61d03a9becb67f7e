/*
 * Callback that returns a list of this module's IMGroup model on success, or an error code and
 * message.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.model.IMGroup;

import java.util.List;

public interface IMGroupListCallback {
    void onSuccess(List<IMGroup> list);
    void onError(int code, String msg);
}
