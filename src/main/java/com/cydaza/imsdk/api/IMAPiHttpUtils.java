/*
 * Sends form requests to the IM server through CiNetworkClient and turns each JSON reply into a
 * ResCallBack call. Both request and fileRequest build the URL from the host stored at
 * construction plus the api name, attach headers fetched from IMSdkClient on every call, and
 * enqueue the request without blocking. A reply counts as success only when the HTTP code is 200
 * and the JSON field "ret" equals 1. In that case the "data" string goes to onSuccess; otherwise
 * onError gets a code and a message, and transport or parse failures are reported as 500.
 */
package com.cydaza.imsdk.api;

import android.util.Log;
import android.util.Pair;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAPiHttpUtils {

    /**
     * The host is read once, in the constructor, so a host set on IMSdkClient after this object
     * exists is not used; URLs are the plain concatenation domain + apiName, so any slash between
     * them must already be in one of the two strings.
     */
    private String domain;
    public IMAPiHttpUtils(){
        domain = IMSdkClient.getInstance().getApihost();
    }

    /**
     * 请求api接口地址
     *
     * @param apiName
     * @param getOrpost
     * @param params
     * @param callBack
     */
    public void request(final String apiName, final String getOrpost, final Map<String, String> params, final ResCallBack callBack) {
        // Headers are fetched when each request is made, so header changes made on IMSdkClient
        // apply to later requests even though the host does not.
        final Map<String, String> headers = IMSdkClient.getInstance().getHeaders();
        ResultCallback<Response> resultCallback = new ResultCallback<Response>() {

            @Override
            public void onResponse(Response strResul) {
                // With a null callBack the response is dropped without reading its body.
                if (callBack != null) {
                    try {
                        if (strResul.code() == 200) {
                            String message = strResul.body().string();
                            Log.e("strResult", "im第三层接口===" + domain +apiName + "\n =======返回值=======\n" + message);
                            JSONObject jsObject = new JSONObject(message);
                            // optInt returns 0 when "ret" is missing or not numeric, so such
                            // replies go to onError; for {"ret":1,"data":{"id":5}} onSuccess
                            // receives the text {"id":5}.
                            if (jsObject.optInt("ret") == 1) {
                                callBack.onSuccess(jsObject.optString("data"));
                            } else {
                                // The error code comes from the reply's "code" field, which
                                // becomes 0 when absent.
                                callBack.onError(jsObject.optInt("code"), jsObject.optString("msg"));
                            }
                        } else {
                            Log.e("strResult", "im第三层接口===" + domain +apiName + "\n =======请求失败=======\n" + strResul.message());
                            callBack.onError(strResul.code(), strResul.message());
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        callBack.onError(500, apiName + "====network_error");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(int errorType, String message) {
                // Failures reported by the network library lose their errorType and message; the
                // caller always sees 500 plus the api name.
                Log.e("strResult", "imsdk层====" + apiName + "==== error");
                if (callBack != null) {
                    callBack.onError(500, apiName + "====network_error");
                }
            }

            @Override
            public void onProgress(float animProgress) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        };

        // 非 post 的请求一律按 get 发送
        if (getOrpost.equals("post")) {
            // The comparison is case-sensitive, so "POST" is sent as GET, and a null getOrpost
            // throws before anything is enqueued.
            CiNetworkClient.post().url(domain + apiName).params(params).headers(headers).build().enqueue(resultCallback);
        } else {
            CiNetworkClient.get().url(domain + apiName).params(params).headers(headers).build().enqueue(resultCallback);
        }
    }

    /**
     * Uploads one file, given as a Pair, with form params; unlike request there is no null check
     * here, so callBack must be non-null or the response handler throws.
     */
    public void fileRequest(final String apiName, Map<String, String> para, Pair<String, File> fileParms, final ResCallBack callBack) {
        final Map<String, String> headers = IMSdkClient.getInstance().getHeaders();
        CiNetworkClient.upload().
                url(domain + apiName)
                .headers(headers)
                .files(fileParms)
                .params(para)
                .build()
                .enqueue(new ResultCallback<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        try {
                            if (response.code() == 200) {
                                String strResu = response.body().string();
                                Log.e("strResult", strResu);
                                JSONObject jsObject = new JSONObject(strResu);
                                if (jsObject.optInt("ret") == 1) {
                                    callBack.onSuccess(jsObject.optString("data"));
                                } else {
                                    // Here the error code passed on is the "ret" value itself,
                                    // e.g. 0, not a "code" field.
                                    callBack.onError(jsObject.optInt("ret"), jsObject.optString("msg"));
                                }
                            } else {
                                callBack.onError(response.code(), response.message());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(500, "网络请求出错");
                        } catch (IOException e) {

                            e.printStackTrace();
                            callBack.onError(500, "网络请求出错");
                        }


                    }

                    @Override
                    public void onError(int errorType, String message) {
                        callBack.onError(500, "网络请求出错");
                    }

                    @Override
                    public void onProgress(float animProgress) {

                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
}
