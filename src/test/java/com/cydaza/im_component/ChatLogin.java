package com.cydaza.im_component;

import android.app.Application;
import android.content.Intent;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Logs a seeded user in as the start does with a saved login (LoginUtils.loginChannel) and opens
 * the main screen, which relays the SDK's messages to the chat screens; and finds the chats the
 * conversation list and the contact list open.
 */
public final class ChatLogin {
    private ChatLogin() {
    }

    public static IMMainActivity logIn(StubServer server, String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CISpManager.getInstance().init(app);
        LiveClient.getInstance().init(app);
        // A fresh install each test: the SDK's singletons outlive Robolectric's application, so
        // its clients and database are set up again on this one (LiveClient.init runs once a JVM).
        IMSdkClient.getInstance().init(app);
        ChannelEntity saved = savedLogin(server, phone, password);
        AtomicReference<String> result = new AtomicReference<>();
        LoginUtils.loginChannel(saved, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                result.set("ok");
            }

            @Override
            public void onError(int code, String msg) {
                result.set(code + ":" + msg);
            }
        });
        ChatTestSupport.waitFor(() -> result.get() != null);
        if (!"ok".equals(result.get())) throw new AssertionError(result.get());
        return ChatTestSupport.open(IMMainActivity.class, new Intent(app, IMMainActivity.class));
    }

    /** The saved login that the login screen leaves: the organisation as its search names it. */
    public static ChannelEntity savedLogin(StubServer server, String phone, String password) throws Exception {
        ChannelEntity saved = new ChannelEntity();
        saved.setAccount(phone);
        saved.setPwd(password);
        saved.setAppkey(server.store.appkey);
        saved.setChannel(server.store.channel);
        saved.setChannelName(server.store.orgName);
        saved.setSubOrgKey(server.store.subOrgKey);
        saved.setChannelHost("https://" + server.backendHost() + "/index.php/Common/login");
        saved.setSdkHost(server.sdkHost());
        saved.setChannelServiceID(new JSONArray().put(new JSONObject().put("appid", server.store.appid)
                .put("appkey", server.store.appkey).put("channel", server.store.channel)).toString());
        return saved;
    }

    /** The session with the named peer or group, as the conversation list has it. */
    public static IMConversation conversation(String name) {
        AtomicReference<IMConversation> found = new AtomicReference<>();
        ChatTestSupport.waitFor(() -> {
            AtomicReference<List<IMConversation>> sessions = new AtomicReference<>();
            IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 50, new IMConversationCallback() {
                @Override
                public void onSuccess(List<IMConversation> list) {
                    sessions.set(list);
                }

                @Override
                public void onError(int code, String msg) {
                    sessions.set(new ArrayList<>());
                }
            });
            ChatTestSupport.waitFor(() -> sessions.get() != null);
            sessions.get().stream().filter(c -> name.equals(c.getName())).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        return found.get();
    }

    /** A chat with a friend, as the contact list opens it (the friend turned into a conversation). */
    public static IMConversation friend(String nickname) {
        AtomicReference<List<IMFriend>> friends = new AtomicReference<>();
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(List<IMFriend> list) {
                friends.set(list);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        ChatTestSupport.waitFor(() -> friends.get() != null);
        return IMEntityUtils.FriendToConversation(friends.get().stream().filter(f -> nickname.equals(f.getNickname())).findFirst().get());
    }
}
