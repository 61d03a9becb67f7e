/*
 * Holds five String settings tied to a user's meetings, PMI, need_password, password, host_camera
 * and audience_camera, each with a plain getter and setter.
 */
package com.cydaza.meeting.beans;

import java.io.Serializable;

/**
 * Serializable with no transient fields, so Java serialization writes all five values, password
 * included.
 */
public class UserMeetingInfo implements Serializable {
    private String PMI;
    private String need_password;
    private String password;
    private String host_camera;
    private String audience_camera;

    public String getPMI() {
        return PMI;
    }

    public void setPMI(String PMI) {
        this.PMI = PMI;
    }

    public String getNeed_password() {
        return need_password;
    }

    public void setNeed_password(String need_password) {
        this.need_password = need_password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHost_camera() {
        return host_camera;
    }

    public void setHost_camera(String host_camera) {
        this.host_camera = host_camera;
    }

    public String getAudience_camera() {
        return audience_camera;
    }

    public void setAudience_camera(String audience_camera) {
        this.audience_camera = audience_camera;
    }
}
