/*
 * Sends one IM API call through CiNetworkClient and turns the reply into a ResCallBack result.
 * request builds a ResultCallback, then enqueues a GET or POST to domain plus apiName with the
 * shared SDK headers and the given params. Results arrive asynchronously: success gets the data
 * field as a string, while network, HTTP, server and parse failures all go to onError.
 */
package com.cydaza.imsdk.api;

import android.util.Log;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class CeshiHp {
    /**
     * Base URL that apiName is concatenated onto with no separator added.
     */
    private String domain = "http://im-test.example/";
    public void request(final String apiName, String type, final Map<String, String> params, final ResCallBack callback) {
        Map<String, String> header = IMSdkClient.getInstance().getHeaders();
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    // The library's own code and message are dropped; the caller always sees 500
                    // and apiName followed by ====network_error.
                    callback.onError(500, apiName + "====network_error");
                }
            }

            @Override
            public void onResponse(Response response) {
                if (callback != null) {
                    try {
                        if (response.code() == 200) {
                            if (callback != null) {
                                byte[] data = response.body().bytes();
                                // Decodes with the platform default charset.
                                String strResult = new String(data);
                                Log.e("strResult","im第三层接口===" + apiName +"\n====接口参数===\n"+ params.toString() + "\n =======返回值=======\n" + strResult);
                                JSONObject jsonObject = new JSONObject(strResult);
                                // optInt yields 0 when ret is absent or not numeric, so such
                                // replies take the error branch with the body's code and msg.
                                int ret = jsonObject.optInt("ret");
                                if (ret == 1) { // 请求成功
                                    // optString gives the data field as text, as JSON text if it
                                    // is an object, or an empty string if it is absent.
                                    callback.onSuccess(jsonObject.optString("data"));
                                } else {
                                    //其它错误
                                    callback.onError(jsonObject.optInt("code"), jsonObject.optString("msg"));
                                }
                            }
                        } else {
                            Log.e("strResult","im第三层接口===" + apiName+"\n====接口参数===\n"+ params.toString() + "\n =======请求失败=======\n" + response.message());
                            callback.onError(response.code(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the try block lands here, including an unreadable body,
                        // invalid JSON, or an exception thrown by the callback's own onSuccess.
                        callback.onError(500, apiName + "====parse_error");
                    }
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        };
        // Only "post" sends a POST; "get" and every other value send a GET.
        switch (type) {
            case "post":
                CiNetworkClient.post().url(domain + apiName)
                        .headers(header).params(params).build().enqueue(resultCallback);
                break;
            case "get":
                CiNetworkClient.get().url(domain + apiName).params(params).headers(header).build().enqueue(resultCallback);
                break;
            default:
                CiNetworkClient.get().url(domain + apiName).params(params).headers(header).build().enqueue(resultCallback);
                break;
        }

    }
}
