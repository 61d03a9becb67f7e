/*
 * Holds the event filter fetched from the server: a flag saying whether the id list is an allow
 * list or a block list, the list of event ids, and the time it was fetched. toString writes the
 * three fields under the keys "EventType", "UpdateTime" and "EventList", and getFromStr reads the
 * same keys back, so the object can be stored in the cache as a string.
 */
package com.ci123.cidata.android.sdk.internal;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventFilter {
    private JSONArray mEventList = new JSONArray();
    /**
     * True means EventSender.filterEvent keeps only events whose id is in the list; false means it
     * removes those events.
     */
    private boolean mEventType = false;
    /**
     * Milliseconds since the epoch of the last successful fetch; it stays 0 when nothing was
     * cached, so such a filter always counts as stale.
     */
    private long mUpdateTime;

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public JSONArray getEventList() {
        return mEventList;
    }

    public void setEventList(JSONArray mEventList) {
        this.mEventList = mEventList;
    }

    public boolean getEventType() {
        return mEventType;
    }

    public void setEventType(boolean mEventType) {
        this.mEventType = mEventType;
    }

    @Override
    public String toString() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("EventType", mEventType);
            ret.put("UpdateTime", mUpdateTime);
            ret.put("EventList", mEventList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * A null or empty string leaves every field as it was; missing keys fall back to false and 0.
     */
    public void getFromStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject object = new JSONObject(str);
                mEventType = object.optBoolean("EventType", false);
                mUpdateTime = object.optLong("UpdateTime", 0);
                mEventList = object.optJSONArray("EventList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
