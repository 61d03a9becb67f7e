package com.cydaza.im_component.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.cydaza.im_component.R;

public class ScreenUtils {

    /**
     * Pads (the two-pane layouts, R.bool.has_two_panes) run in landscape, phones in portrait.
     */
    public static void setScreenDirection(Activity activity) {
        boolean twoPanes = activity.getResources().getBoolean(R.bool.has_two_panes);
        activity.setRequestedOrientation(twoPanes ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Dims the window behind a popup: 1f is no dimming.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
