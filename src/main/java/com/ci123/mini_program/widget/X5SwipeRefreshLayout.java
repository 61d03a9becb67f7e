package com.ci123.mini_program.widget;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.mini_program.page.view.PageWebView;

/**
 * SwipeRefreshLayout around a PageWebView, which scrolls its content inside the X5 view: a pull
 * starts a refresh only at the top of the page and only where the page allows refresh.
 */
public class X5SwipeRefreshLayout extends SwipeRefreshLayout {

    public X5SwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean canChildScrollUp() {
        if (getChildCount() > 0 && getChildAt(0) instanceof PageWebView) {
            PageWebView webView = (PageWebView) getChildAt(0);
            return !webView.isRefreshEnable() || webView.getWebScrollY() > 0;
        }
        return super.canChildScrollUp();
    }
}
