/*
 * Retrofit service interface that declares no endpoints.
 */
package com.cydaza.wssdk.api;

public interface WsApiService {
}
