package com.cydaza.im_component.utils;

import android.content.Context;

import com.ci123.cifilemodule.CISpManager;

public class DensityUtil {

    /** Chat text size in sp for each font step of the settings; step 0 follows the system (0 = keep the layout's size). */
    private static final int[] FONT_SIZES = {0, 14, 16, 18, 20, 22};

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + (pxValue >= 0 ? 0.5f : -0.5f));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Saves the font step (0 follow system, 1 small, 2 standard, 3 large, 4 larger, 5 largest)
     * under "font_size", where the settings screens read it back to mark their row.
     */
    public static void setFontSize(Context context, int step) {
        CISpManager.getInstance().put("font_size", step);
    }

    /**
     * The chat text size in sp for the saved step; 0 (follow the system) when none was chosen.
     */
    public static int getFontSize(Context context) {
        int step = CISpManager.getInstance().get("font_size", 0);
        return step >= 0 && step < FONT_SIZES.length ? FONT_SIZES[step] : 0;
    }
}
