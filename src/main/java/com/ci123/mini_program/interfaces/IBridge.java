package com.ci123.mini_program.interfaces;

/**
 * What a page's script may call on the native side (PageWebView hands these to the script).
 */
public interface IBridge {

    void switchTab(String url);

    void publish(String data);

    void invoke(String data);

    void callback(String callbackId, String data);
}
