package com.cydaza.imsdk.moudule.im.api;

/**
 * 聊天相关接口
 */

class Api {


    /********************************************************消息相关接口*********************************************/
    // 获取离线消息
    final static String MSG_OFFLIE_NUM = "main.php/v2/message/getOfflineMsg.json";
    // 获取聊天消息历史记录
    final static String MSG_GET_HISTORY_LIST = "main.php/v2/message/getList.json";
    // 登录页面获取多渠道chat_id, 离线消息数
    final static String MSG_LOGIN_CHANNEL_UNREAD = "main.php/v2/message/unreadNum.json";
    // 个人消息回执
    final static String  MSG_SINGLE_READ = "main.php/v2/message/singleReceipt.json";
    // 群消息回执
    final static String MSG_GROUP_READ = "main.php/v2/message/receipt.json";
    // 获取群消息回执
    final static String MSG_GROUP_READ_STASTIC = "main.php/v2/message/getMsgStastic.json";
    // 获取私聊消息离线消息
    final static String MSG_SINGLE_OFFLINE = "main.php/v2/message/getSingleOfflineMsg.json";
    // 获取群聊消息离线消息
    final static String MSG_GROUP_OFFLINE = "main.php/v2/message/getGroupOfflineMsg.json";
    // 获取多组织未读消息数
    final static String MSG_OTHER_ORG =  "main.php/v2/message/unreadNum.json";



    /********************************************************会话相关*********************************************/

    // 获取会话列表
    final static String SESSION_LIST = "main.php/v2/session/getList.json";

    // 删除会话
    final static String SESSION_DELETE = "main.php/v2/session/delete.json";

    // 会话置顶
    final static String SESSION_TOP = "main.php/v2/session/topping.json";

    // 会话免打扰
    final static String SESSTON_DISTURB = "main.php/v2/session/disturb.json";

    // 取消@
    final static String SESSION_HANDLE_REMIND = "main.php/v2/group/handleRemind.json";

    // 未读回话数
    final static String SESSIONS_UNREAD = "main.php/v2/session/setSessionUnread.json";

    // 设置会话未读
    final static String MSG_CONVERSATION_UNREAD = "main.php/v2/session/setSessionUnread.json";

    // 全部已读
    final static String MSG_READ_ALL = "main.php/v2/session/setSessionRead.json";

    /********************************************************好友相关接口*********************************************/

    // 添加好友
    final static String FRIEND_ADD = "main.php/v2/friend/addFriend.json";
    // 好友审批
    final static String FRIEND_REQUEST = "main.php/v2/friend/handRequest.json";
    // 获取好友列表
    final static String FRIEND_LIST = "main.php/v2/friend/getList.json";
    // 判断好友
    final static String FRIEND_CHECK = "main.php/v2/friend/check.json";
    // 获取未处理好友申请
    final static String FRIEND_NOTICE_LIST = "main.php/v2/notify/getFriendList.json";
    // 添加黑名单
    final static String FRIEND_ADD_BLACK = "main.php/v2/block/addUser.json";
    // 去除黑名单
    final static String FRIEND_REMOVE_BLACK = "main.php/v2/block/deleteUser.json";
    // 黑名单列表
    final static String FRIEND_BLACK_LIST = "main.php/v2/block/getList.json";
    // 删除好友
    final static String FRIEND_DELETE = "main.php/v2/friend/delFriend.json";
    // 获取好友通知数
    final static String FRIEND_NOTIFY_NUM = "main.php/v2/notify/getFriendNotifyNum.json";
    // 设置通知已读
    final static String FRIEND_READ_NOTIFY = "main.php/v2/notify/readFriendNotify.json";
    // 通过accountID查找用户信息
    final static String FRIEND_INFO_BY_ACCOUNTID = "main.php/v2/user/search.json";
    // 通过chatID查找用户信息
    final static String FRIEND_INFO_BY_CHATID = "main.php/v2/user/searchUserByChatId.json";
    // 通过personalAccount查找用户信息
    final static String USER_INFO_BY_ACCOUNTID = "main.php/v2/user/searchByPersonalAccount.json";


    /********************************************************好友分组相关接口*********************************************/
    // 好友分组列表
    final static String FRIEND_ADDRESS_GROUP = "main.php/v2/friend/getAddressGroup.json";
    // 分组内用户
    final static String FRIEND_GROUP_USERLIST = "main.php/v2/friend/getUserListByGroupCode.json";
    // 创建好友标签
    final static String FRIEND_CREATE_LABEL = "main.php/v2/friend/createLabel.json";
    // 删除好友标签
    final static String FRIEND_DELETE_LABEL = "main.php/v2/friend/delLabel.json";
    // 获取好友标签列表
    final static String FRIEND_GET_LABEL_LIST = "main.php/v2/friend/getLabelList.json";
    // 移除好友标签用户
    final static String FRIEND_REMOVE_LABEL_USER = "main.php/v2/friend/removeLabel.json";
    // 获取标签内用户
    final static String FRIEND_GET_LABEL_USER = "main.php/v2/friend/getLabelUser.json";
    // 添加好友标签
    final static String  FRIEND_SET_LABEL = "main.php/v2/friend/setLabel.json";
    // 修改标签名称
    final static String FRIEND_SET_LABEL_NAME = "main.php/v2/friend/setLabelName.json";
    // 修改好友备注
    final static String FRIEND_SET_NOTE = "main.php/v2/friend/setNote.json";
    // 获取地址簿
    final static String ADDRESS_LIST = "main.php/v2/user/getAddress.json";
    // 关注地址簿
    final static String ADD_ADDRESS = "main.php/v2/user/addAddress.json";
    // 取关地址簿
    final static String UPDATE_ADDRESS = "main.php/v2/user/updateAddress.json";
    // 更新个人信息
    final static String UPDATE_INFO = "main.php/v2/user/setMyInfo.json";

