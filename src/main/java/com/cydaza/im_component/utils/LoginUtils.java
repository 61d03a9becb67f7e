package com.cydaza.im_component.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.api.UserApi;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.imsdk.utils.SDKException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's logins to organisations. Every login that succeeded is kept as a ChannelEntity in the
 * list stored by CacheUtils ("im_org_account_list"); the one flagged current is the saved login.
 */
public class LoginUtils {

    private static final String LOGIN_PATH = "Common/login";

    /**
     * Logs in with what the login screen holds: the organisation is looked up by its name, then
     * the account logs in to it.
     */
    public static void login(Context context, final String account, final String pwd, final String channelName,
                             final String subOrgKey, final ResultListener listener) {
        UserApi.getInstance().searchOrganization(channelName, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray items = new JSONObject(data).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (item.has("deploy_info") && channelName.equals(item.optString("name"))) {
                            ChannelEntity entity = toChannel(item, account, pwd);
                            entity.setSubOrgKey(subOrgKey);
                            loginChannel(entity, listener);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onError(500, "获取机构码失败");
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    /**
     * The entity an organisation search result gives, as the account manager builds it.
     */
    private static ChannelEntity toChannel(JSONObject item, String account, String pwd) throws JSONException {
        JSONObject deployInfo = new JSONObject(item.optString("deploy_info"));
        JSONObject channelObject = new JSONObject();
        channelObject.put("appid", deployInfo.get("deploy_appid"));
        channelObject.put("appkey", deployInfo.optString("deploy_appkey"));
        channelObject.put("channel", deployInfo.optString("deploy_channel"));
        String host = "https://" + deployInfo.optString("backend_host");
        ChannelEntity entity = new ChannelEntity();
        entity.setAppkey(deployInfo.optString("deploy_appkey"));
        entity.setChannel(deployInfo.optString("deploy_channel"));
        entity.setAccount(account);
        entity.setPwd(pwd);
        entity.setChannelName(item.optString("name"));
        entity.setChannelHost(host + "/index.php/" + LOGIN_PATH);
        entity.setSdkHost(host + "/index.php/Proxy/proxy?url=/");
        entity.setChannelServiceID(new JSONArray().put(channelObject).toString());
        return entity;
    }

    /**
     * Logs the entity's account in to its organisation; on success it becomes the saved login. The
     * app login at the organisation's back end gives the account id and the Authorization token; the
     * live and IM logins follow on the organisation's SDK host. A failed login leaves the hosts and the
     * clients on the organisation it tried, so the saved login, if it is another, logs in again first.
     */
    public static void loginChannel(final ChannelEntity entity, final ResultListener listener) {
        final ChannelEntity previous = getCurrentLoginChannel();
        String channelHost = entity.getChannelHost();
        HttpUtils.getInstance().setHost(channelHost.substring(0, channelHost.length() - LOGIN_PATH.length()));
        String subOrgKey = entity.getSubOrgKey() == null ? "" : entity.getSubOrgKey();
        UserApi.getInstance().LoginOA(entity.getAccount(), entity.getPwd(), subOrgKey, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject user = new JSONObject(data);
                    final String accountId = user.optString("account_id");
                    LiveClient.getInstance().updateHost(entity.getSdkHost());
                    LiveClient.getInstance().setServiceID(entity.getChannelServiceID(), user.optString("token"));
                    // The live and IM clients don't repeat a login that already succeeded: leave it first.
                    LiveClient.getInstance().loginOut();
                    IMSdkClient.getInstance().getImLoginClient().loginOut();
                    LiveClient.getInstance().login(accountId, new ResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            entity.setAccountId(accountId);
                            entity.setChannelAuthorization(user.optString("token"));
                            entity.setAvatar(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAvatar());
                            entity.setLastLoginTime(System.currentTimeMillis());
                            saveCurrent(entity);
                            // The live screens (calls, group video, the meeting list's quick start) run on Zego's manager.
                            try {
                                LiveClient.getInstance().initZego(false, null);
                            } catch (SDKException e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(result);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            fail(entity, previous, code, msg, listener);
                        }
                    });
                } catch (JSONException | SDKException e) {
                    fail(entity, previous, 500, e.getMessage(), listener);
                }
            }

            @Override
            public void onError(int code, String msg) {
                fail(entity, previous, code, msg, listener);
            }
        });
    }

    /**
     * Reports a failed login of the entity once the previous saved login, when it is another one,
     * has logged in again.
     */
    private static void fail(ChannelEntity entity, ChannelEntity previous, final int code, final String msg, final ResultListener listener) {
        if (previous == null || sameLogin(previous, entity)) {
            listener.onError(code, msg);
            return;
        }
        loginChannel(previous, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                listener.onError(code, msg);
            }

            @Override
            public void onError(int again, String message) {
                listener.onError(code, msg);
            }
        });
    }

    /**
     * Leaves the current organisation for the given one.
     */
    public static void switchChannel(ChannelEntity entity, ResultListener listener) {
        loginChannel(entity, listener);
    }

    /**
     * Every saved login, or an empty list.
     */
    public static List<ChannelEntity> getAllOrg(Context context) {
        List<ChannelEntity> list = new Gson().fromJson(CacheUtils.getLoginChannel(),
                new TypeToken<List<ChannelEntity>>() {}.getType());
        return list == null ? new ArrayList<ChannelEntity>() : list;
    }

    /**
     * The saved login, or null when there is none.
     */
    public static ChannelEntity getCurrentLoginChannel() {
        for (ChannelEntity entity : getAllOrg(null)) {
            if (entity.isCurrentLogin()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Keeps the entity as the current login, in place of an earlier login of the same account to
     * the same organisation.
     */
    private static void saveCurrent(ChannelEntity entity) {
        List<ChannelEntity> list = getAllOrg(null);
        for (int i = list.size() - 1; i >= 0; i--) {
            ChannelEntity other = list.get(i);
            if (sameLogin(other, entity)) {
                list.remove(i);
            } else {
                other.setCurrentLogin(false);
            }
        }
        entity.setCurrentLogin(true);
        list.add(entity);
        CacheUtils.setLoginChannel(new Gson().toJson(list));
    }

    /**
     * Whether the two are logins of the same account to the same organisation.
     */
    private static boolean sameLogin(ChannelEntity one, ChannelEntity other) {
        return one.getAccount().equals(other.getAccount()) && one.getChannelName().equals(other.getChannelName());
    }

    /**
     * Leaves the saved login: no login is current any more and the IM client logs out.
     */
    public static void signOut(Context context) {
        List<ChannelEntity> list = getAllOrg(context);
        for (ChannelEntity entity : list) {
            entity.setCurrentLogin(false);
        }
        CacheUtils.setLoginChannel(new Gson().toJson(list));
        IMSdkClient.getInstance().getImLoginClient().loginOut();
    }}
