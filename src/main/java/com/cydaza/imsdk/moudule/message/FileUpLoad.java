/*
 * Uploads a local file in three chained asynchronous steps. First it asks MsgClient for an upload
 * token and host. Then it posts the file as a multipart part named "file" to that host. Last, it
 * registers the upload result (size, key, name) through MsgClient.saveResInfo. Each step starts
 * inside the previous step's success callback, so the caller's OnUploadCallback gets either the
 * saved resource key with image size and audio duration, or an error code.
 */
package com.cydaza.imsdk.moudule.message;

import android.util.Log;
import android.util.Pair;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.moudule.message.Listener.SaveResCallback;
import com.cydaza.imsdk.moudule.message.Listener.TokenListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Stateless helper: every member is static and all per-upload data travels through closures and
 * callback arguments.
 */
public class FileUpLoad {




    /**
     * 上传文件
     */
    public static void upLoadFile(final File file, final String fileKey, final OnUploadCallback callback) {

        // The upload starts with the token request; the actual transfer happens later from inside
        // its success callback.
        getFileToken(file, fileKey, callback);
    }

    /**
     * 获取文件token
     */
    public static void getFileToken(final File file, final String fileKey,
                                     final OnUploadCallback callback) {
        // Only the file name is sent to the token endpoint; the reply supplies the upload host,
        // access host, token and a key.
        MsgClient.getInstance().getFileToken(file.getName(), new TokenListener() {
            @Override
            public void onSuccess(String uploadHost, String accessHost, String token, String fileKey) {
                // The multipart part name is fixed as "file", paired with the local file object.
                Pair<String, File> filePair = new Pair<>("file", file);
                // The token is the only form field sent with the file; the appkey and channel
                // parameters of MsgClient are not added here.
                Map<String, String> params = new HashMap<>(20);
                params.put("token", token);
                String uploadUrl = uploadHost.startsWith("http") ? uploadHost : "https://" + uploadHost;
                actualUpload(filePair, uploadUrl, params, callback);
            }

            @Override
            public void onError(int code, String msg) {
                // Token errors pass through with the server's own code and message, unlike upload
                // failures, which are all reported as 207.
                callback.onError(code, msg);
            }
        });
    }

    /**
     * 实际上传
     */
    private static void actualUpload(Pair<String, File> filePair, String url, Map<String, String> params, final OnUploadCallback callback) {
        //上传文件
        CiNetworkClient.upload()
                .files(filePair)
                .url(url)
                .params(params)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            Log.i("33333", response.toString());
                            // Only HTTP 200 is parsed. Any other status, and any exception while
                            // reading or parsing the body, reaches the caller as 207
                            // "request_error", so the original status is not passed on.
                            if (response.code() == 200) {
                                String result =  response.body().string();
                                Logger.d("文件上传服务器结果：\n" + result);
                                JSONObject json = new JSONObject(result);
                                // These defaults survive when the response lacks the matching
                                // fields: 0 for the image size and file size, "" for the duration.
                                int imgWidth = 0;
                                int imgHeight = 0;
                                int fileSize = 0;
                                String duration = "";
                                // Width and height are read only when image_info exists and is
                                // non-null; optInt yields 0 for a missing sub-field.
                                if (json.has("image_info") && !json.isNull("image_info")) {
                                    JSONObject imageInfo = json.getJSONObject("image_info");
                                    if (imageInfo != null) {
                                        imgWidth = imageInfo.optInt("width");
                                        imgHeight = imageInfo.optInt("height");
                                    }
                                }

                                // JSONObject.isNull is also true when the key is absent, so a
                                // reply without fsize keeps fileSize at 0.
                                if (!json.isNull("fsize")) {
                                    fileSize = json.optInt("fsize");
                                }
                                if (!json.isNull("audio_duration")) {
                                    duration = json.optString("audio_duration");
                                }
                                if (!json.isNull("audio_duration")) {
                                    duration = json.optString("audio_duration");
                                }
                                // optString returns "" for absent keys, so a missing key or name
                                // is forwarded as an empty string rather than failing.
                                saveResInfo(fileSize, json.optString("key"), json.optString("name"), imgWidth, imgHeight, duration, callback);
                            } else {
                                callback.onError(207, "request_error");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(207, "request_error");
                        }
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Transport-level failures are also reported as 207, whatever code the
                        // network layer gave.
                        callback.onError(207, "request_error");
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    /**
     * 保存资源信息到我们的服务器
     */
    private static void saveResInfo(final int size, String fileKey, String name, final int imgWidth, final int imgHeight, final String duration,
                                    final OnUploadCallback callback) {
        // The size is sent as decimal text. The image size and duration are not sent to the
        // server; the closure holds them and returns them to the caller on success.
        MsgClient.getInstance().saveResInfo(String.valueOf(size),fileKey , name, new  SaveResCallback() {
            @Override
            public void onSuccess(String resKey) {
                // resKey is the resId returned by saveResInfo; MsgClient.sendMessage sends it as
                // file_url.
                callback.onSuccess(resKey, imgWidth, imgHeight, size, duration);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Result contract for upLoadFile: onSuccess carries the saved resource id plus image size,
     * file size and audio duration, and onError carries a code and message.
     */
    public interface OnUploadCallback {


        void onSuccess(String resKey, int imgWidth, int imgHeight, int fileSize, String duration);

        void onError(int code, String msg);
    }
}
