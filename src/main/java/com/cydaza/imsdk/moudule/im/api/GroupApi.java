/*
 * Wraps the server's group-management endpoints. Each public method starts from the shared
 * parameters built by getParams, adds its own fields and hands the map, with method "post", to the
 * IMAPiHttpUtils singleton's request. That call resolves the path against the configured host and
 * reports only through the given ResultListener, so no method here returns a result. One instance
 * is created lazily through a holder class, and the HTTP helper is looked up on first use and kept
 * in a field.
 */
package com.cydaza.imsdk.moudule.im.api;

import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

public class GroupApi {

    /**
     * Cached HTTP helper, filled by getHttp on first use; package-private, so code in the same
     * package can also set it.
     */
    IMAPiHttpUtils httpUtils;

    private GroupApi() {}

    /**
     * GroupApiHolder is initialised on the first call, which builds the one instance; later calls
     * return that same object.
     */
    public static synchronized GroupApi getInstance() {
        return GroupApiHolder.instance;
    }

    /**
     * Returns the cached helper, or fetches the singleton, stores it and returns it; the
     * assignment expression yields the stored value.
     */
    private IMAPiHttpUtils getHttp() {
        if (httpUtils != null) return httpUtils;
        else return httpUtils = IMAPiHttpUtils.getInstance();
    }

    /**
     * 创建群组
     */
    public void createGroup(String name, String desc, String avatar, int maxusers,
                            int members_only, int allowinvites, String members,
                            ResultListener resultListener) {
        // Relative path: request builds the URL as host + path with no separator added, so the
        // host passed to setHost must end with "/".
        String api = "main.php/v2/group/create.json";
        String method = "post";

        Map<String, String> params = getParams();
        params.put("name", name);
        params.put("desc", desc);
        params.put("avatar", avatar);
        // Integer settings go out as decimal strings, e.g. maxusers 200 becomes "200"; the
        // allowinvites argument is sent under the key "allow_invite".
        params.put("maxusers", String.valueOf(maxusers));
        params.put("members_only", String.valueOf(members_only));
        params.put("allow_invite", String.valueOf(allowinvites));
        // members is passed through as an already formatted string; this class does no encoding of
        // member lists.
        params.put("members", members);

        getHttp().request(api, method, params, resultListener);

    }

