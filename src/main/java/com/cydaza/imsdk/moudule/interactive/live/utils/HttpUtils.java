/*
 * Sends the live module's HTTP calls through CiNetworkClient and turns each JSON reply into a
 * ResultListener call. One shared instance holds the base URL given to setHost, and every request
 * URL is that base with the API name appended, so setHost must run before any request. request
 * attaches LiveClient's headers, picks GET or POST, and hands the outcome back through
 * HandlerUtils.post. fileRequest uploads one file and calls the listener directly. A reply counts
 * as success only when the HTTP status is 200 and the JSON field ret equals 1.
 */
package com.cydaza.imsdk.moudule.interactive.live.utils;

import android.util.Pair;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 直播的接口请求
 */
public class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Returns the single instance, which the JVM builds the first time the holder class Sington is
     * loaded.
     */
    public static HttpUtils getInstance() {
        return Sington.INSTANCE;
    }

    private static class Sington {
        private static final HttpUtils INSTANCE = new HttpUtils();
    }

    /**
     * Base URL prefix. apiName is appended to it as-is, so any separating slash must already be in
     * one of the two strings.
     */
    private String domain;

    public void setHost(String host) {
        domain = host;
    }

    /**
     * A type of "post" sends a POST, and any other value sends a GET. type must be non-null,
     * because a switch on a null String throws NullPointerException. callback may be null, in
     * which case the reply is dropped.
     */
    public void request(final String apiName, String type, final Map<String, String> map, final ResultListener callback) {
        // The map reference is taken once here and is used both to send the headers and to log
        // them.
        final Map<String, String> headers = LiveClient.getInstance().headers;

        final ResultCallback resultCallback = new ResultCallback() {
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
            public void onResponse(final Response response) {
                if (callback == null) return;
                if (response.code() == 200) {
                    try {
                        // A body that is not a JSON object makes the parse below throw
                        // JSONException, which ends in the 500 error.
                        final String s = response.body().string();
                        Logger.d("互动直播接口===" + domain + apiName + "\n=====请求头=====" + headers.toString() + "\n接口参数===\n" + map.toString() + "\n =======返回值=======\n" + s);
                        final JSONObject result = new JSONObject(s);
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // optInt gives 0 when ret is missing, so such a reply is an error.
                                // Example: {"ret":1,"data":{"id":3}} passes the string {"id":3} to
                                // onSuccess, while {"ret":0,"code":401,"msg":"x"} calls
                                // onError(401, "x").
                                if (result.optInt("ret") == 1) {
                                    callback.onSuccess(result.optString("data"));
                                } else {
                                    callback.onError(result.optInt("code"), result.optString("msg"));
                                }
                            }
                        });

                    } catch (JSONException | IOException e) {
                        // An unreadable or non-JSON body is reported as code 500 with a fixed
                        // message, not with the server's own code.
                        e.printStackTrace();
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(500, "网络请求出错");
                            }
                        });
                    }
                } else {
                    // A status other than 200 passes the HTTP status code and reason phrase to the
                    // listener. The log line is written inside the posted task.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.t("strResult").d("互动直播接口===" + domain + apiName + "\n====接口参数===\n" + map.toString() + "\n=====请求头=====" + headers.toString() + "\n =======请求失败=======\n错误原因：\n" + response.message());
                            callback.onError(response.code(), response.message());
                        }
                    });

                }
            }

            // On a transport failure the library's code and message are dropped, and the listener
            // always sees 500.
            @Override
            public void onError(int code, String message) {
                Logger.d("网络请求出错");
                if (callback == null) return;
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(500, "网络请求出错");
                    }
                });


            }
        };
        switch (type) {
            case "post":
                CiNetworkClient.post()
                        .url(domain + apiName)
                        .headers(headers)
                        .params(map)
                        .build()
                        .enqueue(resultCallback);
                break;
            case "get":
            default:
                CiNetworkClient.get()
                        .url(domain + apiName)
                        .headers(headers)
                        .params(map)
                        .build()
                        .enqueue(resultCallback);
                break;
        }
    }


    /**
     * Uploads file as the part named "file" along with params. Unlike request, it sends no
     * LiveClient headers and does not go through HandlerUtils. callback must be non-null, because
     * every branch calls it.
     */
    public void fileRequest(final String apiName, Map<String, String> params, File file, final ResultListener callback) {
        Pair<String, File> pair = new Pair<>("file", file);
        CiNetworkClient.upload()
                .url(domain + apiName)
                .params(params)
                .files(pair)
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
                    public void onResponse(Response response) {
                        if (response.code() == 200) {
                            try {
                                String s = response.body().string();
                                Logger.t("strResult").d(s);
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.optInt("ret") == 1) {
                                    callback.onSuccess(jsonObject.optString("data"));
                                } else {
                                    // Here the ret value is passed as the error code, not a code
                                    // field. For example, {"ret":0,"msg":"x"} gives onError(0,
                                    // "x").
                                    callback.onError(jsonObject.optInt("ret"), jsonObject.optString("msg"));

                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                callback.onError(500, "网络请求出错");
                            }

                        } else {
                            callback.onError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(500, "网络请求出错");
                    }
                });
    }

}
