/*
 * Builds one Retrofit client for MsgApiService, using FastJson conversion and RxJava2 call
 * adaptation. The singleton is created when the class initializes, and the base URL is read then
 * from IMSdkClient's msgApiHost. That host must therefore be set before getInstance is first
 * called, and later changes to it do not affect this client. Every request goes through an
 * interceptor that adds MsgClient's headers.
 */
package com.cydaza.msgsdk;

import android.util.Log;

import com.cydaza.msgsdk.api.MsgApiService;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.message.MsgClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class MsgHttpUtils {

    private final static MsgHttpUtils mInstance = new MsgHttpUtils();
    /**
     * A connect timeout only; read and write timeouts keep OkHttp's defaults.
     */
    private final int DEFAULT_TIMEOUT = 10;
    private Retrofit mRetrofit;
    private MsgApiService apiService;

    public static MsgHttpUtils getInstance() {
        return mInstance;
    }

    private MsgHttpUtils() {
        //okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //增加头信息
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Headers are read on every request, so changes in MsgClient apply to
                        // later calls. Null or empty values are skipped.
                        Map<String,String> headers = MsgClient.getInstance().headers;
                        Request originalRequest = chain.request();
                        Request.Builder builder = originalRequest.newBuilder();
                        // addHeader appends rather than replaces, so a key already on the request
                        // would be sent twice.
                        if (headers != null && !headers.isEmpty()) {
                            for (String key : headers.keySet()) {
                                if (headers.get(key) != null && !"".equals(headers.get(key)))
                                    builder.addHeader(key, headers.get(key));
                            }
                        }
                        Request request = builder
                                .method(originalRequest.method(), originalRequest.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Logs the host that will become the fixed base URL.
        Log.e("---------",IMSdkClient.getInstance().msgApiHost);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(IMSdkClient.getInstance().msgApiHost)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * The proxy is created on the first call and the same instance is returned afterwards.
     */
    public MsgApiService getApiService() {
        if (apiService == null) {
            apiService = mRetrofit.create(MsgApiService.class);
        }
        return apiService;
    }
}
