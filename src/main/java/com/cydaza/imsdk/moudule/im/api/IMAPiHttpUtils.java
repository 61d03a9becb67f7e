/*
 * Shared HTTP layer for the API classes. request sends form parameters asynchronously through
 * CiNetworkClient, syncRequest posts on the calling thread with OkHttp, and fileRequest uploads a
 * file with parameters. Every URL is domain + apiName, so setHost has to be called before the
 * first request, and headers are read from IMSdkClient on each call. Replies are treated as a JSON
 * envelope: ret equal to 1 passes the "data" string to onSuccess, and any other value, or a
 * transport failure, goes to onError.
 */
package com.cydaza.imsdk.moudule.im.api;

import android.util.Log;
import android.util.Pair;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAPiHttpUtils {

    public static final IMAPiHttpUtils getInstance() {
        return Singleton.INSTANCE;
    }


    /**
     * Stored as given with no checks; every later URL is this value followed by the API path.
     */
    public void setHost(String host) {
        this.domain = host;
    }

    /**
     * Read when each request is built, so changing it affects every request issued afterwards.
     */
    private String domain;

    private IMAPiHttpUtils() {
    }

    // 日志输出时隐藏 token
    private static String paramsForLog(Map<String, String> params) {
        // Masks a copy so the map actually sent is untouched, e.g. {token=abc, gid=7} logs as
        // {token=***, gid=7} while the request still carries abc.
        Map<String, String> copy = new HashMap<>(params);
        if (copy.containsKey("token")) {
            copy.put("token", "***");
        }
        return copy.toString();
    }

    public void request(final String apiName, String method, final Map<String, String> params,
            final ResultListener callback) {

        // Captured once per call and used both for sending and for the log lines.
        final Map<String, String> headers = IMSdkClient.getInstance().getHeaders();
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onResponse(final Response response) {

                // With no listener the response body is never read and nothing is logged.
                if (callback == null) return;
                try {
                    if (response.code() == 200) {
                        // The body can be read only once, so it is kept in strResult for both
                        // logging and parsing.
                        String strResult = response.body().string();
                        Logger.t("IMAPI").d("im第三层接口===" + domain+apiName + "\n=====请求头=====" +
                                headers.toString() + "\n====接口参数===\n" + paramsForLog(params) + "\n =======返回值=======\n"
                                + strResult);

                        JSONObject resultObject = new JSONObject(strResult);
                        // optInt returns 0 for a missing "ret", so that case counts as failure;
                        // e.g. {"ret":0,"code":403,"msg":"x"} produces onError(403, "x"), and a
                        // missing "data" reaches onSuccess as "".
                        if (resultObject.optInt("ret") == 1) {
                            callback.onSuccess(resultObject.optString("data"));
                        } else {
                            callback.onError(resultObject.optInt("code"),
                                    resultObject.optString("msg"));
                        }

                    } else {
                        Logger.t("IMAPI").d("im第三层接口===" + domain+apiName + "\n=====请求头=====" +
                                headers.toString() + "\n====接口参数===\n" + paramsForLog(params) + "\n =======请求失败=======\n"
                                + response.message());
                        // For a non-200 HTTP status the status code and reason phrase are
                        // forwarded, and the body is not read.
                        callback.onError(response.code(), response.message());
                    }

                } catch (JSONException | IOException e) {
                    // A body that can't be read or is not JSON gets onError with code 500.
                    e.printStackTrace();
                    callback.onError(500, apiName + "====network_error");
                } catch (Exception e) {
                    // An exception thrown by the listener ends here; it was already called.
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(float v) {
            }

            @Override
            public void onError(int code,String message) {
                Logger.d("imsdk层====" + apiName + "==== error");

                if (callback != null) {
                    // Transport errors reach the listener through HandlerUtils.post, while
                    // onResponse calls it directly; the library's code and message are replaced by
                    // 500 and the API name.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(500, apiName + "====network_error");
                        }
                    });
                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        };

        try {
            // 除 "post" 外的请求方式都按 get 处理
            if (method.equals("post")) {
                // If building or enqueueing throws, the exception is caught below and no listener
                // method is called.
                CiNetworkClient.post().url(domain + apiName).params(params).headers(headers)
                        .build().enqueue(resultCallback);
            } else {
                CiNetworkClient.get().url(domain + apiName).params(params).headers(headers)
                        .build().enqueue(resultCallback);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Blocks until the reply arrives, so it must not run on Android's main thread. It returns the
     * raw body only on HTTP 200 and "" otherwise or on IOException, without checking the ret
     * envelope.
     */
    public String syncRequest(final String apiName,
                              final Map<String, String> params) {
        String strResult = "";
        final Map<String, String> headers = IMSdkClient.getInstance().getHeaders();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {// 遍历的时候key和value分别对应赋值
            builder.add(entry.getKey(), entry.getValue());
        }
        okhttp3.RequestBody body = builder.build();
        // A new client is built on every call, with a 20-second read timeout; its other settings
        // are OkHttp defaults.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();

        Request.Builder builder1 = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {  // 遍历的时候key和value分别对应赋值
            // addHeader appends, so each entry of the client's header map becomes one header line.
            builder1.addHeader(entry.getKey(), entry.getValue());
        }
        builder1.url(domain + apiName);
        builder1.post(body);
        Call call = client.newCall(builder1.build());
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                strResult = response.body().string();
                Logger.t("IMAPI").d("im第三层接口===" + domain+apiName + "\n=====请求头=====" +
                        headers.toString() + "\n====接口参数===\n" + paramsForLog(params) + "\n =======返回值=======\n"
                        + strResult);
            } else {
                // Closed here because the body is not read; on 200, string() has already consumed
                // and closed it.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strResult;
    }


    /**
     * Upload counterpart of request: sends the file pair and params as one multipart call to
     * domain + apiName and reports through the same envelope rules.
     */
    public void fileRequest(final String apiName,
                            Map<String, String> params, Pair<String, File> map,
                            final ResultListener callback) {
        final Map<String, String> headers = IMSdkClient.getInstance().getHeaders();

        CiNetworkClient.upload().
                url(domain + apiName).
                headers(headers).
                files(map).
                params(params).
                build()
                .enqueue(new ResultCallback() {

                    @Override
                    public void onResponse(Response response) {
                        if (response.code() == 200) {
                            try {
                                String strResult = response.body().string();
                                // Logs the raw body at error level with android Log, not through
                                // the masked IMAPI logger.
                                Log.e("strResult", strResult);
                                JSONObject resultObject = new JSONObject(strResult);
                                if (resultObject.optInt("ret") == 1) {
                                    callback.onSuccess(resultObject.optString("data"));
                                } else {
                                    // Unlike request, a failure passes the "ret" value as the
                                    // error code, not the "code" field.
                                    callback.onError(resultObject.optInt("ret"),
                                            resultObject.optString("msg"));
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
                    public void onProgress(float v) {
                    }

                    @Override
                    public void onError(int code,String message) {
                        // Unlike request, this path calls the listener directly rather than
                        // posting it through HandlerUtils.
                        callback.onError(500, "网络请求出错");
                    }

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }


    /**
     * Holder that creates the single instance when getInstance first reads it.
     */
    private static class Singleton {
        private static final IMAPiHttpUtils INSTANCE = new IMAPiHttpUtils();
    }
}
