/*
 * Callback that delivers a list of group members on success, or an error code and message.
 */
package com.cydaza.imsdk.callback;

import com.cydaza.imsdk.model.IMGroupMember;

import java.util.List;

public interface IMGroupMembersCallback {
    void onSuccess(List<IMGroupMember> memberList);
    void onError(int code, String msg);
}
