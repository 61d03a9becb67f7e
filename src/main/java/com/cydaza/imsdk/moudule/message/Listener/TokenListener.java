/*
 * Delivers endpoint, bucket name, token and URL, or an error code and message.
 */
package com.cydaza.imsdk.moudule.message.Listener;

public interface TokenListener {
    void onSuccess( String endPoint, String bucketName,String token,String url);
    void onError(int code, String msg);
}
