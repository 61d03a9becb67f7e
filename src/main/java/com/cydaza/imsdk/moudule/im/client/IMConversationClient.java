/*
 * Implements the conversation service by calling ConversationApi and keeping a local database
 * table of IMConversation rows, reached through DbManager, in step with the server. getSessionList
 * turns each JSON item into an IMConversation, stores it keyed by conversationId and returns the
 * list. Whenever the request or the parsing fails, it returns the stored rows instead.
 * deleteSession and disturb change the local row only after the server reports success, while
 * topping, handleRemind and conversationUnread only forward the request. A call with an empty
 * conversation id or gid is answered with error 20001 without contacting the server.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.moudule.im.api.ConversationApi;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.service.ConversationService;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMConversationClient implements ConversationService {
    final Context context;
    Gson gson;

    public IMConversationClient(Context context) {
        this.context = context;
        //使用Gson可以生成json格式的字符串
        gson = new GsonBuilder().setPrettyPrinting().create();
    }

    /**
     * 获取会话列表
     */
    @Override
    public void getSessionList(final int page, int per_page, final IMConversationCallback callback) {
        // page and per_page go straight to the server; page also decides below whether the local
        // table is cleared before saving.
        ConversationApi.getInstance().getSessionList(page, per_page, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // For the first page, the whole local table is cleared once the response has been
                // parsed. Later pages are added to the rows already stored.
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<IMConversation> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        IMConversation conversation = new IMConversation();
                        conversation.setIs_external(jsonObject.optString("is_external"));
                        conversation.setChat_type(jsonObject.optInt("chat_type"));
                        conversation.setMsg(jsonObject.optString("msg"));
                        conversation.setIsTopping(jsonObject.optString("top"));
                        conversation.setDisturb(jsonObject.optString("disturb"));
                        // A missing unread_num gives "" and parseInt throws. The catch below then
                        // ends the loop, and the callback receives the cached rows.
                        conversation.setUnread_num(Integer.parseInt(jsonObject.optString("unread_num")));
                        // created arrives in seconds, and appending three zeros turns it into
                        // milliseconds: "1700" becomes 1700000. A missing created gives "000",
                        // which parses to 0.
                        conversation.setCreate(Long.parseLong(jsonObject.optString("created") + "000"));
                        conversation.setLastMsgId(jsonObject.optString("im_msg_id"));
                        conversation.setRetract(jsonObject.optInt("retract"));
                        //判断其类型
                        if (jsonObject.has("user_info")) {
                            // optJSONObject gives null when user_info is not an object; the next
                            // line then throws into the catch, which returns the cached rows.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("user_info");
                            // For one-to-one chats the conversation id is the chat_id, which is
                            // also stored as chatID. A missing or non-numeric type makes parseInt
                            // throw into the catch.
                            conversation.setConversationId(jsonObject1.optString("chat_id"));
                            conversation.setName(jsonObject1.optString("nickname"));
                            conversation.setAvatar(jsonObject1.optString("avatar"));
                            conversation.setAppkey(jsonObject1.optString("appkey"));
                            conversation.setChannel(jsonObject1.optString("channel"));
                            conversation.setType(Integer.parseInt(jsonObject1.optString("type")));
                            conversation.setSub_org_name(jsonObject1.optString("sub_org_name"));
                            conversation.setChatID(jsonObject1.optString("chat_id"));
                            conversation.setAccountID(jsonObject1.optString("account_id"));
                        }
                        //判断其类型
                        if (jsonObject.has("group_info")) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("group_info");
                            conversation.setConversationId(jsonObject1.optString("gid"));
                            conversation.setGid(jsonObject1.optString("gid"));
                            conversation.setName(jsonObject1.optString("name"));
                            conversation.setAvatar(jsonObject1.optString("avatar"));
                            // lastNickName and remind are read from the outer item, not from
                            // group_info, and the type of a group conversation is always set to 1.
                            conversation.setLastNickName(jsonObject.optString("nickname"));
                            conversation.setRemind(jsonObject.optString("remind"));
                            conversation.setAppkey(jsonObject1.optString("appkey"));
                            conversation.setChannel(jsonObject1.optString("channel"));
                            conversation.setType(1);

                        }
                        list.add(conversation);
                    }
                    if (page == 1) {
                        DbManager.getInstance().getDelete().deleteAll(IMConversation.class);
                    }
                    for (IMConversation conversation : list) {
                        // Rows are matched on conversationId, so two items with the same id in one
                        // response end up as one stored row holding the later item's values, while
                        // the returned list still has both.
                        conversation.saveOrUpdate("conversationId = ?", conversation.getConversationId());
                    }
                    // The callback gets the parsed list, not a fresh read from the database.
                    callback.onSuccess(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures reach the caller through onSuccess with whatever is stored, so this
                    // method never calls callback.onError.
                    callback.onSuccess(DbManager.getInstance().getDbQuery().findAll(IMConversation.class));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A server error is also turned into a success carrying the stored rows, which may
                // be empty before the first load.
                List<IMConversation> list = DbManager.getInstance().getDbQuery().findAll(IMConversation.class);
                callback.onSuccess(list);
            }
        });
    }

    /**
     * 删除会话
     *
     * @param conversationId
     */
    @Override
    public void deleteSession(ChatType chatType, final String conversationId, final ResultListener resCallBack) {
        // An empty or null id is rejected locally with 20001; a null listener is allowed and
        // simply receives nothing.
        if (!TextUtils.isEmpty(conversationId)) {
            ConversationApi.getInstance().deleteSession(chatType.getValue(), conversationId, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    // The stored row is removed only once the server confirms, so a failed request
                    // leaves local and remote state unchanged.
                    DbManager.getInstance().getDelete().deleteByConditions(IMConversation.class, "conversationId = ?", conversationId);
                    if (resCallBack != null) {
                        resCallBack.onSuccess(data);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (resCallBack != null) {
                        resCallBack.onError(code, msg);
                    }
                }
            });
        } else if (resCallBack != null) {
            resCallBack.onError(20001, "参数异常");
        }
    }

    /**
     * 置顶
     *
     * @param conversationID
     * @param top
     */
    @Override
    public void topping(ChatType chatType, String conversationID, int top, final ResultListener resCallBack) {
        if (!TextUtils.isEmpty(conversationID)) {
            // The listener is passed through unchanged. Unlike disturb, no stored row is updated
            // here, so the local top flag changes only when getSessionList reloads.
            ConversationApi.getInstance().topping(chatType.getValue(), conversationID, top, resCallBack);
        } else if (resCallBack != null) {
            resCallBack.onError(20001, "参数异常");
        }
    }

    @Override
    public void disturb(ChatType chatType, final String conversationID, final int disturb, final ResultListener resCallBack) {
        if (!TextUtils.isEmpty(conversationID)) {
            ConversationApi.getInstance().disturb(chatType.getValue(), conversationID, disturb, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    // The caller is told before the local row is updated, and that update is saved
                    // asynchronously, so a read right after the callback may still see the old
                    // disturb value.
                    if (resCallBack != null) {
                        resCallBack.onSuccess(data);
                    }
                    IMConversation conversation = DbManager.getInstance().getDbQuery().where("conversationId = ?", conversationID).findFirst(IMConversation.class);
                    // A conversation that was never cached is left alone; the server-side change
                    // still stands.
                    if (conversation == null) return;
                    conversation.setDisturb(String.valueOf(disturb));
                    conversation.saveAsync();
                }

                @Override
                public void onError(int code, String msg) {
                    if (resCallBack != null) {
                        resCallBack.onError(code, msg);
                    }
                }
            });
        } else if (resCallBack != null) {
            resCallBack.onError(20001, "参数异常");
        }
    }

    @Override
    public void handleRemind(String gid, ResultListener resCallBack) {
        // An empty gid is reported through the listener as 20001, and no request is made.
        if (!TextUtils.isEmpty(gid)) {
            ConversationApi.getInstance().handleRemind(gid, resCallBack);
        } else {
            resCallBack.onError(20001, "参数异常");
        }
    }


    /**
     * 会话清除未读数
     *
     * @param conversationID
     * @param chatType
     * @param resultListener
     */
    @Override
    public void conversationUnread(String conversationID, ChatType chatType, ResultListener resultListener) {
        if (!TextUtils.isEmpty(conversationID)) {
            ConversationApi.getInstance().unReadMessage(chatType.getValue(), conversationID, resultListener);
        } else if (resultListener != null) {
            resultListener.onError(20001, "参数异常");
        }
    }

    @Override
    public List<IMConversation> getConversationById(String id) {
        // An empty or null id is logged and gets a new empty list rather than null.
        if (TextUtils.isEmpty(id)) {
            Logger.d("conversationId 参数异常请检查");
            return new ArrayList<>();
        }
        // Returns all stored rows whose conversationId equals id, or an empty list when none
        // match.
        return DbManager.getInstance().getDbQuery().where("conversationId = ?", id).order("conversationId asc").find(IMConversation.class);
    }
}
