/*
 * Holds the relative endpoint paths for the live module, each a main.php/live/<area>/<action>.json
 * string grouped into the login, user, room, roomuser and role areas. The paths carry no scheme or
 * host, so a base address has to be put in front before a request is made. The fields are static,
 * package-private and not final, so only classes in this package can read them, and any of those
 * classes could reassign a path at runtime. Many action names echo method names in the ILive,
 * ILiveRoom, ILiveRoomUser and ILiveAcl interfaces, for example setHostCamera.
 */
package com.cydaza.imsdk.moudule.interactive.live.client;

/**
 *直播模块接口
 */
 public class LiveInterfaceApi {
    /**
     * 登录
     *
     */
    static String LOGIN = "main.php/live/login/login.json";

    /**
     * 快速登录
     */
    static String QUICK_LOGIN = "main.php/live/login/quickLogin.json";

    /**
     * IM模块数据同步
     */
    static String DATA_SYNC = "main.php/live/login/ucenterDataSync.json";

    /**
     * 获取个人信息
     */
    static String GET_INFO = "main.php/live/user/getInfo.json";

    /**
     * 修改个人信息
     */
    static String MODIFY_INFO = "main.php/live/user/modifyInfo.json";

    /**
     * 创建房间
     */
    static String CREATE_ROOM = "main.php/live/room/createRoom.json";

    /**
     * 修改房间详情
     */
    static String MODIFY_ROOM_INFO = "main.php/live/room/modifyRoomInfo.json";

    /**
     * 删除房间
     */
    static String DELETE_ROOM = "main.php/live/room/deleteRoom.json";
    /**
     * 检测房间密码
     */
    static String CHECK_PASSWORD = "main.php/live/room/checkPassword.json";
    /**
     * 获取房间列表
     */
    static String GET_ROOM_LIST = "main.php/live/room/getRoomList.json";
    /**
     * 关闭房间，所有人员推出
     */
    static String CLOSE_ROOM = "main.php/live/room/closeRoom.json";
    /**
     * 开放房间
     */
    static   String OPEN_ROOM = "main.php/live/room/openRoom.json";
    /**
     * 释放推流位
     */
    static   String RELEASE_ROOM = "main.php/live/room/releaseRoom.json";
    /**
     * 权限类型校验
     */
    static   String PERMISSION_CHECK = "main.php/live/room/permissionCheck.json";
    /**
     * 转移主持人
     */
    static   String TRANSFER_HOST = "main.php/live/room/transferHost.json";
    /**
     * 进入房间
     */
    static   String ENTER_ROOM = "main.php/live/room/enterRoom.json";
    /**
     * 设置拉流模式
     */
    static   String SET_DISPLAY_MODE = "main.php/live/room/setDisplayMode.json";
    /**
     * 设置全体IM消息权限
     */
    static   String SET_ALL_IM_MSG = "main.php/live/room/setAllImMsg.json";
    /**
     * 主持人快速推流
     */
    static   String CREATE_HOST_ROOM = "main.php/live/room/createHostRoomQuick.json";
    /**
     * 快速进入房间
     */
    static  String  QUICK_ENTER_ROOM = "main.php/live/room/quickEnterRoom.json";
    /**
     * 快速退出房间
     */
    static  String  QUICK_LEAVE_ROOM = "main.php/live/room/quickLeaveRoom.json";
    /**
     * 房间断线重连check
     */
    static   String RECONNECT_CHECK = "main.php/live/room/reconnectCheck.json";
    /**
     * 退出房间
     */
    static   String LEAVE_ROOM = "main.php/live/room/leaveRoom.json";
    /**
     * 发送消息
     */
    static   String SEND_ROOM_MSG = "main.php/live/roomuser/sendRoomMsg.json";
    /**
     * 获取用户权限数据
     */
    static   String GET_USER_PERMISSION_LIST = "main.php/live/room/getUserPermissionList.json";
    /**
     * 释放流位
     */
    static   String RELEASE_STREAM_PLACE = "main.php/live/roomuser/releaseStreamPlace.json";


    /**
     * 获取房间成员列表
     */
    static   String GET_ROOM_USER_LIST = "main.php/live/roomuser/getRoomUserList.json";
    /**
     * 获取主持人信息
     */
    static   String HOST_INFO = "main.php/live/roomuser/getRoomCreatorInfo.json";
    /**
     * 修改用户姓名
     */
    static   String MODIFY_USERNAME = "main.php/live/roomuser/modifyRoomUserName.json";
    /**
     * 设置个人直播状态
     */
    static   String SET_OWN_LIVE_STATUS = "main.php/live/roomuser/setOwnLiveStatus.json";

    /**
     * 获取成员数量
     */
    static   String GET_ROOM_USER_NUM = "main.php/live/roomuser/getRoomUserNum.json";

    /**
     * 获取OBS
     */
    static String GET_OBS = "main.php/live/room/getStreamUrl.json";

    /**
     * 主持人设置
     */
    static String SET_HOST = "main.php/live/role/setHost.json";

    /**
     * 移除主持人
     */
    static String REMOVE_HOST = "main.php/live/role/removeHost.json";

    /**
     * 添加仲裁员
     */
    static String SET_ARBITER = "main.php/live/role/setArbiter.json";
    /**
     * 移除仲裁员
     */
    static String REMOVE_ARBITER = "main.php/live/role/removeArbiter.json";


    /**
     * 添加互动人员
     */
    static String  SET_INTERACTOR = "main.php/live/role/setInteractor.json";

    /**
     * 删除互动人员
     */
    static  String REMOVE_INTERACTOR = "main.php/live/role/removeInteractor.json";

    /**
     * 添加观众
     */
    static  String ADD_AUDIENCE = "main.php/live/role/addAudience.json";
    /**
     * 删除观众
     */
    static  String REMOVE_AUDIENCE = "main.php/live/role/removeAudience.json";
    /**
     * 设置主持人权限
     */
    static String SET_HOST_CAMERA = "main.php/live/role/setHostCamera.json";

    /**
     * Host microphone path; the constant says MIC while the action segment spells out
     * setHostMicrophone.
     */
    static String SET_HOST_MIC = "main.php/live/role/setHostMicrophone.json";

    /**
     * Host IM message switch, the counterpart of ILiveAcl.setHostImMsg.
     */
    static String SET_HOST_IM_MSG = "main.php/live/role/setHostImMsg.json";

    /**
     * From here the role paths move from host to interactor capabilities, starting with the
     * camera.
     */
    static String SET_INTERACTOR_CAMERA = "main.php/live/role/setInteractorCamera.json";

    /**
     * Interactor microphone path, again shortened to MIC in the constant but spelled out in the
     * action.
     */
    static String SET_INTERACTOR_MIC = "main.php/live/role/setInteractorMicrophone.json";

    /**
     * Interactor IM message switch, the counterpart of ILiveAcl.setInteractorImMsg.
     */
    static String SET_INTERACTOR_IM_MSG = "main.php/live/role/setInteractorImMsg.json";

    /**
     * Interactor push permission; the host version is SET_HOST_PUSH at the end of this role group.
     */
    static String SET_INTERACTOR_PUSH = "main.php/live/role/setInteractorPush.json";

    /**
     * Referenced in code as SET_INTERACTOR_SCHREEN_SHARE; its path segment is
     * setInteractorScreenShare.
     */
    static String SET_INTERACTOR_SCHREEN_SHARE = "main.php/live/role/setInteractorScreenShare.json";

    /**
     * Interactor screen-record permission path under the role area.
     */
    static String SET_INTERACTOR_SCREEN_RECORD = "main.php/live/role/setInteractorScreenRecord.json";

    /**
     * Host screen-share path, paired with ILiveAcl.setHostScreenShare.
     */
    static String SET_HOST_SCREEN_SHARE = "main.php/live/role/setHostScreenShare.json";

    /**
     * Host screen-record path, paired with ILiveAcl.setHostScreenRecord.
     */
    static String SET_HOST_SCREEN_RECORD = "main.php/live/role/setHostScreenRecord.json";

    /**
     * Among the per-capability switches, the audience role has only this IM message path.
     */
    static String SET_AUDIENCE_IM_MSG = "main.php/live/role/setAudienceImMsg.json";

    /**
     * The arbiter likewise gets only an IM message switch, matching ILiveAcl.setArbiterImMsg.
     */
    static String SET_ARBITER_IM_MSG = "main.php/live/role/setArbiterImMsg.json";

    /**
     * Host push permission closes the role group; every path from SET_HOST down to here sits under
     * main.php/live/role/.
     */
    static String SET_HOST_PUSH = "main.php/live/role/setHostPush.json";

    /**
     * 添加推流
     */
    static String ADD_STREAM = "main.php/live/room/addZegoStream.json";

    /**
     * 设置全体摄像头权限
     */
    static   String SET_ALL_CAMERA = "main.php/live/room/setAllCamera.json";

    /**
     * 设置全体麦克风权限
     */
    static   String SET_ALL_MIC = "main.php/live/room/setAllMic.json";

    /**
     * 设置全体屏幕共享权限
     */
    static   String SET_ALL_SCREEN_SHARE = "main.php/live/room/setAllScreenShare.json";

    /**
     * 设置全体屏幕录制权限
     */
    static   String SET_ALL_SCREEN_RECORD = "main.php/live/room/setAllScreenRecord.json";


    /**
     * 设置用户摄像头权限
     */
    static   String MODIFY_OWN_CAMERA = "main.php/live/roomuser/modifyOwnCamera.json";

    /**
     * 设置用户麦克风权限
     */
    static   String MODIFY_OWN_MIC = "main.php/live/roomuser/modifyOwnMic.json";

    /**
     * 设置用户屏幕共享权限
     */
    static   String MODIFY_OWN_SCREEN_SHARE = "main.php/live/roomuser/modifyOwnScreenShare.json";

    /**
     * Room call info pairs with ILive.getRoomCallInfo and, unlike the login paths used by ILive's
     * other calls, sits under the room area.
     */
    static String GET_ROOM_CALL_INFO = "main.php/live/room/getRoomCallInfo.json";

}
