/*
 * Wraps the remote group API for an IM client: each operation checks its ids, calls the GroupApi
 * singleton, and passes the result to a listener or turns the JSON reply into IMGroup or
 * IMGroupMember objects with one shared Gson. Group info, member lists and the joined-group list
 * are also written to the local database through DbManager. When a network call fails, that
 * database is read back as a fallback. getMemberList reads the local member table first and calls
 * getRemoteMemberList only when nothing is cached for the group, so that remote call is what
 * refreshes the cache.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.moudule.im.api.GroupApi;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.service.GroupService;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.utils.CiDataUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GroupService. Most methods reject an empty or null group id before any request,
 * reporting a local code (usually 20001) on the caller's thread.
 */
public class IMGroupClient implements GroupService {

    private final Context context;
    /**
     * Shared by all callbacks, both to turn id lists into JSON array text for requests and to
     * parse replies. Pretty printing only changes toJson output, so requests carry indented JSON
     * while parsing is unaffected.
     */
    Gson gson;

    public IMGroupClient(Context context) {
        this.context = context;
        gson =  new GsonBuilder().setPrettyPrinting().create();

    }

    @Override
    public void createGroup(String name, String desc, String avatar, int maxusers,boolean members_only,boolean allowinvites, List<String> members, ResultListener listener) {

        // The two booleans become numeric flags, so members_only true with allowinvites false
        // sends 1 and 0. The members list goes as one JSON array string.
        GroupApi.getInstance().createGroup(name,desc,avatar,maxusers,members_only?1:0,allowinvites?1:0,gson.toJson(members),
                new ResultListener(){
                    @Override
                    public void onSuccess(String result) {
                        // The new group's gid is taken from the reply. optString yields an empty
                        // string if the key is absent, and buildGroup still runs with that value.
                        try {
                            JSONObject obj = new JSONObject(result);
                           String gid =  obj.optString("gid");
                           CiDataUtils.buildGroup(gid);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The listener gets the raw server text either way, even when it is not
                        // JSON and the parse above failed and was only printed.
                        if (listener!=null)
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        if (listener!=null)
                        listener.onError(code,errMsg) ;
                    }
                });

    }

    /**
     * Tries the network first and falls back to the database. Results reach groupCallback through
     * HandlerUtils.post, not on the thread that ran the request.
     */
    @Override
    public void getGroupInfo(String gid, final IMGroupCallback groupCallback) {
        if (!TextUtils.isEmpty(gid)) {
            GroupApi.getInstance().getGroupInfo(gid, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    final IMGroup group = gson.fromJson(result, IMGroup.class);
                    // The condition matches on gid, so an existing row for this group is updated
                    // instead of a duplicate being inserted.
                    group.saveOrUpdate("gid = ?", gid);

                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (groupCallback != null) groupCallback.onSuccess(group);
                        }
                    });
                }

