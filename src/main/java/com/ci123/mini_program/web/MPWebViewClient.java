package com.ci123.mini_program.web;

import com.ci123.mini_program.config.AppConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps a page inside its app: a link to a file of the app's folder opens in the page, any other
 * link is not followed (pages move through the bridge's navigateTo and switchTab).
 */
public class MPWebViewClient extends WebViewClient {

    private final AppConfig mAppConfig;

    public MPWebViewClient(AppConfig appConfig) {
        mAppConfig = appConfig;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String root = mAppConfig.getMiniAppSourcePath(view.getContext());
        return !(url.startsWith("file:") && url.replaceFirst("^file:/*", "/").startsWith(root));
    }
}
