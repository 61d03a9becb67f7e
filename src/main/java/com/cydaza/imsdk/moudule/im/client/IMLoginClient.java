/*
 * Manages IM sign-in. imLogin asks UserApi to log in an account, then on success records the user,
 * switches to that user's database, sets the shared credentials on IMSdkClient, starts a data sync
 * and opens the IMClient connection. It reports success only once that connection answers without
 * an error. autoLogin and switchOrg both go through imLogin: the first with the stored last user's
 * account_id, the second after loginOut. The profile, address and label methods forward to the
 * UserApi singleton, and setAnotherLoginCallback relays a MsgClient notice to the caller.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.cifilemodule.CISpManager;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.api.CeshiHp;
import com.cydaza.imsdk.moudule.im.api.UserApi;
import com.cydaza.imsdk.callback.IMAnotherLoginCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.service.LoginService;
import com.cydaza.imsdk.moudule.message.MsgClient;
import com.cydaza.imsdk.moudule.ws.client.IMClient;
import com.cydaza.imsdk.moudule.ws.service.IImClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login state lives in three places, and they must stay in step. The CISpManager keys
 * im_last_login_user and im_all_im_user hold the data, the per-user database selected by setDb
 * holds the IMUser row, and IMSdkClient holds the credentials that every other client reads.
 */
public class IMLoginClient implements LoginService{
    private Context context;
    String TAG = getClass().getSimpleName();
    public IMLoginClient(Context context){
        this.context = context;
    }

    @Override
    public void imLogin(String account, ResultListener resCallBack) {
        // When already logged in, this reports success without any request, and account is
        // ignored. That also applies to autoLogin.
        if(IMSdkClient.getInstance().isLogin()){
            resCallBack.onSuccess("登录成功");
        }else{
            UserApi.getInstance().LoginIM(account, new ResultListener() {
                @Override
                public void onSuccess(String body) {
                    // The raw body is stored before parsing. getUserInfo reads it back later, and
                    // autoLogin uses that.
                    CISpManager.getInstance().put("im_last_login_user",body);
                    Gson gson = new Gson();
                    IMUser user = gson.fromJson(body,IMUser.class);
                    // The user's own database is selected before the IMUser table is cleared, so
                    // the delete and the later user.save act on this user's data and not on the
                    // previous user's.
                    setDb(user.getChat_id());
                    DbManager.getInstance().getDelete().deleteAll(IMUser.class);
                    // Credentials go into IMSdkClient before the sync and the socket login,
                    // because the other clients read them from there on every request.
                    IMSdkClient.getInstance().setUserConfig(user.appkey,user.channel,user.token);
                    UserApi.getInstance().dataSync(user.appkey, user.channel, user.channel, null);
                    // The socket login answers asynchronously. The all-users list below is updated
                    // right away, before onLoginStatus runs, whatever the socket login later
                    // reports.
                    IMClient.getInstance().getUserClient().login(user.chat_id, new IImClient.LoginCallback() {
                        @Override
                        public void onLoginStatus(String msg, com.cydaza.imsdk.moudule.ws.utils.Error error) {
                            if(error!=null){
                                resCallBack.onError(error.code,error.msg);
                            }else{
                                // The IMUser row is saved only after the socket login reports no
                                // error.
                                user.save();
                                resCallBack.onSuccess("登录成功");
                            }
                        }
                    });
                    // keep the list of all users that have logged in, replacing an existing entry
                    List<IMUser>listUser;
                    // This entry holds a JSON array of IMUser objects.
                    String allUsers = CISpManager.getInstance().get("im_all_im_user", "");
                    if(TextUtils.isEmpty(allUsers)){
                        listUser = new ArrayList<>();
                        listUser.add(user);
                    }else{
                        Type type = new TypeToken<List<IMUser>>(){}.getType();
                        listUser = gson.fromJson(allUsers,type);
                        boolean isLogined = false;
                        for(IMUser item:listUser){
                            // Entries match on chat_id, and the first match is replaced in place
                            // with the new object, so its fresh token takes effect. For example,
                            // stored [A, B] with B logging in again becomes [A, B'] with the order
                            // kept.
                            if(item.chat_id.equals(user.chat_id)){
                                isLogined = true;
                                listUser.set(listUser.indexOf(item),user);
                                break;
                            }
                        }
                        if(!isLogined){
                            listUser.add(user);
                        }
                    }
                    CISpManager.getInstance().put("im_all_im_user",gson.toJson(listUser));
                }
                @Override
                public void onError(int code, String error) {
                    resCallBack.onError(code,error);
                }
            });
        }

    }

