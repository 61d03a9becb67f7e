package com.ci123.cidata.android.sdk.internal.collector;

import android.app.Activity;
import android.text.TextUtils;

import com.ci123.cidata.android.sdk.internal.CiDataImp;
import com.ci123.cidata.android.sdk.internal.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own basic events: a screen shown (event "__ActivityStart" with the activity's class
 * and the name given to it).
 */
public class AppBasicEventCollector {

    public void onStart(Activity activity, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("activity", AppUtil.getActivityName(activity));
        if (!TextUtils.isEmpty(name)) {
            params.put("activity_name", name);
        }
        CiDataImp.fireEvent("app", "ActivityStart", System.currentTimeMillis(), params);
    }
}
