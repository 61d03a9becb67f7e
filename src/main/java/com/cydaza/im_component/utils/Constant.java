/*
 * Holds the endpoint URLs and the request body for the channel lookup.
 */
package com.cydaza.im_component.utils;

public class Constant {

    /**
     * This field is not final, unlike the others, so it can be reassigned at runtime.
     */
    public static String apiHost = "https://api-gateway.example/index.php?c=proxy&m=call&url=";
    public static final String SEARCH_CHANNEL_REQUEST = "[{\"appid\": \"YOUR_APP_ID\",\"appkey\":\"YOUR_APP_KEY\",\"channel\": \"2\"}]";
    public static final String SEARCH_CHANNEL_HOST = "https://org-gateway.example/main.php/json/organization/getList";
}
