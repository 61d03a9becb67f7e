/*
 * Declares the message-server endpoints as POSTs relative to MsgHttpUtils' base URL, each going
 * through a proxy path whose query names the backend path. getToken and the two offline-message
 * calls send form fields and return Observables of the raw body. send and upLoadFile take a
 * caller-built RequestBody and return Calls that the caller must execute or enqueue.
 */
package com.cydaza.msgsdk.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MsgApiService {

    /**
     * 获取token
     */
    @FormUrlEncoded
    @POST("index.php/Proxy/proxy?url=/main.php/json/im/getToken")
    Observable<ResponseBody> getToken(@Field("appkey") String appkey, @Field("channel") String channel);

    /**
     * 获取离线消息数量
     */
    @FormUrlEncoded
    @POST("index.php/Proxy/proxy?url=/main.php/json/offline/getOfflineMsg")
    Observable<ResponseBody> getOfflineMsgNum(@Field("appkey") String appkey, @Field("channel") String channel, @Field("user_id") String user_id, @Field("token") String token);

    /**
     * 根据用户获取离线消息内容
     */
    @FormUrlEncoded
    @POST("index.php/Proxy/proxy?url=/main.php/json/offline/getPeerOfflineMsg")
    Observable<ResponseBody> getPeerOfflieMsg(@Field("appkey") String appkey, @Field("channel") String channel, @Field("user_id") String user_id, @Field("sender") String sender, @Field("token") String token);

    /**
     * 发送消息
     */
    @POST("index.php/Proxy/proxy?url=/main.php/json/msg/package")
    Call<ResponseBody> send(@Body RequestBody requestBody);

    /**
     * 上传文件
     */
    @POST("index.php/Proxy/proxy?url=/main.php/json/upload/uploadFile")
    Call<ResponseBody> upLoadFile(@Body RequestBody file);

}
