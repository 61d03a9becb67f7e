package com.cydaza.imsdk.service;

import com.cydaza.imsdk.callback.IMConversationCallback;
import com.cydaza.imsdk.callback.ResCallBack;

/**
 * Every operation returns nothing and reports its outcome only through the callback passed in.
 */
public interface ConversationService {

    void disturb(int flage, String targetId, int isdisturb, ResCallBack callBack);

    void topping(int flage, String targetId, int istop, ResCallBack callBack);

    void getSessionList(int page, int pageSize, IMConversationCallback callBack);

    void deleteSession(int flage, String targetId, ResCallBack callback);

    void handleRemind(String targetId,ResCallBack callBack);
}