    @Override
    public void switchOrg(String account, ResultListener callback) {
        // The active login is left first, so imLogin logs in to account.
        loginOut();
        imLogin(account,callback);
    }

    @Override
    public void autoLogin(ResultListener callback) {
        IMUser lastUser = getUserInfo();
        // When getUserInfo gives null, an empty account is passed to imLogin.
        imLogin(lastUser == null ? "" : lastUser.account_id,callback);
    }

    /**
     * Posts through CeshiHp to a fixed test endpoint and hands back the raw body without touching
     * any stored state. The parameters are mapped by position to different keys: account goes to
     * appkey, os to channel, app_version to phone and app_channel to password.
     */
    public void TestLogin(String account, String os, String app_version, String app_channel, ResultListener resCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", account);
        params.put("channel", os);
        params.put("phone", app_version);
        params.put("password", app_channel);
        new CeshiHp().request("main.php/im/test/loginAccount.json", "post", params, new ResCallBack(){

            @Override
            public void onSuccess(String body) {
                resCallBack.onSuccess(body);
            }

            @Override
            public void onError(int code, String error) {
                resCallBack.onError(code,error);
            }
        });
    }
    @Override
    public void loginOut() {
        // Only the connection and the IMUser rows of the current database are cleared; the
        // CISpManager entries stay, so getUserInfo still returns the last user afterwards.
        IMClient.getInstance().disconnect();
        DbManager.getInstance().getDelete().deleteAll(IMUser.class);
    }

    @Override
    public void updateMyInfo(int type, String key, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().upDateMyInfo(type,key,callback);
    }

    @Override
    public void getAddress( ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().getAddress(callback);
    }

    @Override
    public void addAddress(String user_name, String phone, String city, String address, String code, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().addAddress(user_name,phone,city,address,code,callback);
    }

    @Override
    public void updateAddress(int id, String user_name, String phone, String city, String address, String code, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // The numeric id is sent as its decimal string.
        UserApi.getInstance().updateAddress(String.valueOf(id),user_name,phone,city,address,code,callback);
    }

    @Override
    public void setLabel(String labels, String user_id, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().setLabel(labels,user_id,callback);
    }

    @Override
    public void getLabelList(ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().getLabelList(callback);
    }

    @Override
    public void getLabelUser(int id, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().getLabelUser(String.valueOf(id),callback);
    }

    @Override
    public void setNote(String user_id, String note, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().setNote(user_id,note,callback);
    }

    @Override
    public void delLabel(String labels, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        UserApi.getInstance().delLabel(labels,callback);
    }

    @Override
    public void setLabelName(String name, String id, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // UserApi.setLabelName takes id before name, the reverse of this method's parameters.
        UserApi.getInstance().setLabelName(id,name,callback);
    }

    @Override
    public void createLabel(List<String> users, String groupName, ResultListener callback) {
        String  appkey=IMSdkClient.getInstance().getAppkey();
        String secret=IMSdkClient.getInstance().getChannel();
        String token=IMSdkClient.getInstance().getToken();
        // The user list is sent as a JSON array string; for example, users a and b become
        // ["a","b"].
        UserApi.getInstance().createLabel(new Gson().toJson(users),groupName,callback);
    }

    /**
     * Returns the last stored login response parsed into an IMUser, or null when Gson yields
     * nothing.
     */
    public IMUser getUserInfo(){
        String userJson = CISpManager.getInstance().get("im_last_login_user", "");
        Gson gson = new Gson();
        return gson.fromJson(userJson,IMUser.class);
    }
    public void setAnotherLoginCallback(IMAnotherLoginCallback callback){
        // Each call registers a new listener with MsgClient. The callback is checked for null only
        // when the notice arrives, so passing null silences the relay.
        MsgClient.getInstance().setAnotherLoginListener(new IImClient.AnotherLoginListener() {
            @Override
            public void onAnotherLogin() {
                if(callback!=null){
                    callback.onAnotherLogin();
                }
            }
        });
    }
    private void setDb(String chatId) {
        // Switches DbManager to a database chosen by chatId, so every later DbManager call here
        // and in the other clients works on that user's data.
        DbManager.getInstance().useNewXmlDb(chatId);
    }

}
