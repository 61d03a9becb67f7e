/*
 * Implements OfficeService by forwarding each friend-circle request to the OfficeApi singleton,
 * with the caller's ResultListener as the callback, so the listener receives OfficeApi's results
 * directly.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;

import com.cydaza.imsdk.moudule.im.api.OfficeApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.service.OfficeService;

import java.util.List;

public class IMOfficeClient implements OfficeService {
    private Context context;
    public IMOfficeClient(Context context){
        this.context = context;
    }
    @Override
    public void getFriendCircleList(int owner, String uid, int page, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // owner, uid and page go through unchanged.
        OfficeApi.getInstance().getFriendCircleList(owner,uid,page,callback);
    }

    @Override
    public void getNewCircle(ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        OfficeApi.getInstance().getNewCircle(callback);
    }

    @Override
    public void createFriendCircle(int type, String content, List<String> imgUrl, String location, String address, String lat, String lng, int canAllView, List<String> visible_uid, String topic, List<String> at_uid, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // All eleven request values go through in the order they arrive, with the lists passed as
        // given.
        OfficeApi.getInstance().createFriendCircle(type,content,imgUrl,location,address,lat,lng,canAllView,visible_uid,topic,at_uid,callback);
    }

}
