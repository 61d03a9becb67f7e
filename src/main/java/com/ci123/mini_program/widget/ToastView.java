/*
 * Shows a box with a spinner above a title, on a dark background with rounded corners; the box
 * starts hidden. show sets the title and the spinner's visibility, and only a toast posts a timed
 * hide. hide and every new show first cancel that pending hide.
 */
package com.ci123.mini_program.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ci123.mini_program.config.AppConfig;
import com.ci123.mini_program.utils.DensityUtil;

/**
 * A page's toast and loading box, over the page's centre. A toast hides itself after
 * TOAST_DURATION ms; a loading box (with its spinner) stays until hide().
 */
public class ToastView extends LinearLayout {

    public static final int TOAST_DURATION = 1500;

    private final TextView mTitle;
    private final ProgressBar mProgress;
    /**
     * A single Runnable instance, so that removeCallbacks can find and cancel the one that was
     * posted.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 204 of 255 makes the box 80% opaque.
        background.setColor(Color.argb(204, 51, 51, 51));
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        setBackground(background);
        mProgress = new ProgressBar(context);
        addView(mProgress);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle);
        setVisibility(GONE);
    }

    public void show(boolean isToast, String title, AppConfig appConfig) {
        // Cancelling first means a second toast shown at 1000 ms hides at 2500 ms, not 1500 ms. It
        // also means a loading box shown after a toast is not hidden by that toast's timer.
        clearCallbacks();
        mTitle.setText(title);
        mProgress.setVisibility(isToast ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        if (isToast) {
            postDelayed(mHide, TOAST_DURATION);
        }
    }

    public void hide() {
        clearCallbacks();
        setVisibility(GONE);
    }

    /**
     * Cancels a pending hide without changing visibility.
     */
    public void clearCallbacks() {
        removeCallbacks(mHide);
    }
}
