/*
 * Holds a time zone as three strings: an id, a display name and timeZome. The constructor sets all
 * three, the setters can replace them, and toString prints all three for logging. The fields are
 * package-private, so classes in the same package can also read them directly.
 */
package com.cydaza.meeting.beans;

import java.io.Serializable;

public class TimeZoneEntity  implements Serializable {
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

    /**
     * This field is declared after the methods, but initialisation order is unaffected because the
     * constructor assigns every field.
     */
    String zid;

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

    String timeZoneName;
    String timeZome;

}
