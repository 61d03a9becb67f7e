/*
 * Represents one analytics event that can cross process boundaries as a Parcelable and be turned
 * into a JSON object by Gson. The SerializedName annotations choose the JSON keys; for example
 * eventId becomes event and deviceId becomes distinct_id.
 */
package com.ci123.cidata.android.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Event implements Parcelable {

    @SerializedName("distinct_id") public String deviceId;
    @SerializedName("time") public long time;
    @SerializedName("type") public String type;
    @SerializedName("event") public String eventId;
    @SerializedName("project") public String project;
    @SerializedName("platform") public String platform;
    @SerializedName("properties") public Map<String, String> properties;

    public Event() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both places, or values land in the wrong fields.
     */
    protected Event(Parcel in) {
        deviceId = in.readString();
        time = in.readLong();
        type = in.readString();
        eventId = in.readString();
        project = in.readString();
        platform = in.readString();
        properties = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Serializes each field under its annotated key, building a new Gson instance on every call;
     * null fields are left out, as Gson does by default.
     */
    public JsonObject toJson() {
        Gson gson = new Gson();
        return gson.toJsonTree(this).getAsJsonObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeLong(time);
        dest.writeString(type);
        dest.writeString(eventId);
        dest.writeString(project);
        dest.writeString(platform);
        // The properties map is written last, matching the readHashMap call that ends the Parcel
        // constructor.
        dest.writeMap(properties);
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
