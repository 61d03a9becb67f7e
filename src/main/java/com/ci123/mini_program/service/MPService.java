/*
 * Runs one mini-program app as an activity. onCreate builds the AppConfig from the app id extra
 * and uses a FrameLayout as the page stack; the last child is the current page. navigateTo pushes
 * a page and back pops one, but never the home page. Each bridge call arrives in
 * notifyServiceSubscribeHandler and is routed to the page that is current when the call arrives.
 * Unless the call answers itself, the answer goes back through that page's callbackEvent.
 */
package com.ci123.mini_program.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ci123.mini_program.config.AppConfig;
import com.ci123.mini_program.interfaces.OnEventListener;
import com.ci123.mini_program.page.Page;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mini-program service: the screen of one synced app. It keeps the app's open pages (home
 * first, navigateTo on top) and carries out the calls the pages send through the bridge,
 * {"event": name, "params": {..., "callbackId": id}}, answering each call that has a callback
 * id with {"errMsg": "<name>:ok"} (or ":fail ..." for a name it does not know).
 */
public class MPService extends Activity implements OnEventListener {

    /**
     * Intent extra holding the app id that onCreate passes to AppConfig.
     */
    public static final String EXTRA_APP_ID = "mp_app_id";

    /**
     * SharedPreferences file and key where setAppSharedData stores the host's data and
     * getAppSharedData reads it.
     */
    private static final String PREFS = "mini_program";
    private static final String KEY_SHARED_DATA = "app_shared_data";

    private AppConfig mAppConfig;
    private FrameLayout mPages;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void launchHome(Context context, String appId) {
        Intent intent = new Intent(context, MPService.class).putExtra(EXTRA_APP_ID, appId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Data the host hands to every app (e.g. its request headers); a page reads it with the
     * call getAppSharedData.
     */
    public static void setAppSharedData(Context context, String data) {
        // apply() updates the in-memory preferences at once, so a getAppSharedData call that
        // follows sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SHARED_DATA, data).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppConfig = new AppConfig(this, getIntent().getStringExtra(EXTRA_APP_ID));
        mPages = new FrameLayout(this);
        mPages.setBackgroundColor(Color.WHITE);
        setContentView(mPages);
        String home = mAppConfig.getHomePage();
        // The home page is the first child, so it stays at the bottom of the stack.
        openPage(home, true).onLaunchHome(home);
    }

    /**
     * Each page added later is drawn over the earlier ones and reports its bridge calls to this
     * activity.
     */
    private Page openPage(String url, boolean isHomePage) {
        Page page = new Page(this, url, mAppConfig, isHomePage);
        page.setEventListener(this);
        page.setBackgroundColor(Color.WHITE);
        mPages.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    private Page currentPage() {
        return (Page) mPages.getChildAt(mPages.getChildCount() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back pops pages only while more than one is open. With just the home page left, the
        // default back behaviour takes over.
        if (mPages.getChildCount() > 1) {
            mPages.removeViewAt(mPages.getChildCount() - 1);
            // Tells the page now on top that it has been returned to.
            currentPage().onNavigateBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void notifyServiceSubscribeHandler(String data) {
        String event;
        JSONObject params;
        // A message that is not JSON or has no "event" is dropped without an answer, since no
        // callback id can be read from it.
        try {
            JSONObject call = new JSONObject(data);
            event = call.getString("event");
            params = call.optJSONObject("params");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A call with no params still works: every optString below then returns "".
        if (params == null) {
            params = new JSONObject();
        }
        // Captured before the switch. For navigateTo, the answer therefore goes to the calling
        // page, not to the new page opened on top of it.
        Page page = currentPage();
        String callbackId = params.optString("callbackId");
        // Stays "<event>:ok" unless a colour fails to parse or the event is unknown.
        String result = event + ":ok";
        JSONObject answer = new JSONObject();
        switch (event) {
            case "navigateTo":
                openPage(params.optString("url"), false).onNavigateTo(params.optString("url"));
                break;
            case "redirectTo":
                page.onRedirectTo(params.optString("url"));
                break;
            case "navigateBack":
                // the calling page is gone: nothing to answer
                onBackPressed();
                return;
            case "switchTab":
                page.switchTab(params.optString("url"));
                break;
            case "setNavigationBarTitle":
                page.setNavigationBarTitle(params.optString("title"));
                break;
            case "setNavigationBarColor":
                try {
                    // Missing keys default to black text on white. A value Color.parseColor
                    // rejects (for example "#12345") makes the answer ":fail " followed by the
                    // exception message, and the bar is left unchanged.
                    page.setNavigationBarColor(Color.parseColor(params.optString("frontColor", "#000000")),
                            Color.parseColor(params.optString("backgroundColor", "#ffffff")));
                } catch (IllegalArgumentException e) {
                    result = event + ":fail " + e.getMessage();
                }
                break;
            case "showNavigationBarLoading":
                page.showNavigationBarLoading();
                break;
            case "hideNavigationBarLoading":
                page.hideNavigationBarLoading();
                break;
            case "showToast":
            case "showLoading":
                // Both events share one call: true means a toast that hides itself, false means a
                // loading box that stays until hideToast.
                page.showToast("showToast".equals(event), params.optString("title"));
                break;
            case "hideToast":
            case "hideLoading":
                page.hideToast();
                break;
            case "startPullDownRefresh":
                page.startPullDownRefresh();
                break;
            case "stopPullDownRefresh":
                page.stopPullDownRefresh();
                break;
            case "showTabBar":
            case "hideTabBar":
                page.setTabBarVisible("showTabBar".equals(event));
                break;
            case "setTabBarItem":
                // The input calls get the whole params object as a string, callbackId included.
                page.setTabBarItem(params.toString());
                break;
            case "setInputPosition":
                page.setInputPosition(params.toString());
                break;
            case "updateInputPosition":
                page.updateInputPosition(params.toString());
                break;
            case "setInputValue":
                page.setInputValue(params.toString());
                break;
            case "setInputFocus":
                page.setInputFocus(params.toString());
                break;
            case "setInputBlur":
                page.setInputBlur(params.toString());
                break;
            case "getSelectedTextRange":
                // answers the call itself
                page.getSelectedTextRange(params.toString());
                return;
            case "getAppSharedData":
                // Returns "" until the host has called setAppSharedData, so the answer is {"data":
                // "", "errMsg": "getAppSharedData:ok"}.
                put(answer, "data", getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_SHARED_DATA, ""));
                break;
            default:
                // Unknown events still get an answer, provided the call carries a callback id.
                result = event + ":fail not supported";
        }
        // optString returns "" when there is no callbackId, so a call without one gets no answer.
        if (!TextUtils.isEmpty(callbackId)) {
            put(answer, "errMsg", result);
            page.callbackEvent(callbackId, answer.toString());
        }
    }

    /**
     * Logs and swallows JSONException so that answers can be built inline in the switch.
     */
    private static void put(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
