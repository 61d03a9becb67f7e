/*
 * Declares calls whose outcomes come back through the passed ResultListener, since every method
 * returns void. In createFriendCircle, lat, lng and creatTime are passed as strings.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.List;

public interface OfficeService {

    void createFriendCircle(int type, String content, List<String> files, String addr, String lat,
                            String lng, String cid, int open, List<String> opens, String creatTime, List<String> tagsList, ResultListener callBack);

    void getFriendCircleList(int page, String user, int size, ResultListener callBack);

    void getNewCircle(ResultListener callBack);

}
