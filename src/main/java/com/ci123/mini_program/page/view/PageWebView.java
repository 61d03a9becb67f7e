/*
 * Turns on JavaScript, file access and DOM storage for one page's X5 web view. setJsHandler
 * exposes four script-callable methods that forward their string arguments unchanged to an
 * IBridge. The page also keeps a refresh flag, which only X5SwipeRefreshLayout reads, through
 * isRefreshEnable.
 */
package com.ci123.mini_program.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ci123.mini_program.interfaces.IBridge;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The WebView of one page. Its script reaches the native side through the object
 * MPJSInterface; each call is carried out on the main thread.
 */
@SuppressLint("ViewConstructor")
public class PageWebView extends WebView {

    /**
     * Script finds the bridge object under this name, so it must match the name the page scripts
     * call.
     */
    public static final String JS_INTERFACE = "MPJSInterface";

    /**
     * Starts false, so a pull never refreshes until setRefreshEnable(true) is called.
     */
    private boolean mRefreshEnable;

    @SuppressLint("SetJavaScriptEnabled")
    public PageWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages and their resources are files in the app's folder (see MPWebViewClient), so file
        // access must stay on.
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void setJsHandler(final IBridge bridge) {
        // Script calls these methods off the main thread. Each one copies its arguments into final
        // locals and posts a Runnable to this view's queue, so the bridge always runs on the main
        // thread in the order the calls were posted.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void switchTab(final String url) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        bridge.switchTab(url);
                    }
                });
            }

            @JavascriptInterface
            public void publish(final String data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        bridge.publish(data);
                    }
                });
            }

            @JavascriptInterface
            public void invoke(final String data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        bridge.invoke(data);
                    }
                });
            }

            @JavascriptInterface
            public void callback(final String callbackId, final String data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        bridge.callback(callbackId, data);
                    }
                });
            }
        }, JS_INTERFACE);
    }

    /**
     * Whether pulling the page down may start a refresh (see X5SwipeRefreshLayout).
     */
    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    public boolean isRefreshEnable() {
        return mRefreshEnable;
    }
}