    /********************************************************群相关接口*********************************************/
    //创建群
    final static String GROUP_CREATE = "main.php/v2/group/create.json";
    //修改群
    final static String GROUP_UPDATE = "main.php/v2/group/update.json";
    //转移群主
    final static String GROUP_CHANGE_OWNER = "main.php/v2/group/changeOwner.json";
    //增加群管理员
    final static String GROUP_ADD_ADMIN = "main.php/v2/group/adminAdd.json";
    //移除群管理员
    final static String GROUP_DEL_ADMIN = "main.php/v2/group/adminDelete.json";
    //增加群成员
    final static String GROUP_ADD_MEMBER = "main.php/v2/group/memberAdd.json";
    //删除群成员
    final static String GROUP_DELETE_MEMBER = "main.php/v2/group/memberDelete.json";
    //获取群列表
    final static String GROUP_LIST = "main.php/v2/group/getList.json";
    //获取群信息
    final static String GROUP_INFO = "main.php/v2/group/get.json";
    //加群
    final static String GROUP_JOIN = "main.php/v2/group/joinGroup.json";
    //加群列表
    final static String GROUP_JOIN_LIST = "main.php/v2/group/getJoinList.json";
    //添加群禁言
    final static String GROUP_MUTE_ADD = "main.php/v2/group/muteAdd.json";
    //移除群禁言
    final static String GROUP_MUTE_DEL = "main.php/v2/group/muteDelete.json";
    //全体禁言
    final static String GROUP_MUTE_ALL = "main.php/v2/group/muteAll.json";
    //获取群禁言列表
    final static String GROUP_MUTE_LIST = "main.php/v2/group/muteGetList.json";
    //获取群成员列表
    final static String GROUP_MEMBER_LIST = "main.php/v2/group/memberGetList.json";
    //请求群审批
    final static String GROUP_REQUEST = "main.php/v2/group/handRequest.json";
    // 退出群
    final static String GROUP_QUITE = "main.php/v2/group/memberQuit.json";
    //删除群
    final static String GROUP_DELETE = "main.php/v2/group/delete.json";
    // 获取群通知
    final static String GROUP_ADD_NOTIFY = "main.php/v2/notify/getGroupList.json";
    //群管理员
    final static String GROUP_ADMIN = "main.php/v2/group/adminGetList.json";
    //添加群黑名单
    final static String GROUP_ADD_BLACK_LIST = "main.php/v2/group/blockAdd.json";
    //删除群黑名单
    final static String GROUP_DELETE_BLACK_LIST = "main.php/v2/group/blockDelete.json";
    //获取群黑名单列表
    final static String GROUP_GET_BLACK_LIST = "main.php/v2/group/blockGetList.json";
    //取消禁言
    final static String GROUP_CANCLE_MUTE = "main.php/v2/group/unMuteAll.json";


    // IM登录
    final static String IM_LOGIN = "main.php/im/login/loginByAccountId.json";

    // 聊天室相关接口
    //创建
    final static String ROOM_CREATE = "main.php/v2/room/createRoom.json";
    //房间列表
    final static String ROOM_GET_ROOM_LIST = "main.php/v2/room/getRoomList.json";
    //删除
    final static String ROOM_DELETE = "main.php/v2/room/deleteRoom.json";
    //变更人数限制
    final static String ROOM_CHANGE_MEMBER_LIMIT = "main.php/v2/room/changeMemberLimit.json";
    //变更消息保存状态
    final static String ROOM_CHANGE_SAVE_STATUS = "main.php/v2/room/changeSaveStatus.json";
    //成员列表
    final static String ROOM_GET_ROOM_MEMBER = "main.php/v2/room/getRoomMember.json";
    //加入聊天室
    final static String ROOM_ENTER_ROOM = "main.php/v2/room/enterRoom.json";
    //离开聊天室
    final static String ROOM_LEAVE_ROOM = "main.php/v2/room/leaveRoom.json";
    //删除聊天室成员
    final static String ROOM_DELETE_MEMBER = "main.php/v2/room/deleteMember.json";
    //禁言
    final static String ROOM_SET_FORBIDDEN = "main.php/v2/room/setForbidden.json";
    //禁言名单
    final static String ROOM_GET_FORBIDDEN = "main.php/v2/room/getForbidden.json";
    //添加管理员
    final static String ROOM_ADD_ADMIN = "main.php/v2/room/addAdmin.json";
    //删除管理员
    final static String ROOM_DELETE_ADMIN = "main.php/v2/room/deleteAdmin.json";
    //管理员列表
    final static String ROOM_GET_ADMIN = "main.php/v2/room/getAdmin.json";
    //聊天室加入黑名单
    final static String ROOM_SET_BLOCK = "main.php/v2/room/setBlock.json";
    //获取黑名单列表
    final static String ROOM_GET_BLOCK = "main.php/v2/room/getBlock.json";


    /******************************************数据同步IM相关******************************************/
    final static String IM_DATA_SYNC = "main.php/im/login/dataSync.json";

}
