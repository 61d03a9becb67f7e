package com.cydaza.imsdk.client;

import android.content.Context;

import com.cydaza.imsdk.api.OfficeApi;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.service.OfficeService;

import java.util.List;

/**
 * Each call reads the current credentials from IMSdkClient and forwards its arguments to OfficeApi
 * unchanged, in the same order. No result is cached.
 */
public class IMOfficeClient implements OfficeService {
    private Context context;
    public IMOfficeClient(Context context){
        this.context = context;
    }
    @Override
    public void getFriendCircleList(int owner, String uid, int page, ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        OfficeApi.getInstance().getFriendCircleList(appkey,secret,token,owner,uid,page,callback);
    }

    @Override
    public void getNewCircle(ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        OfficeApi.getInstance().getNewCircle(appkey,secret,token,callback);
    }

    @Override
    public void createFriendCircle(int type, String content, List<String> imgUrl, String location, String address, String lat, String lng, int canAllView, List<String> visible_uid, String topic, List<String> at_uid, ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // All list arguments, including imgUrl, visible_uid and at_uid, are passed as given,
        // whether null or empty.
        OfficeApi.getInstance().createFriendCircle(appkey,secret,token,type,content,imgUrl,location,address,lat,lng,canAllView,visible_uid,topic,at_uid,callback);
    }

}
