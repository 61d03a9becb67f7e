/*
 * Wraps one SharedPreferences file named MyPref, opened in private mode, behind a singleton that
 * is created when first needed. Its getters and setters tolerate a null key. Writes use commit, so
 * each put or remove blocks until the change is stored.
 */
package com.cydaza.wssdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {

    private static Context context;
    private SharedPreferences mPrefs;

    private static class SingletonHolder {
        private static final SharePrefUtil ourInstance = new SharePrefUtil(context);

    }

    /**
     * The holder class loads on the first call, so the preferences are opened from the context
     * passed at that time; a later context only overwrites the static field.
     */
    public static SharePrefUtil getInstance(Context mcontext) {
        context = mcontext;
        return SingletonHolder.ourInstance;
    }

    private SharePrefUtil(Context mcontext) {
        mPrefs = mcontext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value){
        // A null key or value is ignored rather than stored, so putString cannot clear an entry;
        // removeKey does that.
        if(key == null || value == null){
            return;
        }
        mPrefs.edit().putString(key, value).commit();
    }

    public String getString(String key){
        if(key == null){
            return null;
        }
        return mPrefs.getString(key, null);
    }

    public void removeKey(String key){
        mPrefs.edit().remove(key).commit();
    }

    public void putBoolean(String key, boolean value){
        if(key == null){
            return;
        }
        mPrefs.edit().putBoolean(key, value).commit();
    }
    public boolean getBoolean(String key, boolean defaultValue){
        // A null key returns false even when defaultValue is true.
        if(key == null){
            return false;
        }
        return mPrefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value){
        if(key == null){
            return;
        }
        mPrefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key){
        if(key == null){
            return 0;
        }
        return mPrefs.getInt(key, 0);
    }

}
