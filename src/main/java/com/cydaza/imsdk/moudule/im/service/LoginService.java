/*
 * Declares account operations such as logging in with a token or automatically, managing labels
 * and notes, keeping addresses, updating profile fields and switching by id. Each method returns
 * void, so callers must take outcomes from the ResultListener they pass in.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.List;

public interface LoginService {

    void imLogin(String token, ResultListener callBack);

    void getLabelList(ResultListener callBack);

    void createLabel(List<String> ids, String labelName, ResultListener callBack);

    void setLabel(String id, String foreignId, ResultListener callBack);

    void setLabelName(String id, String name, ResultListener callBack);

    void setNote(String id, String name, ResultListener callBack);

    void getAddress(ResultListener callBack);

    void addAddress(String userName,String phone, String province,String city,String address, ResultListener callBack);

    /**
     * Takes the label id as an int, while setLabel, setLabelName and delLabel take String ids.
     */
    void getLabelUser(int id,ResultListener callBack);

    void updateMyInfo(int type, String string, ResultListener callBack);

    /**
     * Takes the same address fields, in the same order, as addAddress, with the int addressId put
     * first.
     */
    void updateAddress(int addressId,String userName,String phone, String province,String city,String address, ResultListener callBack);

    void delLabel(String id, ResultListener callBack);

    void switchOrg(String id, ResultListener callBack);

    void autoLogin(ResultListener callBack);

    /**
     * The only member that takes no ResultListener, so callers get no result from it.
     */
    void loginOut();
}