    /**
     * 获取群成员列表
     */
    public void getMemberList(String gid, int page, int per_page, ResultListener resultListener) {
        String api = "main.php/v2/group/memberGetList.json";
        String method = "post";

        Map<String, String> params = getParams();
        params.put("gid", gid);
        // page and per_page are always sent here, even when 0, unlike getGroupList and
        // muteGetList, which leave zero values out.
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));

        getHttp().request(api, method, params, resultListener);

    }

    /**
     * 添加群黑名单
     */
    public void groupBlockAdd(String gid, String memberInfos, ResultListener ResultListener) {
        String api = "main.php/v2/group/blockAdd.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("gid", gid);
        // The memberInfos argument is sent under the key "members", the same key the other
        // member-list calls use.
        params.put("members", memberInfos);
        getHttp().request(api, method, params, ResultListener);
    }

    /**
     * 管理员列表
     */
    public void getAdminList(String gid, ResultListener ResultListener) {
        String api = "main.php/v2/group/adminGetList.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("gid", gid);
        getHttp().request(api, method, params, ResultListener);
    }

    //入群是否需要审核
    public void enterGroupSetting(String gid, String member_only, ResultListener ResultListener) {
        // Reuses the general update endpoint but sends only gid plus the one setting, under
        // "member_only"; inviteMemberSetting does the same with "allow_invite".
        String api = "main.php/v2/group/update.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("member_only", member_only);
        getHttp().request(api, method, map, ResultListener);
    }

    //是否允许成员邀请成员
    public void inviteMemberSetting(String gid, String allowInvite, ResultListener resultListener) {
        String api = "main.php/v2/group/update.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("allow_invite", allowInvite);
        getHttp().request(api, method, map, resultListener);
    }

    //删除群组
    public void deleteGroup(String gid, ResultListener ResultListener) {
        String api = "main.php/v2/group/delete.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        getHttp().request(api, method, map, ResultListener);
    }

    //申请加群
    public void joinGroup(String gid, String message, ResultListener ResultListener) {
        // The applicant's message is sent as given; a null message is stored in the map as a null
        // value.
        String api = "main.php/v2/group/joinGroup.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("message", message);
        getHttp().request(api, method, map, ResultListener);
    }

    //全体禁言
    public void muteAll(String gid, ResultListener ResultListener) {
        String api = "main.php/v2/group/muteAll.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        getHttp().request(api, method, map, ResultListener);
    }

    //取消全体禁言
    public void cacalMuteAll(String gid, ResultListener ResultListener) {
        // Counterpart of muteAll: same single gid parameter, unMuteAll endpoint.
        String api = "main.php/v2/group/unMuteAll.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        getHttp().request(api, method, map, ResultListener);
    }

    //邀请成员入群
    public void memberAdd(String groupInfo, String userInfos, ResultListener listener) {
        String api = "main.php/v2/group/memberAdd.json";
        String method = "post";

        Map<String, String> params = getParams();
        // The groupInfo argument is sent as "gid"; callers pass the group id here.
        params.put("gid", groupInfo);
        params.put("members", userInfos);
        getHttp().request(api, method, params, listener);

    }

    //删除群成员
    public void memberDelete(String gid, String userInfos, ResultListener listener) {
        String api = "main.php/v2/group/memberDelete.json";
        String method = "post";

        Map<String, String> params = getParams();
        params.put("gid", gid);
        params.put("members", userInfos);
        getHttp().request(api, method, params, listener);

    }

    //添加管理员
    public void addGroupAdmin(String gid, String userInfos, ResultListener ResultListener) {
        String api = "main.php/v2/group/adminAdd.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("members", userInfos);
        getHttp().request(api, method, map, ResultListener);
    }

    //删除管理员
    public void deleteGroupAdmin(String gid, String userInfos, ResultListener ResultListener) {
        String api = "main.php/v2/group/adminDelete.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("members", userInfos);
        getHttp().request(api, method, map, ResultListener);
    }

    //        获取群申请列表
    public void getNotifyApplyGroupList(String gid, ResultListener listener) {
        // Unlike the other calls in this class, this one targets the notify endpoint rather than
        // the group endpoint.
        String api = "main.php/v2/notify/getGroupList.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        getHttp().request(api, method, map, listener);
    }

    //获取群黑名单
    public void groupBlockGetList(String groupInfo, ResultListener ResultListener) {
        String api = "main.php/v2/group/blockGetList.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", groupInfo);
        getHttp().request(api, method, map, ResultListener);
    }

    //群组设置删除群组黑名单
    public void groupBlockDelete(String groupInfo, String userInfos, ResultListener ResultListener) {
        String api = "main.php/v2/group/blockDelete.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", groupInfo);
        map.put("members", userInfos);
        getHttp().request(api, method, map, ResultListener);
    }

    //获取群组信息
    public void getGroupInfo(String gid, ResultListener ResultListener) {
        String api = "main.php/v2/group/get.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        getHttp().request(api, method, map, ResultListener);
    }

    //获取我的群列表
    public void getGroupList(int page, int per_page, String search, ResultListener ResultListener) {
        String api = "main.php/v2/group/getList.json";
        String method = "post";
        Map<String, String> map = getParams();
        // Zero or empty arguments are left out rather than sent, e.g. getGroupList(0, 20, null, l)
        // sends per_page=20 besides appkey, channel and token.
        if (page != 0) map.put("page", String.valueOf(page));
        if (per_page != 0) map.put("per_page", String.valueOf(per_page));
        if (search != null && search.length() > 0) map.put("search", search);
        getHttp().request(api, method, map, ResultListener);
    }

    //更新群信息
    public void updateGroup(String gid, String groupName, String desc, String avatar, ResultListener ResultListener) {
        String api = "main.php/v2/group/update.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        // Null fields are omitted, so only the ones supplied go to update.json; an empty string is
        // not null and is sent.
        if (groupName != null) map.put("name", groupName);
        if (desc != null) map.put("desc", desc);
        if (avatar != null) map.put("avatar", avatar);
        getHttp().request(api, method, map, ResultListener);
    }

    //更新群信息
    public void updateGroup(String groupInfo, String groupName, String desc, String avatar,
                            int member_only, int isPublic, int allow_invite, ResultListener ResultListener) {
        String api = "main.php/v2/group/update.json";
        String method = "post";
        Map<String, String> map = getParams();
        // This overload sends the groupInfo value under the "gid" key. It always puts all seven
        // fields, even null ones, since HashMap accepts null values.
        map.put("gid", groupInfo);
        map.put("name", groupName);
        map.put("desc", desc);
        map.put("avatar", avatar);
        // Unlike the five-argument overload, the three integer flags are always sent, e.g.
        // isPublic 0 goes out as is_public=0.
        map.put("member_only", String.valueOf(member_only));
        map.put("is_public", String.valueOf(isPublic));
        map.put("allow_invite", String.valueOf(allow_invite));
        getHttp().request(api, method, map, ResultListener);
    }

    //禁言列表
    public void muteGetList(String gid, int page, int per_page, ResultListener ResultListener) {
        String api = "main.php/v2/group/muteGetList.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        // gid is always sent; page and per_page only when non-zero.
        if (page != 0) map.put("page", String.valueOf(page));
        if (per_page != 0) map.put("per_page", String.valueOf(per_page));
        getHttp().request(api, method, map, ResultListener);
    }

    //获取加群请求列表
    public void getJoinList(int page, int per_page, ResultListener ResultListener) {
        String api = "main.php/v2/group/getJoinList.json";
        String method = "post";
        Map<String, String> map = getParams();
        // Both paging values are sent as given, zeros included.
        map.put("page", String.valueOf(page));
        map.put("per_page", String.valueOf(per_page));

        getHttp().request(api, method, map, ResultListener);
    }

    //申请处理
    public void handRequest(String notify_id, int status, ResultListener listener) {
        String api = "main.php/v2/group/handRequest.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("notify_id", notify_id);
        // status is sent as a decimal string alongside the notification id; this class attaches no
        // meaning to its values.
        map.put("status", String.valueOf(status));

        getHttp().request(api, method, map, listener);
    }

    /**
     * Posts gid and the members string to muteAdd.json; groupMuteDelete below is the same with
     * muteDelete.json.
     */
    public void groupMuteAdd(String gid, String userInfos, ResultListener listener) {
        String api = "main.php/v2/group/muteAdd.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        map.put("members", userInfos);

        getHttp().request(api, method, map, listener);
    }

    public void groupMuteDelete(String groupInfo, String userInfos, ResultListener listener) {
        String api = "main.php/v2/group/muteDelete.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", groupInfo);
        map.put("members", userInfos);

        getHttp().request(api, method, map, listener);
    }

    public void changeOwner(String gid, String accountID, ResultListener listener) {
        String api = "main.php/v2/group/changeOwner.json";
        String method = "post";
        Map<String, String> map = getParams();
        map.put("gid", gid);
        // The new owner goes under "account_id", the same key MessageApi uses for a peer account.
        map.put("account_id", accountID);
        getHttp().request(api, method, map, listener);
    }

    public void memberQuit(String gid, ResultListener ResultListener) {
        String api = "main.php/v2/group/memberQuit.json";
        String method = "post";
        Map<String, String> map = getParams();
        // Only gid is sent; the one value tied to the acting account is the token among the shared
        // parameters.
        map.put("gid", gid);
        getHttp().request(api, method, map, ResultListener);
    }

    /**
     * Returns a new HashMap on every call, so each method can add keys without affecting other
     * requests. Values are read from IMSdkClient at call time, so a changed token takes effect on
     * the next request, and a null from the client is stored as a null value.
     */
    private Map<String, String> getParams() {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();

        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);

        return params;
    }

    /**
     * Holder whose static field is initialised only when getInstance first touches it.
     */
    private static class GroupApiHolder {
        private static final GroupApi instance = new GroupApi();
    }


}
