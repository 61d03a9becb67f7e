/*
 * Implements ConversationService by forwarding each session operation to the ConversationApi
 * singleton. It reads the app key, channel and access token from IMSdkClient on every call, so a
 * token changed there takes effect without rebuilding this client. getSessionList does the most
 * work: it parses the JSON array result into IMConversation rows, replaces the whole local
 * IMConversation table with them and returns the list, and it falls back to the stored rows when
 * the request or parsing fails. The other methods either wrap the caller's ResCallBack in a relay
 * or pass it straight through.
 */
package com.cydaza.imsdk.client;

import android.content.Context;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.api.ConversationApi;
import com.cydaza.imsdk.callback.IMConversationCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.model.IMConversation;
import com.cydaza.imsdk.service.ConversationService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMConversationClient implements ConversationService{
    private Context context;

    public IMConversationClient(Context context){
        this.context = context;
    }

    /**
     * Both the parse-failure branch and the request-error branch send the cached rows through
     * onSuccess, so this method never calls imConversationCallBack.onError. Callers get stale data
     * instead of an error and should not wait for onError.
     */
    @Override
    public void getSessionList(int limit, int offset, final IMConversationCallback imConversationCallBack) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String access_token = IMSdkClient.getInstance().getToken();
        ConversationApi.getInstance().getSessionList(appkey,channel,access_token,limit, offset, new ResCallBack() {
            @Override
            public void onSuccess(String result) {
                // The table is replaced only after the whole list parses. If parsing throws,
                // the cached rows are returned instead.
                try{
                    JSONArray jsonArray = new JSONArray(result);
                    List<IMConversation> sessionBeans = new ArrayList<>();
                    for(int i=0 ; i < jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        IMConversation sessionBean = new IMConversation();
                        sessionBean.setChat_type(jsonObject.optInt("chat_type"));
                        sessionBean.setMsg(jsonObject.optString("msg"));
                        sessionBean.setIsTopping(jsonObject.optString("top"));
                        sessionBean.setDisturb(jsonObject.optString("disturb"));
                        // For a missing key, optString returns an empty string and parseInt throws
                        // on it. The whole response then goes to the cached-rows fallback; the
                        // count does not default to zero.
                        sessionBean.setUnread_num(Integer.parseInt(jsonObject.optString("unread_num")));
                        // Appending three zeros multiplies the value by 1000 as text, so created
                        // 12 becomes 12000. A missing value becomes "000", which parses to 0.
                        sessionBean.setCreate(Long.parseLong(jsonObject.optString("created")+"000"));
                        sessionBean.setLastMsgId(jsonObject.optString("im_msg_id"));
                        // In a one-to-one session the peer's chat_id is used as both the
                        // conversation id and the chat id.
                        if(jsonObject.has("user_info")){
                            sessionBean.setConversationId(jsonObject.optJSONObject("user_info").optString("chat_id"));
                            sessionBean.setChat_id(jsonObject.optJSONObject("user_info").optString("chat_id"));
                            sessionBean.setName(jsonObject.optJSONObject("user_info").optString("nickname"));
                            sessionBean.setAccount_id(jsonObject.optJSONObject("user_info").optString("account_id"));
                            sessionBean.setAvatar(jsonObject.optJSONObject("user_info").optString("avatar"));
                        }
                        // This check runs after user_info, so when both objects are present the
                        // group values overwrite the shared fields. nickname and remind are read
                        // from the top level of the entry, not from group_info.
                        if(jsonObject.has("group_info")){
                            sessionBean.setConversationId(jsonObject.optJSONObject("group_info").optString("gid"));
                            sessionBean.setChat_id(jsonObject.optJSONObject("group_info").optString("gid"));
                            sessionBean.setName(jsonObject.optJSONObject("group_info").optString("name"));
                            sessionBean.setAvatar(jsonObject.optJSONObject("group_info").optString("avatar"));
                            sessionBean.setGroup_id(jsonObject.optJSONObject("group_info").optString("gid"));
                            sessionBean.setLastNickName(jsonObject.optString("nickname"));
                            sessionBean.setRemind(jsonObject.optString("remind"));
                        }
                        sessionBeans.add(sessionBean);
                    }
                    // If a save throws after deleteAll, the catch reads back only the rows saved
                    // up to that point.
                    DbManager.getInstance().getDelete().deleteAll(IMConversation.class);
                    for(IMConversation bean : sessionBeans){
                        bean.save();
                    }
                    imConversationCallBack.onSuccess(sessionBeans);
                }catch (Exception e){
                    e.printStackTrace();
                    List<IMConversation> imConversations = DbManager.getInstance().getDbQuery().findAll(IMConversation.class);
                    imConversationCallBack.onSuccess(imConversations);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request is handled like a cache hit: the stored rows go to onSuccess
                // and code and msg are dropped.
                List<IMConversation> imConversations = DbManager.getInstance().getDbQuery().findAll(IMConversation.class);
                imConversationCallBack.onSuccess(imConversations);
            }
        });
    }

    /**
     * Wraps the caller's callback in a relay that passes success and error through unchanged. No
     * local row is removed here, so the cached IMConversation table keeps the session until the
     * next getSessionList replaces the table.
     */
    @Override
    public void deleteSession(int chat_type, String conversationId,ResCallBack resCallBack) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String access_token = IMSdkClient.getInstance().getToken();
        ConversationApi.getInstance().deleteSession(appkey,channel ,access_token,chat_type ,conversationId , new ResCallBack() {
            @Override
            public void onSuccess(String result) {
                resCallBack.onSuccess(result);
            }

            @Override
            public void onError(int code, String msg) {
                resCallBack.onError(code, msg);
            }
        });
    }

    /**
     * Uses the same relay pattern as deleteSession. The topping flag is sent as an int, while
     * getSessionList stores the server's top value as a string.
     */
    @Override
    public void topping(int chatType, String conversationId, int topping,final ResCallBack resCallBack) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String access_token = IMSdkClient.getInstance().getToken();
        ConversationApi.getInstance().topping(appkey, channel, access_token, chatType, conversationId, topping, new ResCallBack() {
            @Override
            public void onSuccess(String result) {
                resCallBack.onSuccess(result);
            }

            @Override
            public void onError(int code, String msg) {
                resCallBack.onError(code, msg);
            }
        });
    }

    /**
     * Hands the caller's callback directly to ConversationApi, so results and errors arrive
     * exactly as the API delivers them.
     */
    @Override
    public void disturb(int chatType, String conversationId,int disable,ResCallBack resCallBack){
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String access_token = IMSdkClient.getInstance().getToken();
        ConversationApi.getInstance().disturb(appkey, channel, access_token, chatType, conversationId, disable, resCallBack);
    }

    /**
     * Sends only the conversation id, with no chat type, to ConversationApi along with the
     * caller's callback.
     */
    @Override
    public void handleRemind(String conversationId, ResCallBack resCallBack) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String access_token = IMSdkClient.getInstance().getToken();
        ConversationApi.getInstance().handleRemind(appkey, channel, access_token, conversationId, resCallBack);
    }
}
