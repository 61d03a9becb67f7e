/*
 * Eagerly created singleton holding one Retrofit instance with a 10-second connect timeout,
 * FastJson conversion and RxJava2 adapters. getApiService creates the WsApiService proxy from it
 * on first use.
 */
package com.cydaza.wssdk.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class WsHttpUtils {

    private final static WsHttpUtils mInstance = new WsHttpUtils();
    private final int DEFAULT_TIMEOUT = 10;
    private Retrofit mRetrofit;
    private WsApiService apiService;

    public static WsHttpUtils getInstance() {
        return mInstance;
    }

    private WsHttpUtils() {
        //okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * The first call creates the proxy; later calls return the same one.
     */
    public WsApiService getApiService() {
        if (apiService == null) {
            apiService = mRetrofit.create(WsApiService.class);
        }
        return apiService;
    }
}
