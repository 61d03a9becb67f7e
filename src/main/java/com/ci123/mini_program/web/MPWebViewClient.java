package com.ci123.mini_program.web;

import android.net.Uri;

import com.ci123.mini_program.config.AppConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;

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
        if (!url.startsWith("file:")) {
            return true;
        }
        try {
            String path = new File(Uri.decode(url.replaceFirst("^file:/*", "/").replaceFirst("[?#].*$", ""))).getCanonicalPath();
            return !path.startsWith(new File(root).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