                @Override
                public void onError(final int code, final String errMsg) {
                    //获取失败，先从数据库里去取
                    if (groupCallback != null) {

                        // The query runs only when a callback exists, because its result is used
                        // for nothing else.
                        final   List<IMGroup> list =   DbManager.getInstance().getDbQuery().where("gid = ?", gid).find(IMGroup.class);
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // A cached row turns a network error into success. The server's
                                // code and message are passed on only when no local row exists.
                                if (list.size()>0){groupCallback.onSuccess(list.get(0));}else
                                groupCallback.onError(code, errMsg);
                            }
                        });

                    }

                }
            });

        } else {
            // This error is delivered directly, not through HandlerUtils, so it arrives
            // synchronously on the calling thread.
            if (groupCallback!=null)
            groupCallback.onError(20001,"参数异常");
        }

    }

    @Override
    public void deleteGroup(final String gid, final ResultListener callBack) {
        if (!TextUtils.isEmpty(gid)) {
            GroupApi.getInstance().deleteGroup(gid, new ResultListener() {
                @Override
                public void onSuccess(final String result) {
                    // Local group data is removed through CiDataUtils before the caller is told of
                    // success, so the caller sees the group already gone locally.
                    CiDataUtils.destroyGroup(gid);
                    callBack.onSuccess(result);


                }

                @Override
                public void onError(int code, String errMsg) {
                    callBack.onError(code, errMsg);
                }
            });
        } else {
            callBack.onError(20001,"参数错误");

        }


    }


    @Override
    public void getMemberList(String gid, final IMGroupMembersCallback groupMembersCallback) {
        if (!TextUtils.isEmpty(gid)) {
          // The local table is the first source, and a network request happens only when it holds
          // no rows for this gid. A non-empty but stale cache keeps being served until
          // getRemoteMemberList is called directly.
          List<IMGroupMember> list =  DbManager.getInstance().getDbQuery().where("gid = ?", gid).find(IMGroupMember.class);
          if (list==null||list.size()<=0){
              //本地没有，从网络获取
              getRemoteMemberList( gid,groupMembersCallback);
          }else{
              if (groupMembersCallback!=null)
                  groupMembersCallback.onSuccess(list);
          }


        } else {
            if (groupMembersCallback!=null)
            groupMembersCallback.onError(20001, "");
        }

    }



    @Override
    public void getRemoteMemberList(final String gid,final IMGroupMembersCallback callback){

        if (!TextUtils.isEmpty(gid)){
            // Asks for page 1 with a page size of 200000, so the whole member list comes back in
            // one reply.
            GroupApi.getInstance().getMemberList(gid, 1, 200000, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        List<IMGroupMember> list = gson.fromJson(result, new TypeToken<List<IMGroupMember>>() {
                        }.getType());


                        //先删除该群的成员，再保存新的成员列表
                        DbManager.getInstance().getDelete().deleteByConditions(IMGroupMember.class,"gid = ?",gid);
                        // Saving after the delete leaves the table holding exactly the server's
                        // list for this gid. A parse or database exception is caught below and
                        // reported as code 100.
                        DbManager.getInstance().getInsert().saveAll(list);
                        callback.onSuccess(list);
                    }catch (Exception e){

                        callback.onError(100,"获取群成员信息失败");

                    }

                }

                @Override
                public void onError(int code, String errMsg) {

                    //获取失败，去数据库里面拿
                    List<IMGroupMember> list = DbManager.getInstance().getDbQuery().where("gid= ?",gid).find(IMGroupMember.class);

                    // On network failure, whatever the database query returns is delivered as
                    // success, even an empty list. Only a null result passes on the server's
                    // error.
                    if (list ==null){
                        callback.onError(code,errMsg);
                    }else {
                        callback.onSuccess(list);
                    }

                }
            });
        } else {
            if (callback!=null)
            callback.onError(20001, "参数异常");
        }

    }

    @Override
    public void memberAdd(String gid,List<String> userInfos,final ResultListener listener) {
        // Needs a non-empty gid and a non-empty id list. The listener goes straight to GroupApi,
        // so it gets the server's reply unchanged and no local cache is touched.
        if (!TextUtils.isEmpty(gid)&&!userInfos.isEmpty()){
            GroupApi.getInstance().memberAdd(gid, gson.toJson(userInfos), listener);
        }else{
            if (listener!=null)
             listener.onError(20001,"参数错误");

        }

    }


    @Override
    public void memberDelete(String gid,List<String> userInfos,final ResultListener listener) {
        if (!TextUtils.isEmpty(gid)&&!userInfos.isEmpty()){
            GroupApi.getInstance().memberDelete(gid, gson.toJson(userInfos), listener);
        }else{
            if (listener!=null)
                listener.onError(20001,"参数错误");
        }

    }


    @Override
    public void getAdminList(String gid, int page, int perPage,final  IMGroupMembersCallback imGroupMembersCallback) {
        if (!TextUtils.isEmpty(gid)){
            // Only gid is sent to GroupApi. The reply is parsed into members without being stored
            // locally.
            GroupApi.getInstance().getAdminList(gid, new ResultListener() {
                @Override
                public void onSuccess(String result) {

                        List<IMGroupMember> list = gson.fromJson(result, new TypeToken<List<IMGroupMember>>(){}.getType());

                        imGroupMembersCallback.onSuccess(list);



                }

                @Override
                public void onError(int code, String errMsg) {

                    imGroupMembersCallback.onError(code,errMsg);

                }
            });
        }else{

            // This path reports 5002, not the 20001 used by most other methods.
            imGroupMembersCallback.onError(5002,"参数错误");

        }

    }


    @Override
    public void addGroupAdmin(String gid,List<String> userInfos, final ResultListener listener) {

        if (!TextUtils.isEmpty(gid)){
            // Only gid is checked here, so an empty userInfos list is still sent, as the text [].
            GroupApi.getInstance().addGroupAdmin(gid, gson.toJson(userInfos), listener);
        }else{
            if (listener!=null)
                listener.onError(20001,"参数错误");
        }
    }

    @Override
    public void deleteGroupAdmin(String gid,List<String> userInfos, final ResultListener listener) {
        // Both a gid and at least one id are required before the admin removal request is made.
        if (!TextUtils.isEmpty(gid)&&!userInfos.isEmpty()){
            GroupApi.getInstance().deleteGroupAdmin(gid, gson.toJson(userInfos), listener);
        }else{
            listener.onError(20001,"参数错误");
        }
    }

    @Override
    public void muteGetList(String gid, int page, int per_page, final IMGroupMembersCallback callback) {
        if (!TextUtils.isEmpty(gid)) {
            // page and per_page are passed unchanged, and the reply is parsed into members without
            // local storage.
            GroupApi.getInstance().muteGetList(gid, page, per_page, new ResultListener() {
                @Override
                public void onSuccess(String result) {

                    List<IMGroupMember> list = gson.fromJson(result, new TypeToken<List<IMGroupMember>>(){}.getType());
                    callback.onSuccess(list);

                }

                @Override
                public void onError(int code, String errMsg) {
                    callback.onError(code, errMsg);
                }
            });
        } else {

            callback.onError(20001, "参数异常");
        }
    }


    @Override
    public void groupMuteAdd(String gid, List<String> userInfos, final ResultListener listener) {
        if (!TextUtils.isEmpty(gid) && !userInfos.isEmpty()) {
            // Invalid input here reports 5009, and the matching removal below uses 5010, so
            // callers can tell the two mute operations apart.
            GroupApi.getInstance().groupMuteAdd(gid, gson.toJson(userInfos), listener);
        } else {
            if (listener!=null)
            listener.onError(5009, "添加禁言参数异常，请检查");
        }

    }


    @Override
    public void groupMuteDelete(String gid, List<String> userInfos, final ResultListener listener) {
        if (!TextUtils.isEmpty(gid) && !userInfos.isEmpty()) {
            GroupApi.getInstance().groupMuteDelete(gid, gson.toJson(userInfos), listener);
        } else {
            if (listener!=null)
            listener.onError(5010, "移除禁言参数异常，请检查");
        }

    }

    //黑名单获取列表
    @Override
    public void getGroupBlockList(final String gid, final IMGroupMembersCallback groupMembersCallback) {
        if (!TextUtils.isEmpty(gid)) {
            GroupApi.getInstance().groupBlockGetList(gid, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    // A new default Gson parses this reply instead of the shared one. The result
                    // is the same, since the shared instance differs only in output formatting.
                    List<IMGroupMember> list = new Gson().fromJson(result, new TypeToken<List<IMGroupMember>>() {}.getType());
                    groupMembersCallback.onSuccess(list);

                }

                @Override
                public void onError(int code, String errMsg) {
                    groupMembersCallback.onError(code, errMsg);

                }
            });
        } else {

            groupMembersCallback.onError( 5002, "参数异常");
        }

    }

    @Override
    public void groupBlockAdd(String gid,List<String> memberInfos, ResultListener listener) {
        if (!TextUtils.isEmpty(gid) && !memberInfos.isEmpty()) {
            // The id list is serialized by the shared Gson and the listener is passed straight
            // through to GroupApi.
            GroupApi.getInstance().groupBlockAdd(gid, gson.toJson(memberInfos), listener);

        } else {

            listener.onError(20001, "参数异常");
        }

    }


    @Override
    public void groupBlockDelete(String gid,List<String> userInfos, final ResultListener listener) {

        if (!TextUtils.isEmpty(gid) && !userInfos.isEmpty()) {
            GroupApi.getInstance().groupBlockDelete(gid, gson.toJson(userInfos), listener);

        } else {
            if (listener!=null)
            listener.onError(20001, "参数异常");
        }
    }


    @Override
    public void getGroupList(int page, int per_page, String search, final IMGroupListCallback callback) {
        // No arguments are checked. page, per_page and search go to the server as given, and the
        // reply is parsed into IMGroup objects without being cached.
        GroupApi.getInstance().getGroupList(page, per_page, search, new ResultListener() {
            @Override
            public void onSuccess(String result) {
                List<IMGroup> list = gson.fromJson(result, new TypeToken<List<IMGroup>>(){}.getType());
                callback.onSuccess(list);

            }

            @Override
            public void onError(int code, String errMsg) {

                callback.onError(code, errMsg);
            }
        });

    }


    @Override
    public void changeOwner(String gid,String accountID, final ResultListener listener) {
        // Both the group id and the new owner's account id must be non-empty.
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(accountID)) {
            GroupApi.getInstance().changeOwner(gid,accountID, listener);

        } else {
if (listener!=null)
            listener.onError(20001, "参数异常");
        }


    }


    @Override
    public void joinGroup(String gid, String message, final ResultListener listener) {

        if (!TextUtils.isEmpty(gid)) {
            // The optional message is forwarded unchanged with the join request.
            GroupApi.getInstance().joinGroup(gid, message, listener);

        } else {
if (listener!=null)
            listener.onError(20001, "参数异常");
        }


    }

    /**
     * 获取申请加入群的通知
     *
     * @param gid
     * @param listener
     */
    @Override
    public void getNotifyApplyGroupList(String gid, final ResultListener listener) {
        if (!TextUtils.isEmpty(gid)) {
            // The listener gets the raw reply text for the join requests of this group.
            GroupApi.getInstance().getNotifyApplyGroupList(gid, listener);


        } else {

            listener.onError(20001, "参数异常");
        }

    }


    @Override
    public void acceptJoinGroup(String notify_id, int status,final ResultListener listener) {

        if (!TextUtils.isEmpty(notify_id)) {
            // notify_id identifies the request being answered, and status is forwarded unchanged
            // to handRequest.
            GroupApi.getInstance().handRequest(notify_id, status, listener);

        } else {
            if (listener!=null)
            listener.onError(20001, "参数异常");
        }
    }


    /**
     * 获取已经加入的群列表
     */
    @Override
    public void getJoinList(final IMGroupListCallback groupListCallback) {
        // Asks for page 1 with a page size of 10000000, so every joined group comes back in one
        // reply.
        GroupApi.getInstance().getJoinList(1, 10000000, new ResultListener() {
            @Override
            public void onSuccess(String result) {

                // The whole IMGroup table is cleared before the new list is saved, so it mirrors
                // the joined groups. This also removes rows that getGroupInfo cached for groups
                // not in this list.
                DbManager.getInstance().getDelete().deleteAll(IMGroup.class);

                List<IMGroup> list = gson.fromJson(result, new TypeToken<List<IMGroup>>() {}.getType());
                DbManager.getInstance().getInsert().saveAll(list);
                groupListCallback.onSuccess(list);

            }

            @Override
            public void onError(int code, String errMsg) {
//从网上获取失败，去数据库拿
                List<IMGroup> list = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
                // The cached groups, possibly none, are delivered as success, so callers of this
                // method never receive onError from a failed request.
                groupListCallback.onSuccess(list);

            }
        });

    }


    /**
     * 退群
     *
     * @param gid
     * @param listener
     */

    @Override
    public void memberQuit(String gid, final ResultListener listener) {
        if (!TextUtils.isEmpty(gid)) {

            // Only gid is checked. The server's reply reaches the listener unchanged and no local
            // data is changed.
            GroupApi.getInstance().memberQuit(gid, listener);
        } else {
            listener.onError(20001, "参数异常");
        }

    }

    /**
     * 全局禁言
     * @param gid
     * @param listener
     */
    @Override
    public void muteAll(String gid, final ResultListener listener) {
        if (!TextUtils.isEmpty(gid)) {

            // gid is sent as the plain value, as in cancelMuteAll.
            GroupApi.getInstance().muteAll(gid, listener);
        } else {
            listener.onError(20001, "参数异常");

        }

    }


    /**
     * 全局解除禁言
     * @param gid
     * @param listener
     */

    @Override
    public void cancelMuteAll(String gid, final ResultListener listener) {

        if (!TextUtils.isEmpty(gid)) {

            // Calls GroupApi.cacalMuteAll, which is the method name as it stands, to lift the
            // group-wide mute.
            GroupApi.getInstance().cacalMuteAll(gid, listener);
        } else {
            listener.onError(20001, "参数异常");
        }

    }


    @Override
    public void updateGroup(String gid, String newGroupName,String desc,String avatar,final ResultListener listener) {

        if (!TextUtils.isEmpty(gid)) {
            // newGroupName, desc and avatar are forwarded as given, with no checks on them.
            GroupApi.getInstance().updateGroup(gid, newGroupName,desc,avatar, listener);

        } else {
            if (listener!=null)
            listener.onError(20001, "参数异常");
        }


    }

    @Override
    public void enterGroupSetting(String gid, int member_only, final ResultListener listener) {


        if (!TextUtils.isEmpty(gid)) {

            // gid is sent as the plain value as in muteAll, and member_only is sent as its decimal text.
            GroupApi.getInstance().enterGroupSetting(gid, member_only + "", listener);
        } else {
            listener.onError(20001, "参数异常");
        }


    }

    public void inviteMemberSetting(String gid, int allow_invite, ResultListener resultListener) {

        if (!TextUtils.isEmpty(gid)) {
            // allow_invite is sent as its decimal text, as member_only is in enterGroupSetting, so
            // 1 becomes "1".
            GroupApi.getInstance().inviteMemberSetting(gid, allow_invite + "", resultListener);
        } else {
            if (resultListener!=null)
            resultListener.onError(20001, "参数异常");
        }


    }


}
