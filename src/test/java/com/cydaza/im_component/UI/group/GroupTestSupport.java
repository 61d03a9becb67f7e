/*
 * Provides static helpers shared by the group tests. login brings the SDK up as one fixture
 * account: it initialises storage and the live client, points the HTTP client at the server, and
 * posts the login form to get the account id and token. It then configures the live client, logs
 * out any earlier session, and logs in again. The three readers wrap callback-based SDK calls into
 * blocking calls by filling an AtomicReference and polling it with waitFor. They act as whoever is
 * logged in, so tests call login first.
 */
package com.cydaza.im_component.UI.group;

import static org.junit.Assert.assertEquals;
import static com.cydaza.im_component.UI.StubSession.await;
import static com.cydaza.im_component.UI.StubSession.waitFor;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the group-screen tests: logins as the start makes them, the SDK's answers. */
final class GroupTestSupport {
    /**
     * The fixture accounts log in with these phone numbers, which are also the keys of PASSWORDS.
     */
    static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003", DAN = "13800000004";
    /**
     * An account missing from this map would send a null password in the login form.
     */
    private static final Map<String, String> PASSWORDS = Map.of(ALICE, "alice-pw", BOB, "bob-pw", CAROL, "carol-pw", DAN, "dan-pw");

    private GroupTestSupport() {
    }

    /**
     * Logs the phone's account in to the stand-in server's organisation as the start's login does
     * (LoginUtils.loginChannel): the OA login gives the account id and token, then the live and IM logins.
     */
    static void login(StubServer server, String phone) throws Exception {
        // what the start's Application sets going
        CISpManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The live client is initialised with the test application before it is configured below.
        LiveClient live = LiveClient.getInstance();
        live.init(RuntimeEnvironment.getApplication());
        // The backend's base URL is built from the server's host over https, and both the HTTP
        // client and the live proxy URL derive from it.
        String backend = "https://" + server.backendHost();
        HttpUtils.getInstance().setHost(backend + "/index.php/");
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", PASSWORDS.get(phone));
        form.put("sub_org_key", server.store.subOrgKey);
        // The login POST sends the phone, its password and the server's sub-org key. The JSON
        // answer provides the account_id and token used below.
        JSONObject user = new JSONObject(await(cb -> HttpUtils.getInstance().request("Common/login", "post", form, cb)));
        // The service id is a one-element JSON array holding the appid, appkey and channel from
        // the server's store.
        String serviceId = new JSONArray().put(new JSONObject().put("appid", server.store.appid)
                .put("appkey", server.store.appkey).put("channel", server.store.channel)).toString();
        live.updateHost(backend + "/index.php/Proxy/proxy?url=/");
        live.setServiceID(serviceId, user.getString("token"));
        // Both sessions are logged out before the new login, so a previous test account's session
        // cannot remain when the tests switch users.
        live.loginOut();
        IMSdkClient.getInstance().getImLoginClient().loginOut();
        await(cb -> live.login(user.getString("account_id"), cb));
        // Confirms that the IM client now reports the account the backend returned.
        assertEquals(user.getString("account_id"), IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAccount_id());
    }

    /** The logged-in user's groups, from the server. */
    static List<IMGroup> joinedGroups() throws Exception {
        // Unlike the other readers, onError stores an empty list, so a failed fetch still ends the
        // wait and reads as being in no groups.
        AtomicReference<List<IMGroup>> out = new AtomicReference<>();
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            // The list is copied, so later changes the SDK makes to its own list do not reach the
            // caller.
            @Override public void onSuccess(List<IMGroup> list) { out.set(new ArrayList<>(list)); }
            @Override public void onError(int code, String msg) { out.set(new ArrayList<>()); }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** The group as the logged-in user sees it (role included), from the server. */
    static IMGroup group(String gid) throws Exception {
        AtomicReference<IMGroup> out = new AtomicReference<>();
        // Only success fills the reference, so an error leaves it null and the wait does not end
        // on it.
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(gid, new IMGroupCallback() {
            @Override public void onSuccess(IMGroup group) { out.set(group); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** The group's members, from the server. */
    static List<IMGroupMember> members(String gid) throws Exception {
        AtomicReference<List<IMGroupMember>> out = new AtomicReference<>();
        // As in group, an error leaves the reference null. Success returns the list the SDK passed
        // in, without a copy.
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(gid, new IMGroupMembersCallback() {
            @Override public void onSuccess(List<IMGroupMember> list) { out.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }
}
