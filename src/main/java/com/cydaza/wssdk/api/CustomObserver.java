/*
 * Turns an HTTP response body into a success or error call. The body is read as JSON: a ret of 1
 * passes the data string to onSuccess, any other ret passes the body's code and msg to onError,
 * and any exception or stream error becomes onError with code 404.
 */
package com.cydaza.wssdk.api;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class CustomObserver implements Observer<ResponseBody> {

    private final String TAG = getClass().getSimpleName();


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            String content = responseBody.string();
            Log.e(TAG, "onNext: " + content);
            JSONObject json = new JSONObject(content);
            // A body with no ret key triggers neither callback.
            if (json.has("ret")) {
                int ret = json.getInt("ret");
                if (ret == 1) {
                    String data = json.getString("data");
                    onSuccess(data);
                } else {
                    // If code or msg is missing or of another type, the exception is caught below
                    // and reported as 404.
                    int code = (Integer)json.get("code");
                    String msg = (String)json.get("msg");
                    onError(code, msg);
                }
            }
        } catch (Exception e) {
            // A parse or cast failure ends here and is reported through onError.
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.onError(404, e.getMessage());
    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess(String msg);

    public abstract void onError(int code, String msg);
}
