/*
 * Implements the friend service for the IM SDK. Most calls read the app key, channel and token
 * from the IMSdkClient singleton and pass them, with the caller's arguments, to the FriendApi
 * singleton, which reports back through the caller's ResCallBack. getFriendList replaces the local
 * IMFriend table with each page it fetches, and on error falls back to the rows already stored.
 * The global search methods never touch the network: they query IMFriend, IMConversation,
 * IMSdkMessage, IMGroup and IMGroupMember rows through DbManager and return JSON strings through
 * onSuccess.
 */
package com.cydaza.imsdk.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.api.FriendApi;
import com.cydaza.imsdk.callback.IMFriendCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.model.IMConversation;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.service.FriendService;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMFriendClient implements FriendService {
    private Context context;

    public IMFriendClient(Context context) {
        this.context = context;
    }

    @Override
    public void addFriend(String friendId, String msg, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        // The SDK channel value is what FriendApi receives in its device-id position; the same
        // mapping is repeated in every forwarding method below.
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().addFriend(appKey, deviceId, token, friendId, msg, backCallBack);
    }

    @Override
    public void handRequest(String reqId,int handRes, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The request id and handling code go to FriendApi unchanged; no local table is touched,
        // unlike getFriendList.
        FriendApi.getInstance().handRequest(appKey, deviceId, token, reqId, handRes, backCallBack);
    }

    @Override
    public void getFriendList(int page, final IMFriendCallback friendCallback) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The page number is sent as a string, so any int is passed through without range checks.
        FriendApi.getInstance().getFriendList(appKey, deviceId, token, String.valueOf(page), new ResCallBack() {
            @Override
            public void onSuccess(String data) {
                // Gson parses the response body as a JSON array of IMFriend objects.
                List<IMFriend> list = new Gson().fromJson(data, new TypeToken<List<IMFriend>>() {
                }.getType());
                // Every stored friend is deleted before the new list is saved, so the table holds
                // only the most recently fetched page; for example, fetching page 2 after page 1
                // leaves only page 2's friends for getlocalFriendList and the searches.
                DbManager.getInstance().getDelete().deleteAll(IMFriend.class);
                DbManager.getInstance().getInsert().saveAll(list);
                friendCallback.onSuccess(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On a network or server error the caller still gets onSuccess, with whatever rows
                // the last successful fetch saved; the error code and message are dropped here.
                List<IMFriend> list = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
                friendCallback.onSuccess(list);
            }
        });
    }

    @Override
    public void getNotifyFriendList(ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().getNotifyFriendList(appKey, deviceId, token, backCallBack);
    }

    @Override
    public void checkFriend(String friendId, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().checkFriend(appKey, deviceId, token, friendId, backCallBack);
    }

    @Override
    public void addUserBlock(String blockUserId, int type, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().addUserBlock(appKey, deviceId, token, blockUserId, type, backCallBack);
    }

    @Override
    public void deleteUserBlock(String blockUserId, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().deleteUserBlock(appKey, deviceId, token, blockUserId, backCallBack);
    }

    @Override
    public void getUserBlockList(int from, int num, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().getUserBlockList(appKey, deviceId, token, from, num, backCallBack);
    }

    @Override
    public void deleteFriend(String friendId, final ResCallBack resCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        // The wrapper forwards success data and error code and message exactly as received, with
        // no local database change.
        FriendApi.getInstance().deleteFriend(appKey, deviceId, token, friendId, new ResCallBack() {
            @Override
            public void onSuccess(String data) {
                resCallBack.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                resCallBack.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getFriendNotifyNum(ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().getFriendNotifyNum(appKey, deviceId, token, backCallBack);
    }

    @Override
    public void readFriendNotify(List<String> ids, ResCallBack backCallBack) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        FriendApi.getInstance().readFriendNotify(appKey, deviceId, token, ids, backCallBack);
    }

    @Override
    public void uploadPic(File file, String fileName, FileUpload.OnUploadCallback callback) {
        // Uploading is handed to FileUtils; the friend API and credentials are not involved.
        FileUtils.upLoadFile(file, fileName, callback);

    }

    @Override
    public List<IMFriend> getlocalFriendList() {
        // Reads only the local table, which is filled by the last successful getFriendList call.
        return DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    }

    @Override
    public void getUserInfo(String userId, ResCallBack back) {
        String appKey = IMSdkClient.getInstance().getAppkey();
        String deviceId = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
    }

    @Override
    public void globalSearch(String searchKey, ResCallBack back) {
        // Builds one object with the keys friends, mostUse, groups and chatHistory. A null or
        // empty key skips every query, so the caller gets three empty arrays and an empty mostUse
        // object.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mostUse = new JSONObject();
            JSONArray friendsArray = new JSONArray();
            JSONArray groupsArray = new JSONArray();
            JSONArray chatHistoryArray = new JSONArray();
            if (!TextUtils.isEmpty(searchKey)) {
                // The key is wrapped in % for a substring LIKE match on nickname, and at most
                // three friends are returned; entries from friends carry chatType 1, while group
                // entries in this file use 2.
                List<IMFriend> findAll = DbManager.getInstance().getDbQuery().where("nickname like ?", "%" + searchKey + "%").limit(3).find(IMFriend.class);
                Log.e("IMFriendClient", searchKey + " : " + findAll.size());
                for (IMFriend friend : findAll) {
                    JSONObject js = new JSONObject();
                    js.put("nickname", friend.getNickname());
                    js.put("chatId", friend.getChat_id());
                    js.put("accountId", friend.getAccount_id());
                    js.put("avatar", friend.getAvatar());
                    js.put("userId", friend.getUser_id());
                    js.put("chatType", 1);
                    friendsArray.put(js);
                }
                // Most used: the matching friend with the most local messages
                List<IMFriend> mandS = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
                // temp starts as a blank IMFriend and mCount at 0, so a friend replaces it only
                // with at least one stored message. If no matching friend has any, mostUse is
                // filled from the blank object.
                IMFriend temp = new IMFriend();
                int mCount = 0;
                for (IMFriend f : mandS) {
                    // Matching here uses String.contains, so it follows Java's case-sensitive
                    // comparison, not the SQL LIKE used for the friends list above.
                    if (f.getNickname().contains(searchKey)) {
                        // Messages are counted by conversionId equal to the friend's chat id. The
                        // comparison is strict, so on a tie the earlier friend in table order
                        // wins; friends with 5, 7 and 7 messages pick the first with 7.
                        int fCount = DbManager.getInstance().getDbQuery()
                                .where("conversionId = ?", f.getChat_id()).count(IMSdkMessage.class);
                        if (fCount > mCount) {
                            temp = f;
                            mCount = fCount;
                        }
                    }
                }
                {
                    // org.json drops a key whose value is null, so fields that are null on the
                    // chosen friend, or on the blank one, are left out of mostUse.
                    mostUse.put("nickname", temp.getNickname());
                    mostUse.put("chatId", temp.getChat_id());
                    mostUse.put("accountId", temp.getAccount_id());
                    mostUse.put("avatar", temp.getAvatar());
                    mostUse.put("userId", temp.getUser_id());
                    mostUse.put("chatType", 1);
                }
                // Every conversation is scanned; for each, the messages with its id whose text
                // contains the key are counted, and the loop stops as soon as three conversations
                // have matched.
                List<IMConversation> findAll1 = DbManager.getInstance().getDbQuery().findAll(IMConversation.class);
                for (IMConversation conversation : findAll1) {
                    int msgCount = DbManager.getInstance().getDbQuery().where("conversionId = ? and msg like ?", conversation.getConversationId(), "%" + searchKey + "%").count(IMSdkMessage.class);
                    if (msgCount > 0) {
                        JSONObject js = new JSONObject();
                        js.put("nickname", conversation.getName());
                        js.put("chatId", conversation.getChat_id());
                        js.put("accountId", conversation.getAccount_id());
                        js.put("avatar", conversation.getAvatar());
                        // desc is the match count followed by a fixed Chinese label, for example 4
                        // matches gives "4" plus that label.
                        js.put("desc", (msgCount) + "条相关聊天记录");
                        js.put("chatType", conversation.getChat_type());
                        chatHistoryArray.put(js);
                        if (chatHistoryArray.length() == 3) {
                            break;
                        }
                    }

                }
                // For each group, only the first member whose nickname matches is used: its
                // account id fills accountId and its nickname follows the fixed label in desc. The
                // loop stops after three matching groups.
                List<IMGroup> findAll2 = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
                for (IMGroup g : findAll2) {
                    IMGroupMember findFirst = DbManager.getInstance().getDbQuery().where("gid = ? and nickname like ?", g.getGid(), "%" + searchKey + "%").findFirst(IMGroupMember.class);
                    if (findFirst != null) {
                        JSONObject js = new JSONObject();
                        js.put("nickname", g.getName());
                        js.put("chatId", g.getGid());
                        js.put("accountId", findFirst.getAccount_id());
                        js.put("avatar", g.getAvatar());
                        js.put("desc", "包含：" + findFirst.getNickname());
                        js.put("chatType", 2);
                        groupsArray.put(js);
                        if (groupsArray.length() == 3) {
                            break;
                        }
                    }
                }

            }


            // All four keys are written even when empty, so callers can read each one without a
            // presence check.
            jsonObject.put("friends", friendsArray);
            jsonObject.put("mostUse", mostUse);
            jsonObject.put("groups", groupsArray);
            jsonObject.put("chatHistory", chatHistoryArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only globalSearch checks for a null callback; the other search methods call back
        // unconditionally.
        if (back != null) {
            back.onSuccess(jsonObject.toString());
        }
    }

    @Override
    public void globalGroupMemberSearch(String searchKey, ResCallBack back) {
        // Same group-member match as in globalSearch, but with no empty-key check and no limit. An
        // empty key becomes "%%" and matches any member nickname; a null key is concatenated as
        // the text "null".
        JSONArray groupsArray = new JSONArray();
        try {

            List<IMGroup> findAll2 = DbManager.getInstance().getDbQuery().findAll(IMGroup.class);
            for (IMGroup g : findAll2) {
                IMGroupMember findFirst = DbManager.getInstance().getDbQuery().where("gid = ? and nickname like ?", g.getGid(), "%" + searchKey + "%").findFirst(IMGroupMember.class);
                if (findFirst != null) {
                    JSONObject js = new JSONObject();
                    js.put("nickname", g.getName());
                    js.put("chatId", g.getGid());
                    js.put("accountId", findFirst.getAccount_id());
                    js.put("avatar", g.getAvatar());
                    js.put("desc", "包含：" + findFirst.getNickname());
                    js.put("chatType", 2);
                    groupsArray.put(js);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        back.onSuccess(groupsArray.toString());
    }

    @Override
    public void globalContactSearch(String searchKey, ResCallBack back) {
        JSONArray friendsArray = new JSONArray();
        try {
            // Unlike the friends part of globalSearch, there is no limit of three and no empty-key
            // check, so an empty key returns every friend with a non-null nickname.
            List<IMFriend> findAll = DbManager.getInstance().getDbQuery().where("nickname like ?", "%" + searchKey + "%").find(IMFriend.class);
            Log.e("IMFriendClient", searchKey + " : " + findAll.size());
            for (IMFriend friend : findAll) {
                JSONObject js = new JSONObject();
                js.put("nickname", friend.getNickname());
                js.put("chatId", friend.getChat_id());
                js.put("accountId", friend.getAccount_id());
                js.put("avatar", friend.getAvatar());
                js.put("userId", friend.getUser_id());
                js.put("chatType", 1);
                friendsArray.put(js);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        back.onSuccess(friendsArray.toString());
    }

    @Override
    public void globalChatHistorySearch(String searchKey, ResCallBack back) {
        JSONArray chatHistoryArray = new JSONArray();
        try {
            // Every conversation with at least one matching message is listed, with no cap, in the
            // order the conversation table returns them.
            List<IMConversation> findAll1 = DbManager.getInstance().getDbQuery().findAll(IMConversation.class);
            for (IMConversation conversation : findAll1) {
                int mCount = DbManager.getInstance().getDbQuery().where("conversionId = ? and msg like ?", conversation.getConversationId(), "%" + searchKey + "%").count(IMSdkMessage.class);
                if (mCount > 0) {
                    JSONObject js = new JSONObject();
                    js.put("nickname", conversation.getName());
                    js.put("chatId", conversation.getChat_id());
                    js.put("accountId", conversation.getAccount_id());
                    js.put("avatar", conversation.getAvatar());
                    // desc uses the same count-plus-label format as the chat history entries in
                    // globalSearch.
                    js.put("desc", (mCount) + "条相关聊天记录");
                    js.put("chatType", conversation.getChat_type());
                    chatHistoryArray.put(js);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        back.onSuccess(chatHistoryArray.toString());
    }
}
