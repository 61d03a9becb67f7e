/*
 * Declares the meeting operations a client offers: personal meeting ID setup, listing, creating,
 * joining, starting, leaving, ending and deleting meetings, and in-meeting changes to names,
 * microphones, cameras, screen sharing, host role and room details. Every parameter except the
 * callback is a String, so flags and times travel as text. Each outcome comes back through a
 * ResultCallBack, not a return value. MeetingClient implements it, turning each call into one
 * POST.
 */
package com.ci123.interactive_live.base;

import com.ci123.interactive_live.callback.ResultCallBack;

public interface IMeeting {
    //设置个人会议ID
    void setPMI(String need_password, String password, String host_camera, String audience_camera, ResultCallBack resultCallBack);
    //获取个人会议ID
    void getPMI(ResultCallBack resultCallBack);
    //修改用户名
    void changeName(String meeting_username, String room, ResultCallBack resultCallBack);
    //创建会议
    void createMeeting(String quick_start, String is_pmi, String camera, String title, String start_time, String duration, String time_zone, String repeat, String calendar, String need_password, String password, String host_camera, String audience_camera, ResultCallBack resultCallBack);
    //接入房间
    void joinSession(String zego_room_id, String meeting_username, String whetherMicrophone, String whetherCamera, String password, ResultCallBack resultCallBack);
    //离开会议
    void leaveMeeting(String room_id, ResultCallBack resultCallBack);
    //结束会议
    void endMeeting(String room_id, ResultCallBack resultCallBack);
    //设置自己的直播状态
    void setOwnerLiveStatus(String room_id, String live_status, ResultCallBack resultCallBack);
    //修改全员禁言状态
    void changeForbidAllMic(String room_id, String type, ResultCallBack resultCallBack);
    //修改自己麦克风状态
    void changeOwnMic(String room, String type, String is_host_request, ResultCallBack resultCallBack);
    //修改自己摄像头状态
    void changeOwnCamera(String room, String type, String is_host_request, ResultCallBack resultCallBack);
    //转交主持人权限
    void transferHost(String room, String account_id, ResultCallBack resultCallBack);

    /**
     * Takes no room id; MeetingClient sends only avatar_url with the credentials, so the change is
     * per account.
     */
    void setUserAvatar(String avatar_url, ResultCallBack resultCallBack);


    /**
     * The room argument goes out under the key room_id, as in the other in-meeting calls.
     */
    void screenSharingEnd(String room, String type, ResultCallBack resultCallBack);

    /**
     * Unlike screenSharingEnd, MeetingClient also sends is_host_request and a fixed
     * zego_stream_platform of "2" here.
     */
    void screenSharingCheck(String room, String type, String is_host_request, ResultCallBack resultCallBack);
    /**
     * Carries createMeeting's scheduling fields without quick_start, camera or calendar;
     * MeetingClient sends password only when need_password is "1".
     */
    void changeRoomInfo(String room_id, String is_pmi, String title, String start_time, String duration, String time_zone, String repeat, String need_password, String password, String host_camera, String audience_camera,ResultCallBack resultCallBack);

    //开始会议
    void startMeeting(String room_id, ResultCallBack resultCallBack);
    //删除会议
    void deleteMeeting(String room_id, ResultCallBack resultCallBack);
    //获取会议列表
    void getMeetingList(String type, ResultCallBack resultCallBack);
    //重连前检查
    void reconnectCheck(ResultCallBack resultCallBack);
    // 结束该用户其他设备上的会议
    void endOtherMeeting(ResultCallBack resultCallBack);
    // 根据房间号查是否需要密码
    void checkNeedPwd(String roomId, ResultCallBack resultCallBack);
}
