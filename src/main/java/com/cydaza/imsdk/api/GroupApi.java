package com.cydaza.imsdk.api;

import com.google.gson.Gson;
import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupApi {

    //第三层接口类
    IMAPiHttpUtils imaPiHttpUtils = new IMAPiHttpUtils();

    private GroupApi() {

    }

    public static synchronized GroupApi getInstance() {
        return GroupApi.GroupApiHolder.instance;
    }

    private static class GroupApiHolder {
        private static final GroupApi instance = new GroupApi();
    }

    /**
     * 创建群组
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param name name
     * @param desc desc
     * @param avatar avatar
     * @param maxUsers 最大成员数
     * @param membersOnly   是否强制审核 1.强制, 0.不强制
     * @param allowInvite 是否允许成员邀请好友进群  1,  0
     * @param members  [account_id1,account_id2...]
     * @param back 回调
     */
    public void createGroup(String appkey, String channel, String token, String name,
                            String desc, String avatar, int maxUsers, int membersOnly,
                            int allowInvite, List<String> members, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("name",name);
        params.put("desc",desc);
        params.put("avatar",avatar);
        params.put("maxusers",String.valueOf(maxUsers));
        params.put("members_only",String.valueOf(membersOnly));
        params.put("allow_invite",String.valueOf(allowInvite));
        params.put("members",new Gson().toJson(members));
        imaPiHttpUtils.request("main.php/v2/group/create.json", "post",params,back);
    }


    /**
     * 获取群成员列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param page page
     * @param perPage perPage
     * @param back 回调
     */
    public void getMemberList(String appkey, String channel, String token, String gid, int page, int perPage, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("page",String.valueOf(page));
        params.put("per_page",String.valueOf(perPage));
        imaPiHttpUtils.request("main.php/v2/group/memberGetList.json", "post",params,back);
    }




    /**
     * 群禁止
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param accountIds 用户账号
     * @param back 回调
     */
    public void groupBlockAdd(String appkey, String channel, String token, String gid, List<String> accountIds, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(accountIds));
        imaPiHttpUtils.request("main.php/v2/group/blockAdd.json", "post",params,back);
    }

    /**
     * 取消群禁止
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param accountIds 用户账号
     * @param back 回调
     */
    public void groupBlockDelete(String appkey, String channel, String token, String gid, List<String> accountIds, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(accountIds));
        imaPiHttpUtils.request("main.php/v2/group/blockDelete.json", "post",params,back);
    }

    /**
     * 群禁止列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void groupBlockGetList(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/blockGetList.json", "post",params,back);
    }

    /**
     * 获取管理员列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void getAdminList(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/adminGetList.json", "post",params,back);
    }

    /**
     * 获取申请加群通知列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void getNotifyApplyGroupList(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/notify/getGroupList.json", "post",params,back);
    }


    /**
     * 修改群的member_only设置
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param member_only member_only
     * @param back 回调
     */
    public void enterGroupSetting(String appkey, String channel, String token, String gid, String member_only, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("member_only",member_only);
        imaPiHttpUtils.request("main.php/v2/group/update.json", "post",params,back);
    }


    /**
     * 解散群
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void deleteGroup(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();

        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/delete.json", "post",params,back);
    }


    /**
     * 加群
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param message message
     * @param back 回调
     */
    public void joinGroup(String appkey, String channel, String token, String gid, String message, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("message",message);
        imaPiHttpUtils.request("main.php/v2/group/joinGroup.json", "post",params,back);
    }

    /**
     * 全体禁言
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void muteAll(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/muteAll.json", "post",params,back);
    }

    /**
     * 取消全体禁言
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void cacalMuteAll(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/unMuteAll.json", "post",params,back);
    }

    /**
     * 邀请人入群
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param account_id 用户账号
     * @param back 回调
     */
    public void memberAdd(String appkey, String channel, String token, String gid, List<String> account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(account_id));
        imaPiHttpUtils.request("main.php/v2/group/memberAdd.json", "post",params,back);
    }

    /**
     * 移除群成员
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param account_id 用户账号
     * @param back 回调
     */
    public void memberDelete(String appkey, String channel, String token, String gid, List<String> account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(account_id));
        imaPiHttpUtils.request("main.php/v2/group/memberDelete.json", "post",params,back);
    }

    /**
     * 添加群管理员
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param account_id 用户账号
     * @param back 回调
     */
    public void addGroupAdmin(String appkey, String channel, String token, String gid, List<String> account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(account_id));
        imaPiHttpUtils.request("main.php/v2/group/adminAdd.json", "post",params,back);
    }


    /**
     * 删除群管理员
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param account_id 用户账号
     * @param back 回调
     */
    public void deleteGroupAdmin(String appkey, String channel, String token, String gid, List<String> account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(account_id));
        imaPiHttpUtils.request("main.php/v2/group/adminDelete.json", "post",params,back);
    }

    /**
     * 群信息
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void getGroupInfo(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/get.json", "post",params,back);
    }

    /**
     * 群列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param page page
     * @param perPage perPage
     * @param search search
     * @param back 回调
     */
    public void getGroupList(String appkey, String channel, String token, int page, int perPage, String search, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        if (page != 0){
            params.put("page",String.valueOf(page));
        }
        if (perPage != 0){
            params.put("per_page",String.valueOf(perPage));
        }
        if (search != null && search.length() > 0){
            params.put("search",search);
        }

        imaPiHttpUtils.request("main.php/v2/group/getList.json", "post",params,back);
    }


    /**
     * 个人群组列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param page page
     * @param perPage perPage
     * @param back 回调
     */
    public void getJoinList(String appkey, String channel, String token, int page, int perPage, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        imaPiHttpUtils.request("main.php/v2/group/getJoinList.json", "post",params,back);
    }



    /**
     * 修改群信息  name desc avatar
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param name name
     * @param desc desc
     * @param avatar avatar
     * @param back 回调
     */
    public void updateGroup(String appkey, String channel, String token, String gid,
                            String name, String desc, String avatar, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("name",name);
        params.put("desc",desc);
        params.put("avatar",avatar);
        imaPiHttpUtils.request("main.php/v2/group/update.json", "post",params,back);
    }


    /**
     * 修改群信息  allow_invite member_only is_public
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param name name
     * @param desc desc
     * @param avatar avatar
     * @param back 回调
     */
    public void updateGroup(String appkey, String channel, String token, String gid,
                            String name, String desc, String avatar, int memberOnly,int isPublic,int allowInvite, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("name",name);
        params.put("desc",desc);
        params.put("avatar",avatar);
        params.put("member_only", String.valueOf(memberOnly));
        params.put("is_public",String.valueOf(isPublic));
        params.put("allow_invite",String.valueOf(allowInvite));
        imaPiHttpUtils.request("main.php/v2/group/update.json", "post",params,back);
    }


    /**
     * 禁言列表
     * @param appkey appkey
     * @param token token
     * @param gid gid
     * @param page page
     * @param perPage perPage
     * @param channel channel
     * @param back 回调
     */
    public void muteGetList(String appkey, String token, String gid, int page, int perPage, String channel,  ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        if (page != 0){
            params.put("page",String.valueOf(page));
        }
        if (perPage != 0){
            params.put("per_page",String.valueOf(perPage));
        }
        imaPiHttpUtils.request("main.php/v2/group/muteGetList.json", "post",params,back);
    }



    /**
     * 加群请求处理
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param notify_id notify_id
     * @param status status
     * @param back 回调
     */
    public void handRequest(String appkey, String channel, String token, String notify_id, int status, ResCallBack back){
        Map<String, String> params = new HashMap<>();

        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("notify_id",notify_id);
        params.put("status", String.valueOf(status));
        imaPiHttpUtils.request("main.php/v2/group/handRequest.json", "post",params,back);
    }


    /**
     * 禁言添加
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param accountIds 用户账号
     * @param back 回调
     */
    public void groupMuteAdd(String appkey, String channel, String token, String gid, List<String> accountIds, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(accountIds));
        imaPiHttpUtils.request("main.php/v2/group/muteAdd.json", "post",params,back);
    }

    /**
     * 禁言删除
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param accountIds 用户账号
     * @param back 回调
     */
    public void groupMuteDelete(String appkey, String channel, String token, String gid, List<String> accountIds, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",new Gson().toJson(accountIds));
        imaPiHttpUtils.request("main.php/v2/group/muteDelete.json", "post",params,back);
    }


    /**
     * 转让群
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param account_id account_id
     * @param back 回调
     */
    public void changeOwner(String appkey, String channel, String token, String gid, String account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        params.put("account_id",account_id);
        imaPiHttpUtils.request("main.php/v2/group/changeOwner.json", "post",params,back);
    }

    /**
     * 删除群关系
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     * @param back 回调
     */
    public void memberQuit(String appkey, String channel, String token, String gid, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        imaPiHttpUtils.request("main.php/v2/group/memberQuit.json", "post",params,back);
    }
}
