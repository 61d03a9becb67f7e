/*
 * Client-side friend and contact operations for the IM SDK, implementing FriendService. Most
 * methods check their id argument and then hand the request to the FriendApi singleton, reporting
 * a local error code instead when the id is empty. After the server confirms a change, the friend
 * list, block flag and friend deletion are mirrored into the local database through DbManager, so
 * later local reads match the server. The search methods query the local friend, group, member,
 * conversation and message tables and return JSON strings to a ResultListener. All methods share
 * one Gson instance whose field filter applies to every parse and serialization here.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryFirstListener;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.moudule.im.api.FriendApi;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.service.FriendService;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.FileUpLoad;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class IMFriendClient implements FriendService {
    private final Context context;

    public IMFriendClient(Context context) {
        this.context = context;
    }

    @Override
    public void addFriend(String account_id, String reason, ResultListener resultListener) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the request and
        // reports 20001. The listener is called without a null check, so callers must pass one.
        if (!TextUtils.isEmpty(account_id)) {
            FriendApi.getInstance().addFriend(account_id, reason, resultListener);
        } else {
            resultListener.onError(20001, "参数异常");
        }
    }

    @Override
    public void handRequest(String account_id, int status, ResultListener resultListener) {
        if (!TextUtils.isEmpty(account_id)) {
            FriendApi.getInstance().handRequest(account_id, status, resultListener);
        } else {
            resultListener.onError(20001, "参数异常");
        }
    }

    /*
     * 从服务端获取好友列表并缓存到本地数据库，请求失败时返回本地缓存
     * */
    @Override
    public void getFriendList(int is_invitation, final IMFriendCallback friendCallback) {
        // Only the flags 1, 2 and 3 reach the server. For example, 0 reports an error and returns
        // without any request; with a null callback it returns silently.
        if (!(is_invitation == 1 || is_invitation == 2 || is_invitation == 3)) {
            if (friendCallback != null) {
                friendCallback.onError(20001, "获取好友列表的flag参数错误，请检查参数");
            }
            return;
        }
        FriendApi.getInstance().getFriendList(String.valueOf(is_invitation), new ResultListener() {
            @Override
            public void onSuccess(String json) {
                // Parsed with the shared gson, so any IMFriend field whose name contains "type" is
                // left unset in the stored rows.
                List<IMFriend> imFriendList = gson.fromJson(json, new TypeToken<List<IMFriend>>() {
                }.getType());
                // Clearing before saving makes the table hold exactly the server's current list,
                // so friends removed on the server do not stay in the cache.
                DbManager.getInstance().getDelete().deleteAll(IMFriend.class);  //先清空,在存储进去
                DbManager.getInstance().getInsert().saveAll(imFriendList);
                if (friendCallback != null) {
                    friendCallback.onSuccess(imFriendList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On a request failure the cached rows are read asynchronously and delivered
                // through onSuccess. The server's code and message are dropped, so the callback
                // cannot tell fresh data from cached data.
                DbManager.getInstance().getDbQuery().findAllAsync(IMFriend.class, new QueryListener() {
                    @Override
                    public <T> void Result(final List<T> list) {
                        if (friendCallback != null) {
                            // QueryListener's Result is generic per call, so the list is cast back
                            // to IMFriend. This holds because the query named IMFriend.class.
                            friendCallback.onSuccess((List<IMFriend>) list);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void friendCheck(final String account_id, int status, ResultListener listener) {
        if (!TextUtils.isEmpty(account_id)) {
            // Like addFriend, an empty id never reaches the server and the listener must be
            // non-null.
            FriendApi.getInstance().friendCheck(account_id, status, listener);
        } else {
            listener.onError(20001, "参数异常");
        }
    }

    /*
     * 获取好友申请列表
     * */
    @Override
    public void getNotifyFriendList(ResultListener listener) {
        // No argument to check; the listener goes straight to FriendApi.
        FriendApi.getInstance().getNotifyFriendList(listener);
    }

    /**
     * 添加到黑名单
     *
     * @param lists
     */
    @Override
    public void addUserBlock(final List<String> lists, int block_type, final ResultListener listener) {
        // An empty list reports 20001 without a request. The list itself must not be null, because
        // isEmpty is called on it.
        if (!lists.isEmpty()) {
            // The ids are sent as one JSON array string built by the shared gson.
            FriendApi.getInstance().addUserBlock(gson.toJson(lists), block_type, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    // Runs only after the server accepts the block. Each id is looked up locally,
                    // and only friends already cached get is_block set to 1, so ids missing from
                    // the table are skipped without error.
                    int size = lists.size();
                    for (int i = 0; i < size; i++) {
                        String clientId = lists.get(i);
                        IMFriend imFriend = DbManager.getInstance().getDbQuery().where("account_id = ?", clientId).findFirst(IMFriend.class);
                        if (imFriend != null) {
                            imFriend.setIs_block(1);
                            imFriend.save();
                        }
                    }
                    // Called without a null check, unlike deleteUserBlock, so this listener must
                    // be non-null.
                    listener.onSuccess(data);
                }

                @Override
                public void onError(int code, String error) {
                    listener.onError(code, error);
                }
            });
        } else {
            listener.onError(20001, "参数异常");
        }


    }

    @Override
    public void deleteUserBlock(final List<String> lists, final ResultListener listener) {
        if (!lists.isEmpty()) {
            // Mirrors addUserBlock but clears is_block to 0 on success. Here every listener call
            // is guarded, so a null listener is tolerated on all paths.
            FriendApi.getInstance().deleteUserBlock(gson.toJson(lists), new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    int size = lists.size();
                    for (int i = 0; i < size; i++) {
                        String clientId = lists.get(i);
                        IMFriend imFriend = DbManager.getInstance().getDbQuery().where("account_id = ?", clientId).findFirst(IMFriend.class);
                        if (imFriend != null) {
                            imFriend.setIs_block(0);
                            imFriend.save();
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                }
            });
        } else if (null != listener) {
            listener.onError(20001, "参数异常");
        }
    }

    @Override
    public void getUserBlockList(int page, int per_page, final ResultListener listener) {
        // page and per_page are passed through unchecked.
        FriendApi.getInstance().getUserBlockList(page, per_page, listener);
    }

    @Override
    public void deleteFriend(final String account_id, final ResultListener listener) {
        if (!TextUtils.isEmpty(account_id)) {
            FriendApi.getInstance().deleteFriend(account_id, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    // The local row is removed only after the server confirms, so a failed request
                    // leaves the cache unchanged. This uses LitePal directly rather than
                    // DbManager.
                    LitePal.deleteAll(IMFriend.class, "account_id = ?", account_id);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                }
            });
        } else {
            if (listener != null) {
                // This method reports 6001 for an empty id, while the other methods here use
                // 20001.
                listener.onError(6001, "好友信息参数处理错误，请检查");
            }
        }
    }

    @Override
    public void getFriendNotifyNum(final ResultListener listener) {
        FriendApi.getInstance().getFriendNotifyNum(listener);
    }

    @Override
    public void readFriendNotify(List<String> list, final ResultListener listener) {
        // The id list is passed unchanged; nothing checks it for null or empty.
        FriendApi.getInstance().readFriendNotify(list, listener);
    }

    @Override
    public void uploadPic(File file, String type, final FileUpLoad.OnUploadCallback callback) {
        // The upload is done by FileUtils, and its result goes only to the given callback.
        FileUtils.upLoadFile(file, type, callback);
    }

    /***获取本地缓存的好友列表*/
    @Override
    public List<IMFriend> getlocalFriendList() {
        // Synchronous read of the whole cached friend table on the calling thread; no server
        // request is made.
        return DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    }

    /**
     * 获取用户详情信息
     */
    @Override
    public void getUserInfo(String accountId, ResultListener listener) {
        if (!TextUtils.isEmpty(accountId)) {
            FriendApi.getInstance().getUserInfo(accountId, listener);
        } else if (listener != null) {
            listener.onError(20001, "参数异常");
        }
    }

    @Override
    public void getUserInfoById(String targetId, ResultListener listener) {
        if (!TextUtils.isEmpty(targetId)) {
            FriendApi.getInstance().getUserInfoByID(targetId, listener);
        } else if (listener != null) {
            listener.onError(20001, "参数异常");
        }
    }

    @Override
    public String getUserInfoByIdSync(String targetId) {
        // Returns null for an empty id without a request; otherwise it returns FriendApi's raw
        // response string on the calling thread.
        if (TextUtils.isEmpty(targetId)) return null;

        return FriendApi.getInstance().getUserInfoByID(targetId);
    }

    @Override
    public IMFriend getUserInfoByAccountIdSync(String targetId) {
        if (TextUtils.isEmpty(targetId)) return null;

        // The response is an envelope whose "data" member holds the user object. Malformed JSON is
        // printed and null is returned, and an empty response also yields null.
        String userInfoStr = FriendApi.getInstance().getUserInfo(targetId);
        if (!TextUtils.isEmpty(userInfoStr)) {
            try {
                JSONObject obj = new JSONObject(userInfoStr);
                return gson.fromJson(obj.optString("data"), IMFriend.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getUserInfoByChatIdAsync(String targetId) {
        // Unlike its neighbours there is no empty check; targetId goes straight to FriendApi and
        // the string result is returned directly.
        return FriendApi.getInstance().getUserInfoByChatID(targetId);
    }

    @Override
    public void getUserInfoByChatId(String targetId, ResultListener listener) {
        if (!TextUtils.isEmpty(targetId)) {
            FriendApi.getInstance().getUserInfoByChatID(targetId, listener);
        } else if (listener != null) {
            listener.onError(20001, "参数异常");
        }
    }

    /**
     * An instance field initializer, so it is built before the constructor body runs and every
     * method can use it. The filter skips any field whose name contains the substring "type" (e.g.
     * "chat_type" or "typeName") both when reading and when writing JSON. Pretty printing adds
     * whitespace to the id arrays sent by the block methods.
     */
    Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    //过滤字段的关键字
                    return f.getName().contains("type");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .setPrettyPrinting()
            .create();

    /**
     * <p>
     *     目前包括依次包含：联系人、群聊中的群成员、单群记录查询
     * </p>
     * @param keyWord
     * @param callBack
     */
    @Override
    public void globalSearch(final String keyWord, final ResultListener callBack) {
        // The queries run on a new thread so the caller is not blocked, and the result is posted
        // back through HandlerUtils. If a JSONException occurs, it is printed and callBack is
        // never called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject searchData = new JSONObject();
                try {
                    JSONObject appkeyMstUse = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONArray jsonGroupArray = new JSONArray();
                    JSONArray jsonRecordArray = new JSONArray(); // 聊天记录

                    // With an empty keyword no query runs, and the result still has all four keys,
                    // holding empty arrays and an empty mostUse object.
                    if (!TextUtils.isEmpty(keyWord)) {
                        //联系人 加 好友
                        List<IMFriend> friendList = DbManager.getInstance().getDbQuery().where("nickname like ? or name like ?",
                                "%" + keyWord + "%", "%" + keyWord + "%").limit(3).find(IMFriend.class);
                        Log.e("IMFriendClient", keyWord + " : " + friendList.size());
                        for (IMFriend friend : friendList) {
                            jsonArray.put(new JSONObject()
                                    .put("nickname", friend.getName())
                                    .put("accountId", friend.getAccount_id())
                                    .put("avatar", friend.getAvatar())
                                    .put("chatType", ChatType.SINGLE_CHAT.getValue())
                                    .put("chat_id", friend.getChat_id())
                                    .put("appkey", friend.getAppkey())
                                    .put("channel", friend.getChannel()));
                        }

                       /* 消息最多的好友 */
                        List<IMFriend> friendListAll = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
                        // The "most used" friend is picked among those whose name contains the
                        // keyword (Java contains, case-sensitive), by the count of messages whose
                        // conversionId equals the friend's chat_id. Since only a strictly greater
                        // count replaces the pick, counts of 5, 8, 8 choose the second friend. If
                        // no count exceeds 0, the values come from a default-constructed IMFriend.
                        int msgCount = 0;
                        IMFriend imFriend = new IMFriend();
                        for (IMFriend friend : friendListAll) {
                            if (friend.getName() != null && friend.getName().contains(keyWord)) {
                                int count = DbManager.getInstance().getDbQuery().where("conversionId = ?", friend.getChat_id())
                                               .count(IMSdkMessage.class);
                                if (count > msgCount) {
                                    msgCount = count;
                                    imFriend = friend;
                                }
                            }
                        }
                        appkeyMstUse.put("nickname", imFriend.getName())
                                    .put("accountId", imFriend.getAccount_id())
                                    .put("avatar", imFriend.getAvatar())
                                    .put("chatType", ChatType.SINGLE_CHAT.getValue())
                                    .put("appkey", imFriend.getAppkey())
                                    .put("chat_id", imFriend.getChat_id())
                                    .put("channel", imFriend.getChannel());

                        // Each conversation costs one count query for messages containing the
                        // keyword. The loop stops once three conversations have been added.
                        for (IMConversation conversation : DbManager.getInstance().getDbQuery().findAll(IMConversation.class)) {
                            int count = DbManager.getInstance().getDbQuery().where("conversionId = ? and msg like ?",conversation.getConversationId(),
                                    "%" + keyWord + "%").count(IMSdkMessage.class);
                            if (count > 0) {
                                jsonRecordArray.put(new JSONObject().put("appkey",conversation.getAppkey())
                                        .put("channel",conversation.getChannel())
                                        .put("nickname", conversation.getName())
                                        .put("accountId",conversation.getConversationId())
                                        .put("avatar", conversation.getAvatar())
                                        .put("desc",count+ "条相关聊天记录")
                                        .put("chatType",conversation.getChat_type()));

                                if (jsonRecordArray.length() == 3) {
                                    break;
                                }
                            }
                        }

                        // Group name matches have no limit, and accountId is set to the gid
                        // because a group chat has no account.
                        List<IMGroup> groupList = DbManager.getInstance().getDbQuery().where("name like ?", "%" + keyWord + "%").find(IMGroup.class);
                        for (IMGroup imGroup : groupList) {
                            jsonGroupArray.put(new JSONObject().put("appkey", imGroup.getAppkey())
                                    .put("channel", imGroup.getChannel())
                                    .put("nickname", imGroup.getName())
                                    .put("gid", imGroup.getGid())
                                    .put("accountId", imGroup.getGid())
                                    .put("avatar", imGroup.getAvatar())
                                    .put("desc","")
                                    .put("chatType", ChatType.GROUP_CHAT.getValue()));
                        }

                        // Each group contributes at most its first member whose nickname matches.
                        // Name matches already in the array count toward the stop below: for
                        // example, four name matches plus one member match gives five entries
                        // before the break.
                        List<IMGroup> groupListAll = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
                        for (IMGroup imGroup : groupListAll) {
                            IMGroupMember groupMember = DbManager.getInstance().getDbQuery()
                                    .where("gid = ? and nickname like ?", imGroup.getGid(), "%" + keyWord + "%").findFirst(IMGroupMember.class);
                            if (groupMember != null) {
                                jsonGroupArray.put(new JSONObject().put("appkey", groupMember.getAppkey())
                                        .put("channel", groupMember.getChannel())
                                        .put("nickname", imGroup.getName())
                                        .put("gid", imGroup.getGid())
                                        .put("accountId", groupMember.getAccount_id())
                                        .put("chat_id", groupMember.getChat_id())
                                        .put("avatar", imGroup.getAvatar())
                                        .put("desc", "包含：" + groupMember.getNickname())
                                        .put("chatType", ChatType.GROUP_CHAT.getValue()));

                                // The stop is checked only after a member match is added, at a
                                // length of three or more, so name matches count toward it
                                // but are not cut.
                                if (jsonGroupArray.length() >= 3) {
                                    break;
                                }
                            }
                        }
                    }
                    // The callback's JSON carries the keys friends, mostUse, groups and
                    // chatHistory, in that order.
                    searchData.put("friends", jsonArray);
                    searchData.put("mostUse", appkeyMstUse);
                    searchData.put("groups", jsonGroupArray);
                    searchData.put("chatHistory",jsonRecordArray);

                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(searchData.toString());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void globalGroupMemberSearch(String keyword, ResultListener callBack) {
        // Runs synchronously on the caller's thread and, unlike globalSearch, has no result caps.
        JSONArray jsonGroupArray = new JSONArray();
        try {
            if (!TextUtils.isEmpty(keyword)) {
                List<IMGroup> groupList = DbManager.getInstance().getDbQuery().where("name like ?", "%" + keyword + "%").find(IMGroup.class);
                for (IMGroup imGroup : groupList) {
                    jsonGroupArray.put(new JSONObject().put("appkey", imGroup.getAppkey())
                            .put("channel", imGroup.getChannel())
                            .put("nickname", imGroup.getName())
                            .put("gid", imGroup.getGid())
                            .put("accountId", imGroup.getGid())
                            .put("avatar", imGroup.getAvatar())
                            .put("desc","")
                            .put("chatType", ChatType.GROUP_CHAT.getValue()));
                }
            }

            // This part runs even when the keyword is empty. Then the pattern "%%" matches any
            // non-null nickname, so every group with a member yields an entry, and a null keyword
            // becomes the literal pattern "%null%". Member entries here carry no chat_id.
            List<IMGroup> groupListAll = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
            for (IMGroup imGroup : groupListAll) {
                IMGroupMember groupMember = DbManager.getInstance().getDbQuery()
                                                    .where("gid = ? and nickname like ?", imGroup.getGid(), "%" + keyword + "%")
                                                    .findFirst(IMGroupMember.class);
                if (groupMember != null) {
                    jsonGroupArray.put(new JSONObject().put("appkey", groupMember.getAppkey())
                            .put("channel", groupMember.getChannel())
                            .put("nickname", imGroup.getName())
                            .put("gid", imGroup.getGid())
                            .put("accountId", groupMember.getAccount_id())
                            .put("avatar", imGroup.getAvatar())
                            .put("desc", "包含：" + groupMember.getNickname())
                            .put("chatType", ChatType.GROUP_CHAT.getValue()));
                }
            }
            callBack.onSuccess(jsonGroupArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void globalContactSearch(String keyword, ResultListener callBack) {
        JSONArray jsonArray = new JSONArray();
        try {
            // 联系人
            List<IMFriend> friendList = DbManager.getInstance().getDbQuery().where("nickname like ? or name like ?",
                                               "%" + keyword + "%", "%" + keyword + "%").find(IMFriend.class);
            // Logs the keyword and match count at error level on every call.
            Log.e("IMFriendClient", keyword + " : " + friendList.size());
            for (IMFriend friend : friendList) {
                jsonArray.put(new JSONObject().put("appkey", friend.getAppkey())
                        .put("channel", friend.getChannel())
                        .put("nickname", friend.getName())
                        .put("accountId", friend.getAccount_id())
                        .put("chat_id", friend.getChat_id())
                        .put("avatar", friend.getAvatar())
                        .put("chatType", ChatType.SINGLE_CHAT.getValue()));
            }
            callBack.onSuccess(jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void globalChatHistorySearch(String keyword, ResultListener callBack) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Scans every conversation with one count query each and no cap, on the caller's
            // thread; only conversations with at least one match are added.
            for (IMConversation conversation : DbManager.getInstance().getDbQuery().findAll(IMConversation.class)) {
                int count = DbManager.getInstance().getDbQuery().where("conversionId = ? and msg like ?",conversation.getConversationId(),
                        "%" + keyword + "%").count(IMSdkMessage.class);
                if (count > 0) {
                    jsonArray.put(new JSONObject().put("appkey",conversation.getAppkey())
                            .put("channel",conversation.getChannel())
                            .put("nickname", conversation.getName())
                            .put("accountId",conversation.getConversationId())
                            .put("avatar", conversation.getAvatar())
                            .put("desc",count+ "条相关聊天记录")
                            .put("chatType",conversation.getChat_type()));
                }
            }
            callBack.onSuccess(jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getChannel(ResultListener callBack) {
        // Passes straight through to FriendApi, which delivers the channel result.
        FriendApi.getInstance().getChannel(callBack);
    }

    @Override
    public void getUserListByChannel(String code, ResultListener callBack) {
        // The code is forwarded unchecked as the channel whose users FriendApi fetches.
        FriendApi.getInstance().getChannelUsers(code, callBack);
    }

    public void getLocalFriend(String accountId, final Callback<IMFriend> listener) {
        // The lookup is asynchronous, and the untyped result is cast to IMFriend before it reaches
        // the listener, which must be non-null.
        DbManager.getInstance().getDbQuery().where("account_id = ?", accountId).findFirstAsync(IMFriend.class, new QueryFirstListener() {
            @Override
            public void result(Object result) {
                listener.onResult((IMFriend) result);
            }
        });
    }

    /**
     * One-method generic result callback, used by getLocalFriend to hand back a typed row.
     */
    public interface Callback<T> {
        void onResult(T t);
    }
}
