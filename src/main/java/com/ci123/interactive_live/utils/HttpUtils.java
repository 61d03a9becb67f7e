/*
 * Wraps calls to the live-streaming server's API. Each call builds its URL as the host captured at
 * construction plus the API name, sends the request asynchronously through the network client, and
 * translates the reply into one callback call. A 200 reply is read as a JSON envelope: "ret" equal
 * to 1 passes "data" to onSuccess, and anything else goes to onError. Non-200 statuses keep their
 * code and message, while transport, read and parse failures become 500 with a fixed message.
 * request sends the SDK's shared headers with each call, and fileRequest sends a multipart upload.
 */
package com.ci123.interactive_live.utils;

import android.util.Log;
import android.util.Pair;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 接口请求
 */
public class HttpUtils {
    /**
     * Base URL that every request is built on, read once from the SDK singleton; apiName is
     * appended directly, so one of the two must carry the separating slash.
     */
    private String domain;

    public HttpUtils() {
        // The host is copied here, so a later change to liveHost only affects instances created
        // afterwards.
        domain = InterRactiveLiverSdk.getInstance().liveHost;
    }

    /**
     * 请求封装
     */
    public void request(final String apiName, final String method, final Map<String, String> params, final ResultCallBack callback) {
        // Headers are read on every call, so changes to the SDK's header map apply to the next
        // request.
        Map<String, String> headers = InterRactiveLiverSdk.getInstance().headers;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The library's own error code and message are discarded, so callers always see
                // 500 for transport failures.
                if (null != callback) {
                    callback.onError(500, "网络请求出错");
                }
            }

            @Override
            public void onResponse(Response response) {
                // With no callback the body is never read and nothing is parsed.
                if (null == callback) return;
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body in one go and can throw IOException, which
                        // is handled below.
                        String strResult = response.body().string();
                        Log.e("strResult", "互动直播接口===" + apiName + "\n====接口参数===\n" + params.toString() + "\n =======返回值=======\n" + strResult);
                        JSONObject jsonObject = new JSONObject(strResult);
                        // For a body such as {"ret":1,"data":{"id":5}}, onSuccess gets the text
                        // {"id":5}. If "ret" is missing, optInt returns 0 and the error branch
                        // runs, with code 0 and an empty message when those fields are also
                        // absent.
                        if (jsonObject.optInt("ret") == 1) {
                            callback.onSuccess(jsonObject.optString("data"));
                        } else {
                            callback.onError(jsonObject.optInt("code"), jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(500, "网络请求出错");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(500, "网络请求出错");
                    }
                } else {
                    // HTTP-level failures pass the status through unchanged, for example 404 with
                    // its reason phrase.
                    callback.onError(response.code(), response.message());
                }
            }
        };

        // The match is case-sensitive and method must not be null, because switching on a null
        // String throws. Any value other than exactly "post", such as "POST", is sent as GET.
        switch (method) {
            case "post":
                CiNetworkClient
                        .post()
                        .url(domain + apiName)
                        .headers(headers)
                        .params(params)
                        .build()
                        .enqueue(resultCallback);
                break;
            case "get":
            default:
                CiNetworkClient
                        .get()
                        .url(domain + apiName)
                        .headers(headers)
                        .params(params)
                        .build()
                        .enqueue(resultCallback);
        }
    }

    /**
     * 带文件请求封装
     *
     * @param apiName  apiName
     * @param params   params
     * @param uploadFile   File
     * @param callback callback
     */
    public void fileRequest(final String apiName, final Map<String, String> params, File uploadFile, final ResultCallBack callback) {
        // The file is sent under the form field name "file", together with the plain params.
        Pair<String, File> files = new Pair<>("file", uploadFile);
        CiNetworkClient
                .upload()
                .url(domain + apiName)
                .params(params)
                .files(files)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Unlike request, this calls the callback without checking it for null, so
                        // callers must supply one.
                        callback.onError(500, "网络请求出错");
                    }

                    @Override
                    public void onResponse(Response response) {
                        // The same envelope rules as request apply: only a 200 status is parsed,
                        // and other statuses go straight to onError.
                        if (response.code() == 200) {
                            try {
                                String strResult = response.body().string();
                                Log.e("strResult", strResult);
                                JSONObject jsonObject = new JSONObject(strResult);
                                if (jsonObject.optInt("ret") == 1) {
                                    callback.onSuccess(jsonObject.optString("data"));
                                } else {
                                    callback.onError(jsonObject.optInt("ret"), jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(500, "网络请求出错");
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.onError(500, "网络请求出错");
                            }
                        } else {
                            callback.onError(response.code(), response.message());
                        }
                    }
                });
    }

}
