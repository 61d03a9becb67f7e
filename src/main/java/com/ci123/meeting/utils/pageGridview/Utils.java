package com.ci123.meeting.utils.pageGridview;

import android.content.Context;

/**
 * Size helper of the paged grid.
 */
public class Utils {

    /**
     * dp to pixels for this context's screen density, rounded.
     */
    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
