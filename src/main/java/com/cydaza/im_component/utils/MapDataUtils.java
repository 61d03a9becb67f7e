package com.cydaza.im_component.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Name maps kept across screens (account id to nickname, avatar, chat id...), each under its key
 * in the app's preferences as JSON.
 */
public class MapDataUtils {

    private static final String PREFS = "im_map_data";

    public static void putHashMapData(Context context, String key, Map<String, String> map) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(map)).apply();
    }

    /**
     * The map saved under key; empty when none was saved.
     */
    public static HashMap<String, String> getHashMapData(Context context, String key) {
        String json = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(key, null);
        HashMap<String, String> map = json == null ? null
                : new Gson().<HashMap<String, String>>fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        return map == null ? new HashMap<String, String>() : map;
    }
}
