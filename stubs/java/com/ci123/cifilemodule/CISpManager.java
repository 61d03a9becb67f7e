// Stand-in for the maker's file module (com.ci123.cifilemodule), which can't be had: one
// SharedPreferences file read and written by key, values of the type of the default given, and
// objects kept as JSON (Gson). Written from its callers. CIFileManager.init sets its context too.
package com.ci123.cifilemodule;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class CISpManager {
    private static final CISpManager INSTANCE = new CISpManager();
    private SharedPreferences preferences;

    public static CISpManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ci_sp", Context.MODE_PRIVATE);
    }

    private SharedPreferences preferences() {
        if (preferences == null) throw new IllegalStateException("CISpManager.init(context) has not run");
        return preferences;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    /** The stored value, read as the type of defValue; defValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        SharedPreferences sp = preferences();
        if (!sp.contains(key)) return defValue;
        Object value;
        if (defValue instanceof Integer) value = sp.getInt(key, (Integer) defValue);
        else if (defValue instanceof Boolean) value = sp.getBoolean(key, (Boolean) defValue);
        else if (defValue instanceof Long) value = sp.getLong(key, (Long) defValue);
        else if (defValue instanceof Float) value = sp.getFloat(key, (Float) defValue);
        else value = sp.getString(key, (String) defValue);
        return (T) value;
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public void saveObject(String key, Object object) {
        put(key, new Gson().toJson(object));
    }

    /** The object saved under key, or null. */
    public <T> T readObject(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
