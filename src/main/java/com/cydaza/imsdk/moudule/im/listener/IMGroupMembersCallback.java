/*
 * Callback receiving a list of IMGroupMember on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public interface IMGroupMembersCallback {
    void onSuccess(List<IMGroupMember> imGroupMembers);
    void onError(int code, String msg);
}
