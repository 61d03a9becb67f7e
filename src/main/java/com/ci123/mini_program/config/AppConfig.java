/*
 * Reads one mini-program app's settings from its folder. The constructor loads app.json once. Each
 * getter looks up a section ("window", "tabBar", "pages") and falls back to a default when a key
 * is absent. Page-level getters read <page>.json on each call and fall back to the app-wide window
 * value. Missing or unparsable files read as empty JSON, so no getter fails on a folder that isn't
 * synced.
 */
package com.ci123.mini_program.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ci123.mini_program.manager.MPAppManager;
import com.ci123.mini_program.model.TabItemInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of one synced mini-program app, read from its folder: app.json holds "pages" (the
 * first is the home page), "window" (navigation bar and pull-down refresh defaults) and "tabBar";
 * a page's own <path>.json may override the window settings for that page.
 */
public class AppConfig {

    /**
     * Folder of the app, as given by MPAppManager.getMiniAppDir.
     */
    private final File mRoot;
    private final JSONObject mApp;

    public AppConfig(Context context, String appId) {
        mRoot = MPAppManager.getMiniAppDir(context, appId);
        // An empty object when app.json is missing or invalid, so every getter then returns its
        // default.
        mApp = readJson(new File(mRoot, "app.json"));
    }

    /**
     * The app's folder, ending with "/"; a page path is appended to it.
     */
    public String getMiniAppSourcePath(Context context) {
        return mRoot.getAbsolutePath() + "/";
    }

    public String getHomePage() {
        JSONArray pages = mApp.optJSONArray("pages");
        // "" when app.json lists no pages. optString(0) also gives "" for an empty array.
        return pages == null ? "" : pages.optString(0);
    }

    public String getPageTitle(Context context, String path) {
        // The page's own title wins. Otherwise the app-wide one is used, and "" when neither is
        // set.
        return pageWindow(path).optString("navigationBarTitleText", window().optString("navigationBarTitleText"));
    }

    public boolean isEnablePullDownRefresh(Context context, String path) {
        return pageWindow(path).optBoolean("enablePullDownRefresh", window().optBoolean("enablePullDownRefresh"));
    }

    public boolean isTabPage(Context context, String path) {
        // Normalised so that "/pages/a?x=1" matches a tab item whose pagePath is "pages/a".
        String page = pagePath(path);
        List<TabItemInfo> items = getTabItemList();
        for (TabItemInfo item : items) {
            if (item != null && TextUtils.equals(page, item.pagePath)) {
                return true;
            }
        }
        return false;
    }

    public List<TabItemInfo> getTabItemList() {
        JSONArray list = tabBar().optJSONArray("list");
        if (list == null) {
            return new ArrayList<>();
        }
        // Each entry of tabBar.list is mapped by Gson onto TabItemInfo fields.
        return new Gson().fromJson(list.toString(), new TypeToken<List<TabItemInfo>>() {
        }.getType());
    }

    public int getNavigationBarBackgroundColor() {
        return color(window().optString("navigationBarBackgroundColor"), Color.WHITE);
    }

    /**
     * "white" gives white text, anything else black.
     */
    public int getNavigationBarTextColor() {
        return "white".equals(window().optString("navigationBarTextStyle")) ? Color.WHITE : Color.BLACK;
    }

    public int getTabBarColor(boolean selected) {
        // Selected tabs default to blue and unselected tabs to dark grey when the colour is unset
        // or invalid.
        return selected ? color(tabBar().optString("selectedColor"), Color.BLUE)
                : color(tabBar().optString("color"), Color.DKGRAY);
    }

    public int getTabBarBackgroundColor() {
        return color(tabBar().optString("backgroundColor"), Color.WHITE);
    }

    private JSONObject window() {
        JSONObject window = mApp.optJSONObject("window");
        return window == null ? new JSONObject() : window;
    }

    private JSONObject tabBar() {
        JSONObject tabBar = mApp.optJSONObject("tabBar");
        return tabBar == null ? new JSONObject() : tabBar;
    }

    private JSONObject pageWindow(String path) {
        // Read from disk on every call, so page settings always reflect the files as they are now.
        return readJson(new File(mRoot, pagePath(path) + ".json"));
    }

    /**
     * "/pages/a?x=1" and "pages/a" name the same page.
     */
    private static String pagePath(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        String page = query < 0 ? path : path.substring(0, query);
        // "/pages/a?x=1" becomes "pages/a", and a null path becomes "".
        return page.startsWith("/") ? page.substring(1) : page;
    }

    private static int color(String value, int defaultColor) {
        try {
            // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB". Text it can't parse
            // throws, which leads to the default below.
            return TextUtils.isEmpty(value) ? defaultColor : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private static JSONObject readJson(File file) {
        if (!file.isFile()) {
            return new JSONObject();
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file length read before opening.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // Stops early if the file turns out shorter than its reported length. Only the
                // bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decoded as UTF-8. Invalid JSON falls into the catch and yields an empty object.
            return new JSONObject(new String(bytes, 0, read, "UTF-8"));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
