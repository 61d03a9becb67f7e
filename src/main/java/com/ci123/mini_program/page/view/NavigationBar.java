/*
 * Builds a page's top bar in code: a back label, a loading spinner and a title that fills the
 * remaining width. Colours come from the app's AppConfig window settings. The page can then change
 * the title, the text colour, spinner visibility and whether back is shown.
 */
package com.ci123.mini_program.page.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ci123.mini_program.R;
import com.ci123.mini_program.config.AppConfig;
import com.ci123.mini_program.utils.DensityUtil;

/**
 * A page's top bar: back button, title and loading spinner, in the app's window colours. Back
 * does what the system back key does in the page's screen.
 */
public class NavigationBar extends LinearLayout {

    private final TextView mBack;
    private final TextView mTitle;
    private final ProgressBar mLoading;

    public NavigationBar(final Context context, AppConfig appConfig) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Bar height is 48dp and side padding 12dp, converted to pixels for this screen.
        int height = DensityUtil.dip2px(context, 48);
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(height);

        mBack = new TextView(context);
        mBack.setText(R.string.mp_navigation_back);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only works when the bar was built with an Activity context. With any other
                // context it does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, height));

        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        // The spinner is 24dp square, twice the padding.
        addView(mLoading, new LayoutParams(padding * 2, padding * 2));

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(17);
        mTitle.setSingleLine(true);
        // Zero width with weight 1 lets the title take all space left after the back label and
        // spinner.
        addView(mTitle, new LayoutParams(0, height, 1));

        setBackgroundColor(appConfig.getNavigationBarBackgroundColor());
        setTitleTextColor(appConfig.getNavigationBarTextColor());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        // The back label shares the title's colour so both stay readable on the bar background.
        mBack.setTextColor(color);
    }

    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        mLoading.setVisibility(GONE);
    }

    /**
     * A tab page (or an app's first page) has no way back.
     */
    public void disableNavigationBack(boolean disable) {
        // INVISIBLE keeps the back label's space, so the title doesn't shift when back is hidden.
        mBack.setVisibility(disable ? INVISIBLE : VISIBLE);
    }
}
