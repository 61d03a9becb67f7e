/*
 * Carries the appkey, channel and one target id for a request, with type choosing which field
 * holds the id: 1 goes to gid, 2 to room_id, 3 to to, and any other value to account_id. check()
 * then confirms that the id field matching the type, plus appkey and channel, are non-empty.
 */
package com.cydaza.imsdk.moudule.im.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ObjectInfo {
    /**
     * Has no elements and only source retention, so it places no limit on the int passed; any
     * value compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Season {
    }

    public String appkey;
    public String channel;
    public String account_id;
    public String room_id;
    public String gid;
    public String to;
    @Expose(serialize = false, deserialize = false)
    public int type;
    // 入群的角色
    public String role;

    /**
     * role is set only by this constructor; the four-argument constructor leaves it null.
     */
    public ObjectInfo(String appkey, String channel,
                      String id, @Season int type, String role) {
        this.appkey = appkey;
        this.channel = channel;
        // 按类型决定 id 存放的字段
        switch (type) {
            case 1:
                this.gid = id;
                break;
            case 2:
                this.room_id = id;
                break;
            case 3:
                this.to = id;
                break;
            default:
                this.account_id = id;
                break;
        }
        this.type = type;
        this.role = role;
    }

    public ObjectInfo(String appkey, String channel,
                      String id, @Season int type) {
        this.appkey = appkey;
        this.channel = channel;
        // 按类型决定 id 存放的字段
        switch (type) {
            case 1:
                this.gid = id;
                break;
            case 2:
                this.room_id = id;
                break;
            case 3:
                this.to = id;
                break;
            default:
                this.account_id = id;
                break;
        }
        this.type = type;
    }

    /**
     * 按类型检查对应的 id 以及 appkey channel 是否都不为空
     */
    public boolean check() {
        // Type 0 requires account_id. A type such as 5 also stores its id in account_id, but it
        // fails here because only types 0 to 3 can pass.
        if (this.type == 0) {
            return !TextUtils.isEmpty(account_id) && !TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(channel);
        } else if (this.type == 1) {
            return !TextUtils.isEmpty(gid) && !TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(channel);
        } else if (this.type == 2) {
            return !TextUtils.isEmpty(room_id) && !TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(channel);
        } else if (this.type == 3) {
            return !TextUtils.isEmpty(to) && !TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(channel);
        }
        return false;
    }

    @Override
    public String toString() {
        // role is not printed.
        return "ObjectInfo{" +
                "appkey='" + appkey + '\'' +
                ", channel='" + channel + '\'' +
                ", account_id='" + account_id + '\'' +
                ", room_id='" + room_id + '\'' +
                ", gid='" + gid + '\'' +
                ", to='" + to + '\'' +
                ", type=" + type +
                '}';
    }
}
