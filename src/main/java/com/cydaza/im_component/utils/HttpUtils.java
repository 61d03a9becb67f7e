/*
 * Sends form-encoded POST or query-string GET requests, and multipart file uploads, to the domain
 * taken from Constant.APP_DOMAIN plus an API path, using one OkHttpClient per instance. Both
 * methods enqueue the call and report through ResCallBack from OkHttp's background callback
 * thread, not the main thread. Success passes the response JSON's "data" string; otherwise onError
 * gets a status code and message. request checks a "state" field while fileRequest checks "ret";
 * transport failures and unparseable JSON both become code 500.
 */
package com.cydaza.im_component.utils;

import android.util.Log;

import com.cydaza.imsdk.callback.ResCallBack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类，服务于应用层
 */
public class HttpUtils {

    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Read once per instance and concatenated with apiName with no separator added.
     */
    private String domain = Constant.APP_DOMAIN;

    public HttpUtils() {

    }

    /**
     * Only "post" builds a form body; any other value, including "get", takes the query-string
     * route, and a null method throws NullPointerException from the switch.
     */
    public void request(final String apiName, String method, Map<String, String> params, final ResCallBack callback) {
        Map<String, String> headers = new HashMap<>();
        //增加 头信息
        headers.put("RequestStack", Constant.OA_REQUESTSTACK);
        Request request = null;
        switch (method) {
            case "post":
                FormBody.Builder builder = new FormBody.Builder();
                if (params != null && !params.isEmpty()) {
                    for (String key : params.keySet()) {
                        // Null values and the literal text "null" are sent as empty fields, so
                        // every key is kept: {a=null, b=x} posts a=&b=x.
                        if (!"null".equals(params.get(key)) && params.get(key) != null) {
                            builder.add(key, params.get(key));
                        } else {
                            builder.add(key, "");
                        }
                    }
                }
                FormBody body = builder.build();

                if (!headers.isEmpty()) {
                    Request.Builder req = new Request.Builder();
                    for (String key : headers.keySet()) {
                        // A null or empty header value is skipped, so an unset request-stack
                        // constant sends no header at all.
                        if (headers.get(key) != null && !"".equals(headers.get(key))) {
                            req.addHeader(key, headers.get(key));
                        }
                    }
                    request = req.url(domain + apiName)
                            .post(body)
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(domain + apiName)
                            .post(body)
                            .build();
                }
                break;
            // 非 post 的方法一律按 get 处理，拼接url
            case "get":
            default:
                StringBuilder bu = new StringBuilder(apiName);
                bu.append("?");
                if (params != null && !params.isEmpty()) {
                    for (String key : params.keySet()) {
                        // Keys are appended as given and only values are URL-encoded; a null value
                        // is sent as the text "null".
                        bu.append(key).append("=").append(encodeValue(params.get(key))).append("&");
                    }
                }
                // Removes the trailing '&', or the lone '?' when there are no params: {id=5} gives
                // "user?id=5&" then "user?id=5", and no params gives "user".
                bu = bu.deleteCharAt(bu.length() - 1);
                request = new Request.Builder()
                        .url(domain + bu.toString())
                        .build();
                break;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(500, "网络请求出错");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 200 is parsed; any other code, including other 2xx codes, goes to onError
                // with the HTTP code and reason phrase.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and closes it, so no separate close is
                        // needed on this path.
                        String strResult = response.body().string();
                        Log.e("strResult", "应用层===" + apiName + "===" + strResult);
                        JSONObject jsonObject = new JSONObject(strResult);
                        // optInt gives 0 when "state" is missing or not numeric, so such a reply
                        // is reported as an error with code 0.
                        if (jsonObject.optInt("state") == 1) {
                            // optString returns "" when "data" is absent, and the JSON text when
                            // it is an object or array.
                            callback.onSuccess(jsonObject.optString("data"));
                        } else {
                            callback.onError(jsonObject.optInt("state"), jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(500, "网络请求出错");
                    }
                } else {
                    response.close();
                    callback.onError(response.code(), response.message());
                }
            }
        });
    }

    /**
     * Params become form-data parts ahead of a part named "file" that carries the file's name and
     * an octet-stream body.
     */
    public void fileRequest(String apiName, Map<String, String> params, File file, final ResCallBack callback) {
        final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        MultipartBody multipartBody = builder
                .addFormDataPart("file", file.getName(), fileBody)
                .setType(MultipartBody.FORM)
                .build();
        Request request = new Request.Builder().url(domain + apiName).post(multipartBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(500, "网络请求出错");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    try {
                        String strResult = response.body().string();
                        Log.e("strResult", strResult);
                        JSONObject jsonObject = new JSONObject(strResult);
                        // Success here means "ret" equals 1, not "state"; a missing "ret" gives
                        // error code 0.
                        if (jsonObject.optInt("ret") == 1) {
                            callback.onSuccess(jsonObject.optString("data"));
                        } else {
                            callback.onError(jsonObject.optInt("ret"), jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(500, "网络请求出错");
                    }
                } else {
                    response.close();
                    callback.onError(response.code(), response.message());
                }
            }
        });
    }

    /**
     * String.valueOf turns null into "null" before UTF-8 form encoding, where spaces become '+';
     * the fallback returns the text unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
