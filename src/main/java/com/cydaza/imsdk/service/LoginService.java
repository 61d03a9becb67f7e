package com.cydaza.imsdk.service;

import com.cydaza.imsdk.callback.ResCallBack;

import java.util.List;

public interface LoginService {

    void imLogin(String token, ResCallBack callBack);

    void getLabelList(ResCallBack callBack);

    void createLabel(List<String> ids, String labelName, ResCallBack callBack);

    void setLabel(String id, String foreignId, ResCallBack callBack);

    void setLabelName(String id, String name, ResCallBack callBack);

    void setNote(String id, String name, ResCallBack callBack);

    void getAddress(ResCallBack callBack);

    void addAddress(String userName,String phone, String province,String city,String address, ResCallBack callBack);

    void getLabelUser(int id,ResCallBack callBack);

    void updateMyInfo(int type, String string, ResCallBack callBack);

    /**
     * addressId is an int, while most ids in this interface are Strings.
     */
    void updateAddress(int addressId,String userName,String phone, String province,String city,String address, ResCallBack callBack);

    void delLabel(String id, ResCallBack callBack);

    void switchOrg(String id, ResCallBack callBack);

    void autoLogin(ResCallBack callBack);

    /**
     * The only method without a callback, so callers get no result or error from it.
     */
    void loginOut();
}
