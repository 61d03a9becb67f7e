/*
 * A meeting room record that Gson builds from JSON and that LitePal stores through DbSupport.
 * Every field is a String, including flags, times and counts, so nothing is parsed or validated
 * here and callers compare the raw text. The JSON key "id" fills room_id, and zego_stream_id is
 * kept out of the database table. Because the class declares no constructor, the implicit
 * no-argument one is what reflective creation uses.
 */
package com.cydaza.meeting.beans;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;

/**
 * Serializable lets a whole record be written with Java serialization. All fields are Strings, so
 * no extra handling is needed for that.
 */
public class MeetingObject extends DbSupport implements Serializable {
    private String zego_room_id;
    private String room_desc;
    private String im_group_id;
    private String title;
    private String status;
    private String quick_start;
    /**
     * Times and duration stay as text. Any ordering or arithmetic done on them elsewhere needs
     * parsing first, because comparing the strings compares characters, not time.
     */
    private String start_time;
    private String end_time;
    private String duration;
    private String type;
    private String need_password;
    private String password;
    private String creator_camera;
    private String user_camera;
    /**
     * The forbidden_* and camera/microphone fields are text flags. Their allowed values are not
     * checked in this class.
     */
    private String forbidden_microphone_all;
    private String time_zone;
    private String repeat;

    /**
     * With ignore = true, LitePal creates no column for this field. A record loaded back from the
     * database therefore has it null, while Gson and Java serialization still carry it.
     */
    @Column(ignore = true)
    private String zego_stream_id;
    private String is_pmi;

    private String role;//用户角色
    private String microphone_status;//当前用户的麦克风
    private String camera_status;//当前用户的摄像头
    private String forbidden_camera_all;//所有用户的摄像头
    private String forbidden_im_all;//全体IM聊天
    private String forbidden_screen_all;//全体投屏
    private String forbidden_screen_record_all;//全体屏幕录制
    private String display_mode;

    /**
     * Gson fills this field only from the JSON key "id". A JSON key named "room_id" would not
     * populate it.
     */
    @SerializedName("id")
    private String room_id;
    private String channel;
    private String appkey;
    /**
     * Stream details are kept as one raw string, and no parsing happens in this class.
     */
    private String zego_stream_info;

    private String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * This returns the value that came from the JSON "id" key, not from a key named room_id.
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getCreator_camera() {
        return creator_camera;
    }

    public void setCreator_camera(String creator_camera) {
        this.creator_camera = creator_camera;
    }

    public String getUser_camera() {
        return user_camera;
    }

    public void setUser_camera(String user_camera) {
        this.user_camera = user_camera;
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

    /**
     * The value exists only in memory, because the field has no database column. It reads null
     * after a database load unless it is set again.
     */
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

    public String getForbidden_camera_all() {
        return forbidden_camera_all;
    }

    public void setForbidden_camera_all(String forbidden_camera_all) {
        this.forbidden_camera_all = forbidden_camera_all;
    }

    public String getForbidden_im_all() {
        return forbidden_im_all;
    }

    public void setForbidden_im_all(String forbidden_im_all) {
        this.forbidden_im_all = forbidden_im_all;
    }

    public String getForbidden_screen_all() {
        return forbidden_screen_all;
    }

    public void setForbidden_screen_all(String forbidden_screen_all) {
        this.forbidden_screen_all = forbidden_screen_all;
    }

    public String getForbidden_screen_record_all() {
        return forbidden_screen_record_all;
    }

    public void setForbidden_screen_record_all(String forbidden_screen_record_all) {
        this.forbidden_screen_record_all = forbidden_screen_record_all;
    }

    public String getDisplay_mode() {
        return display_mode;
    }

    public void setDisplay_mode(String display_mode) {
        this.display_mode = display_mode;
    }

    public String getZego_stream_info() {
        return zego_stream_info;
    }

    public void setZego_stream_info(String zego_stream_info) {
        this.zego_stream_info = zego_stream_info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
