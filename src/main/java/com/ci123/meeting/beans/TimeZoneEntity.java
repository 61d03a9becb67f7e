/*
 * Holds one time zone entry as three strings, a zid, a display name and timeZome, set together by
 * the only constructor and changeable later through setters. The fields have package access, so
 * other classes in this package can also read them directly, and Serializable lets the object pass
 * through Java serialization.
 */
package com.ci123.meeting.beans;

import java.io.Serializable;

public class TimeZoneEntity implements Serializable {
    String zid;
    String timeZoneName;
    String timeZome;

    public TimeZoneEntity(String zid, String timeZoneName, String timeZome) {
        this.zid = zid;
        this.timeZoneName = timeZoneName;
        this.timeZome = timeZome;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    @Override
    public String toString() {
        return "TimeZoneEntity{" +
                "zid='" + zid + '\'' +
                ", timeZoneName='" + timeZoneName + '\'' +
                ", timeZome='" + timeZome + '\'' +
                '}';
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getTimeZome() {
        return timeZome;
    }

    public void setTimeZome(String timeZome) {
        this.timeZome = timeZome;
    }
}
