/*
 * Holds one meeting's settings and live state as plain String fields. Gson fills it from a JSON
 * object, and LitePal column annotations shape its table mapping. No getter or setter converts,
 * validates or defaults a value, so every flag, time and duration stays the raw string it arrived
 * as. A key missing from the JSON leaves its field null. The annotations change only the mapping:
 * JSON key "id" feeds room_id, and zego_stream_id is kept out of the table.
 */
package com.cydaza.im_component.entity;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;

/**
 * Serializable with no transient fields, so Java serialization writes zego_stream_id too, even
 * though the database mapping ignores it.
 */
public class MeetingObject extends DbSupport implements Serializable {
    //会议记录id
    private String record_id;
    //会议 id
    @SerializedName("id")
    private String room_id;
    private String appkey;
    private String channel;
    private String im_group_id;
    //会议说明
    private String room_desc;
    //	音视频服务房间 id
    private String zego_room_id;
    //	<String> 会议主题
    private String title;
    //	会议状态
    private String status;
    //	是否快速开始
    private String quick_start;
    //	预定的开始时间
    private String start_time;
    //	预定的结束时间
    private String end_time;
    //	时长
    private String duration;
    //	<String> 是否需要密码
    private String need_password;
    //	<String> 会议密码
    private String password;
    //	<String> 主持人摄像头状态
    private String creator_camera;
    //	<String> 其他与会方摄像头状态
    private String user_camera;
    //	<string> 禁麦开关，是否全体禁麦
    private String forbidden_microphone_all;
    //	<String> 时区
    private String time_zone;
    private String repeat;
    //	<String> 用户推流，不存入数据库
    @Column(ignore = true)
    private String zego_stream_id;
    /**
     * Unlike zego_stream_id just above, this field has no ignore annotation, so it is mapped as a
     * column like the meeting's other fields.
     */
    private String zego_stream_info;
    //	<String> 是否是个人会议 ID
    private String is_pmi;
    //   <string> 角色
    private String role;
    //	<String> 音频 推流状态
    private String microphone_status;
    //	<String> 摄像头 推流状态
    private String camera_status;
    //	<string> 禁止摄像头
    private String forbidden_camera_all;
    //	<string> 禁止聊天
    private String forbidden_im_all;
    //	<string> 禁止共享屏幕
    private String forbidden_screen_all;
    //	<string> 禁止录制共享屏幕
    private String forbidden_screen_record_all;
    //	<string> 共享屏幕显示模式
    private String display_mode;
    private String type;

    /**
     * Every accessor below reads or assigns its field directly, so null, empty or unexpected
     * strings pass through unchanged and callers must check them.
     */
    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * Returns what the JSON key "id" carried; a payload that sends "room_id" instead leaves this
     * null, because Gson reads only the annotated key for this field.
     */
    public String getRoom_id() {
        return room_id;
    }

    /**
     * Gson fills fields by reflection without calling setters, so logic added here would not run
     * for objects parsed from JSON.
     */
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

    /**
     * start_time and end_time are kept as raw strings with no parsing, and time_zone sits in its
     * own field, so any conversion must combine them outside this class.
     */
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

    /**
     * Nothing recomputes duration when start_time or end_time changes; the three values are set
     * independently.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * need_password is a String flag, not a boolean, so checks must match the exact text the JSON
     * carried, and null means the key was absent.
     */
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
     * A value set here survives in memory, in Gson output and in Java serialization, but a reload
     * from the database leaves it null because its column is ignored.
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

    /**
     * zego_stream_info has no link to zego_stream_id; setting one never updates the other.
     */
    public String getZego_stream_info() {
        return zego_stream_info;
    }

    public void setZego_stream_info(String zego_stream_info) {
        this.zego_stream_info = zego_stream_info;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts any string, including null; no set of allowed types is enforced here.
     */
    public void setType(String type) {
        this.type = type;
    }
}
