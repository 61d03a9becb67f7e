/*
 * Implements the group operations of GroupService by forwarding each call to the GroupApi
 * singleton. Every call first reads three values from IMSdkClient: the appkey, the channel value
 * (kept in a local named secret) and the token, so a login must have set them before any method
 * here is used. Most methods hand the caller's ResCallBack straight to GroupApi, so the caller
 * receives the raw response body. The list and info reads wrap the callback and parse the body
 * with Gson into IMGroup or IMGroupMember objects. getGroupInfo, getMemberList and getJoinList
 * also write the parsed result to the local database through DbManager, and when a request fails
 * they answer from those stored rows.
 */
package com.cydaza.imsdk.client;

import android.content.Context;
import android.util.Log;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.api.GroupApi;
import com.cydaza.imsdk.callback.IMGroupCallback;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.service.GroupService;

import java.lang.reflect.Type;
import java.util.List;

public class IMGroupClient implements GroupService {
    private Context context;
    /**
     * Tag for the Log call in getMemberList; getSimpleName is taken from the runtime class, so a
     * subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    public IMGroupClient(Context context){
        this.context = context;
    }
    @Override
    public void createGroup(String name, String intro, String avatar, int type, boolean canOpen, boolean needConfirm,List<String> member_ids, ResCallBack call) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The two booleans are sent as 1 or 0. For example, canOpen true and needConfirm false
        // send 1 and 0.
        GroupApi.getInstance().createGroup(appkey,secret,token,name,intro,avatar,type,canOpen?1:0,needConfirm?1:0,member_ids,call);
    }

    @Override
    public void getGroupInfo(String g_id, IMGroupCallback groupCallback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The success body is parsed as a single group object, not a list.
        GroupApi.getInstance().getGroupInfo(appkey,secret,token,g_id,new ResCallBack(){
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                IMGroup group = gson.fromJson(body,IMGroup.class);
                // The fetched group is stored under the condition gid = g_id before the caller is
                // notified, so the fallback in onError can serve the latest successful copy.
                group.saveOrUpdate("gid = ?",g_id);
                groupCallback.onSuccess(group);
            }

            @Override
            public void onError(int code, String error) {
                // fall back to the locally cached group
                List<IMGroup> list = DbManager.getInstance().getDbQuery().where("gid = ?",g_id).find(IMGroup.class);
                // Only the first cached row for the group is used. With no cached row, the
                // original code and message go to the caller unchanged.
                if(list.size()>0){
                    groupCallback.onSuccess(list.get(0));
                }else{
                    groupCallback.onError(code,error);
                }
            }
        });
    }

    @Override
    public void deleteGroup(String groupId,ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().deleteGroup(appkey,secret,token,groupId,callback);
    }

    @Override
    public void getMemberList(String g_id, IMGroupMembersCallback groupMembersCallback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // Page 1 with a page size of 200000 asks for the whole member list in one response, which
        // the cache replacement below depends on, since it treats the response as the complete
        // member set.
        GroupApi.getInstance().getMemberList(appkey,secret,token, g_id, 1, 200000, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                // Logs the full response body at error level on every successful fetch.
                Log.e(TAG, "获取群成员onSuccess: "+body );
                Type type = new TypeToken<List<IMGroupMember>>(){}.getType();
                List<IMGroupMember> list = new Gson().fromJson(body,type);
                // Only this group's cached members are deleted, through the gid condition, so
                // members who left do not linger and other groups' rows are untouched; the fresh
                // list is saved after the delete.
                DbManager.getInstance().getDelete().deleteByConditions(IMGroupMember.class,"gid = ?",g_id);

                DbManager.getInstance().getInsert().saveAll(list);
                // Caching has already happened by this point, so a caller may pass a null callback
                // just to refresh the stored members.
                if(groupMembersCallback!=null){
                    groupMembersCallback.onSuccess(list);
                }
            }

            @Override
            public void onError(int code, String error) {
              if(groupMembersCallback!=null){
                  // On a failed request the caller gets onSuccess with whatever members are cached
                  // for the group, which may be an empty list; onError is not called here.
                  List<IMGroupMember>list = DbManager.getInstance().getDbQuery().where("gid = ?",g_id).find(IMGroupMember.class);
                  groupMembersCallback.onSuccess(list);
              }
            }
        });
    }

    @Override
    public void memberAdd(String g_id, List<String> membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().memberAdd(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void memberDelete(String g_id, List membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().memberDelete(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void getAdminList(String g_id, int page, int page_size, IMGroupMembersCallback membersCallback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().getAdminList(appkey,secret,token, g_id, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                // The admin list is parsed and passed on without caching, and request errors go to
                // the caller as they are.
                Type type = new TypeToken<List<IMGroupMember>>(){}.getType();

                List<IMGroupMember> list = new Gson().fromJson(body,type);
                membersCallback.onSuccess(list);
            }

            @Override
            public void onError(int code, String error) {
                membersCallback.onError(code,error);
            }
        });
    }

    @Override
    public void addGroupAdmin(String g_id, List<String> membersId, ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().addGroupAdmin(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void deleteGroupAdmin(String g_id, List<String> membersId, ResCallBack callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().deleteGroupAdmin(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void muteGetList(String g_id, int page, int page_size, IMGroupMembersCallback callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // GroupApi.muteGetList takes its arguments in a different order from the other calls: the
        // token comes before the group id, and the channel value comes last, after page and
        // page_size.
        GroupApi.getInstance().muteGetList(appkey,token, g_id, page, page_size,secret, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                Type type = new TypeToken<List<IMGroupMember>>(){}.getType();
                List<IMGroupMember> list = new Gson().fromJson(body,type);
                callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code,error);
            }
        });
    }

    @Override
    public void groupMuteAdd(String g_id, List<String> membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().groupMuteAdd(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void groupMuteDelete(String g_id, List<String> membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().groupMuteDelete(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void getGroupBlockList(String g_id, IMGroupMembersCallback groupMembersCallback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The blocked members are parsed into IMGroupMember objects with no caching. Errors pass
        // straight through.
        GroupApi.getInstance().groupBlockGetList(appkey,secret,token, g_id, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                Type type = new TypeToken<List<IMGroupMember>>(){}.getType();
                List<IMGroupMember> list = new Gson().fromJson(body,type);
                groupMembersCallback.onSuccess(list);
            }

            @Override
            public void onError(int code, String error) {
                groupMembersCallback.onError(code,error);
            }
        });

    }

    @Override
    public void groupBlockAdd(String g_id, List<String> membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().groupBlockAdd(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void groupBlockDelete(String g_id, List<String> membersId, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().groupBlockDelete(appkey,secret,token,g_id,membersId,callback);
    }

    @Override
    public void getGroupList(int page, int page_size, String contents, IMGroupListCallback callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // Unlike getJoinList, this paged search neither writes to the database nor falls back to
        // it; contents goes along with page and page_size as given.
        GroupApi.getInstance().getGroupList(appkey,secret,token,page, page_size, contents, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                Type type = new TypeToken<List<IMGroup>>(){}.getType();
                List<IMGroup> list = new Gson().fromJson(body,type);
                callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code,error);
            }
        });
    }

    @Override
    public void changeOwner(String g_id, String owner_id, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().changeOwner(appkey,secret,token,g_id,owner_id,callback);
    }

    @Override
    public void joinGroup(String g_id, String reason,ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().joinGroup(appkey,secret,token,g_id,reason,callback);
    }

    @Override
    public void getNotifyApplyGroupList(String g_id, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().getNotifyApplyGroupList(appkey,secret,token,g_id,callback);
    }

    @Override
    public void acceptJoinGroup(String record_id, int status, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The request record id and status go unchanged to GroupApi.handRequest.
        GroupApi.getInstance().handRequest(appkey,secret,token,record_id,status,callback);
    }

    @Override
    public void getJoinList(IMGroupListCallback groupListCallback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // Page 1 with size 10000000 asks for every joined group at once, because the whole IMGroup
        // table is replaced with this result.
        GroupApi.getInstance().getJoinList(appkey,secret,token,1,10000000, new ResCallBack() {
            @Override
            public void onSuccess(String body) {
                // Every IMGroup row is deleted, including rows written by getGroupInfo, so
                // afterwards the table holds just this response. The delete runs before parsing,
                // so a body that fails to parse leaves the table empty.
                DbManager.getInstance().getDelete().deleteAll(IMGroup.class);
                Type type = new TypeToken<List<IMGroup>>(){}.getType();
                List<IMGroup> list = new Gson().fromJson(body,type);
                DbManager.getInstance().getInsert().saveAll(list);
                groupListCallback.onSuccess(list);

            }

            @Override
            public void onError(int code, String error) {
                // On error the caller gets onSuccess with every cached group, not an error.
                List<IMGroup> groupList = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
                groupListCallback.onSuccess(groupList);
            }
        });
    }

    @Override
    public void memberQuit(String g_id,ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().memberQuit(appkey,secret,token,g_id,callback);
    }

    @Override
    public void muteAll(String g_id, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().muteAll(appkey,secret,token,g_id,callback);
    }

    @Override
    public void cacelMuteAll(String g_id, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().cacalMuteAll(appkey,secret,token,g_id,callback);
    }

    @Override
    public void updateGroup(String g_id, String type, String content, String url, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        GroupApi.getInstance().updateGroup(appkey,secret,token,g_id,type,content,url,callback);
    }

    @Override
    public void enterGroupSetting(String g_id, int types, ResCallBack callback) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // types is sent as its decimal string; for example, 2 becomes "2".
        GroupApi.getInstance().enterGroupSetting(appkey,secret,token,g_id,types+"",callback);
    }
}
