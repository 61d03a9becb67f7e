/*
 * Describes one meeting: room and stream identifiers, title, type, status, schedule, password
 * settings, camera and microphone settings and a role. Gson fills it from JSON, with the key "id"
 * going to room_id. It also inherits from DbSupport and implements Serializable. Every field is a
 * String, including flags, times and durations, so callers compare or parse the text themselves.
 * Apart from getters and setters, only toString adds behavior.
 */
package com.ci123.meeting.beans;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the object travel through Java serialization, for example as an Intent extra
 * or inside a Bundle.
 */
public class MeetingObject extends DbSupport implements Serializable {

    /**
     * Gson reads and writes this field under the key "id", not "room_id"; a payload that uses
     * room_id as the key leaves the field null, while the getter and setter keep the Java name.
     */
    @SerializedName("id")
    private String room_id;
    /**
     * Unannotated fields use their own names as JSON keys under Gson's default naming, for example
     * appkey and im_group_id, so renaming one of these fields stops that value from being parsed.
     */
    private String appkey;
    private String channel;
    private String im_group_id;
    private String zego_room_id;
    private String title;
    private String type;
    private String status;
    private String quick_start;
    /**
     * Times and durations are kept as raw text; no format is enforced, so start_time, end_time and
     * meeting_duration are stored exactly as given.
     */
    private String start_time;
    private String end_time;
    private String meeting_duration;
    /**
     * need_password and password are independent fields; setting one does not change or clear the
     * other.
     */
    private String need_password;
    private String password;
    private String host_camera;
    private String audience_camera;
    private String forbidden_microphone_all;
    private String time_zone;
    private String repeat;
    private String room_desc;
    private String zego_stream_id;
    private String is_pmi;
    private String role;
    private String microphone_status;
    private String camera_status;

    /**
     * Returns the value Gson read from the JSON key "id".
     */
    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getZego_room_id() {
        return zego_room_id;
    }

    public void setZego_room_id(String zego_room_id) {
        this.zego_room_id = zego_room_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuick_start() {
        return quick_start;
    }

    public void setQuick_start(String quick_start) {
        this.quick_start = quick_start;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMeeting_duration() {
        return meeting_duration;
    }

    public void setMeeting_duration(String meeting_duration) {
        this.meeting_duration = meeting_duration;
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

    public String getForbidden_microphone_all() {
        return forbidden_microphone_all;
    }

    public void setForbidden_microphone_all(String forbidden_microphone_all) {
        this.forbidden_microphone_all = forbidden_microphone_all;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getRoom_desc() {
        return room_desc;
    }

    public void setRoom_desc(String room_desc) {
        this.room_desc = room_desc;
    }

    public String getZego_stream_id() {
        return zego_stream_id;
    }

    public void setZego_stream_id(String zego_stream_id) {
        this.zego_stream_id = zego_stream_id;
    }

    public String getIs_pmi() {
        return is_pmi;
    }

    public void setIs_pmi(String is_pmi) {
        this.is_pmi = is_pmi;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMicrophone_status() {
        return microphone_status;
    }

    public void setMicrophone_status(String microphone_status) {
        this.microphone_status = microphone_status;
    }

    public String getCamera_status() {
        return camera_status;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    @Override
    public String toString() {
        // Lists all 25 fields in declaration order, password included, labelling the first as
        // room_id even though its JSON key is id; null fields print as the text null.
        return "MeetingObject{" +
                "room_id='" + room_id + '\'' +
                ", appkey='" + appkey + '\'' +
                ", channel='" + channel + '\'' +
                ", im_group_id='" + im_group_id + '\'' +
                ", zego_room_id='" + zego_room_id + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", quick_start='" + quick_start + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", meeting_duration='" + meeting_duration + '\'' +
                ", need_password='" + need_password + '\'' +
                ", password='" + password + '\'' +
                ", host_camera='" + host_camera + '\'' +
                ", audience_camera='" + audience_camera + '\'' +
                ", forbidden_microphone_all='" + forbidden_microphone_all + '\'' +
                ", time_zone='" + time_zone + '\'' +
                ", repeat='" + repeat + '\'' +
                ", room_desc='" + room_desc + '\'' +
                ", zego_stream_id='" + zego_stream_id + '\'' +
                ", is_pmi='" + is_pmi + '\'' +
                ", role='" + role + '\'' +
                ", microphone_status='" + microphone_status + '\'' +
                ", camera_status='" + camera_status + '\'' +
                '}';
    }


}
