/*
 * Drives the start-up screens under Robolectric against one StubServer that is shared by the whole
 * class. Seeded peers send messages or signals over the server's WebSocket. Then logIn fills
 * LoginActivity, clicks login, waits for the IMMainActivity intent and builds that screen, keeping
 * its controller in shown. Assertions read the conversation ListView through item, row and unread,
 * and cross-check it with the server through sessionsOnServer. SDK callbacks land in string slots
 * through answer, and the waits poll those slots. The server and the SDK singletons live across
 * tests, so each test that checks a list logs in again as the account it inspects.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupVideoActivity;
import com.cydaza.im_component.UI.index.ConversationFragment;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.Peer;
import com.cydaza.im_component.Screens;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.jpush.MyMessageReceiver;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.MessageProtocol.OrderMessage;
import com.cydaza.imsdk.moudule.im.client.IMConversationClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start's jobs against the stand-in server: log in, the conversation list, organisations, the kick. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Organisation name that fill types into the channel field for every login in this class.
     */
    private static final String ORG = "Sample Org";
    /**
     * Started once before any test and stopped after all of them, so messages sent in one test
     * stay on the server for later ones.
     */
    private static StubServer server;
    /** the main screen that logIn showed last */
    private static ActivityController<IMMainActivity> shown;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        server.openOrgGateway(10000);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Runs after the last test, so the server stays up for every test in the class.
        server.stop();
    }

    @Test
    public void aSeededUserLogsInAndSeesTheConversationsWithTheirUnreadCounts() throws Exception {
        // Bob (account 10002) sends two messages to 10001 and disconnects before Alice logs in, so
        // the count of 2 must come from the sessions the server already holds when she logs in.
        Peer bob = new Peer(server.wsUrl(), "10002");
        bob.send("10001", "hi Alice");
        bob.send("10001", "are you there?");
        bob.close();

        IMMainActivity main = logIn("13800000001", "alice-pw");

        // The list fills after login, so this polls until Bob's row shows the text "2".
        Screens.waitFor(() -> "2".equals(unread(conversations(main), "Bob")));
    }

    @Test
    public void theLauncherGoesStraightOnToTheMainScreenWithASavedLogin() {
        // Logging in once and finishing the main screen leaves a saved login behind for the
        // launcher built next.
        logIn("13800000001", "alice-pw").finish();

        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity on the
        // next line then takes it for the class check.
        Screens.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(IMMainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPasswordGetsTheLoginScreensMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A full account and organisation but an empty password; the click must be refused with a
        // toast and no started activity.
        fill(login, "13800000001", "");

        login.findViewById(R.id.btn_login).performClick();

        // Exact toast text of the login screen for incomplete input; changing that text on the
        // screen breaks this assertion.
        assertEquals("请输入完整用户信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theDrawerShowsAnotherOrganisationsUnreadCountAndSwitchingToItReloads() throws Exception {
        // Alice sends to Carol (10003) while Carol is offline, and Carol's login is finished
        // before Bob's, so Bob's organisation drawer lists Carol's entry with one unread message.
        Peer alice = new Peer(server.wsUrl(), "10001");
        alice.send("10003", "for Carol only");
        alice.close();
        logIn("13800000003", "carol-pw").finish();
        IMMainActivity main = logIn("13800000002", "bob-pw");
        ListView organs = main.findViewById(R.id.lv_my_organ);
        // The loop stops at the first drawer entry whose account is Carol's phone, so that entry
        // has to be present.
        int carol = 0;
        while (!((ChannelEntity) organs.getAdapter().getItem(carol)).getAccount().equals("13800000003")) carol++;
        // A final copy of carol so that the lambda below can capture it.
        int row = carol;
        // getView with a null convertView inflates a new row each poll, so it reads the adapter's
        // current count for Carol and not a row drawn earlier.
        Screens.waitFor(() -> "1".equals(((TextView) organs.getAdapter().getView(row, null, organs).findViewById(R.id.tv_unread_num)).getText().toString()));
        // a saved password that no longer holds: the switch fails, and the screen is usable again
        ChannelEntity saved = (ChannelEntity) organs.getAdapter().getItem(carol);
        // Changing the saved entry in place makes the next switch log in with a wrong password.
        saved.setPwd("old-pw");
        // The toast count taken before the click lets the wait notice the failure toast even after
        // toasts from earlier tests.
        int toasts = ShadowToast.shownToastCount();
        organs.getAdapter().getView(carol, null, organs).performClick();
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // After the failed switch the loading overlay must be hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.layout_loading).getVisibility());
        // and Bob's login still holds: the meeting list is asked of his back end
        String[] rooms = new String[1];
        // A room list request that needs a logged-in session; answer stores "ok" in rooms[0] on
        // success, or the error message.
        LiveClient.getInstance().getRoomList("1", "1", "1", "", answer(rooms, 0));
        Screens.waitFor(() -> rooms[0] != null);
        assertEquals("ok", rooms[0]);
        // Restoring the right password makes the second click below switch for real.
        saved.setPwd("carol-pw");

        organs.getAdapter().getView(carol, null, organs).performClick();

        // After the switch the list shows Carol's conversations, where Alice's message counts 1.
        Screens.waitFor(() -> "1".equals(unread(conversations(main), "Alice")));
    }

    @Test
    public void aMessageFromAnotherUserShowsUpWithItsUnreadCount() throws Exception {
        // Carol is logged in before Bob sends, so the count has to reach the list through the live
        // connection.
        IMMainActivity main = logIn("13800000003", "carol-pw");
        Peer bob = new Peer(server.wsUrl(), "10002");

        bob.send("10003", "news for Carol");

        Screens.waitFor(() -> "1".equals(unread(conversations(main), "Bob")));
        bob.close();
    }

    @Test
    public void aChatReadFromTheListStaysReadWhenTheListReloads() throws Exception {
        // Bob leaves two unread messages for Erin (10005) before she logs in.
        Peer bob = new Peer(server.wsUrl(), "10002");
        bob.send("10005", "hi Erin");
        bob.send("10005", "read me");
        bob.close();
        IMMainActivity main = logIn("13800000005", "erin-pw");
        ListView list = conversations(main);
        Screens.waitFor(() -> "2".equals(unread(list, "Bob")));

        // Tapping Bob's row makes the main screen start a chat; pausing and stopping shown puts
        // the main screen in the background as the chat opens.
        Ui.tapItem("Bob");
        shown.pause().stop();
        // The chat screen is built from the intent that the main screen started.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> Ui.find(chat.getWindow().getDecorView(), "read me") != null);
        // Waits until the server itself lists Bob's session with 0 unread, so opening the chat has
        // marked it read there.
        Screens.waitFor(() -> sessionsOnServer().stream().anyMatch(s -> s.getName().equals("Bob") && s.getUnread_num() == 0));
        // The current item object is kept so that the wait below can tell, by reference, when the
        // list holds reloaded objects.
        IMConversation tapped = item(list, "Bob");
        chat.finish();
        // Bringing the main screen back to the front is what reloads the list under test.
        shown.restart().resume();

        // The comparison is by reference: a new object for Bob means the list was reloaded, and
        // its count must still be 0.
        Screens.waitFor(() -> item(list, "Bob") != tapped);
        assertEquals("0", unread(list, "Bob"));
    }

    @Test
    public void aSecondLoginElsewhereReturnsToTheLoginScreen() throws Exception {
        // Dan (10004) logs in; a second connection as the same account must bring up an
        // AlertDialog on his main screen.
        IMMainActivity main = logIn("13800000004", "dan-pw");

        Peer elsewhere = new Peer(server.wsUrl(), "10004");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the dialog must start LoginActivity.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        elsewhere.close();
    }

    @Test
    public void pinnedAndMutedRowsShowSoAndTheirSwipeActionsReachTheServer() throws Exception {
        // Alice (10001) and Carol (10003) each leave one message for Bob before he logs in, so two
        // conversations are unread.
        for (String from : new String[]{"10001", "10003"}) {
            Peer peer = new Peer(server.wsUrl(), from);
            peer.send("10002", "for Bob");
            peer.close();
        }
        IMMainActivity main = logIn("13800000002", "bob-pw");
        Screens.waitFor(() -> "1".equals(unread(conversations(main), "Carol")));
        // tabUnread reads the tab bar's count for the conversations tab; two unread conversations
        // give 2.
        Screens.waitFor(() -> tabUnread(main) == 2);
        // Pins Alice's conversation and mutes Carol's through the SDK directly; the wait needs
        // both slots set, whether with "ok" or with an error message.
        IMConversationClient client = IMSdkClient.getInstance().getImConversationClient();
        String[] done = new String[2];
        client.topping(ChatType.SINGLE_CHAT, "10001", 1, answer(done, 0));
        client.disturb(ChatType.SINGLE_CHAT, "10003", 1, answer(done, 1));
        Screens.waitFor(() -> done[0] != null && done[1] != null);
        // The first fragment is cast to ConversationFragment, and each poll calls initData to
        // reload until the list carries both flags from the server.
        ConversationFragment tab = (ConversationFragment) main.getSupportFragmentManager().getFragments().get(0);
        ListView list = conversations(main);
        Screens.waitFor(() -> {
            tab.initData();
            return "1".equals(item(list, "Alice").getIsTopping()) && "1".equals(item(list, "Carol").getDisturb());
        });
        // A pinned row is drawn with conversation_top_color as its background.
        assertEquals(main.getColor(R.color.conversation_top_color), ((ColorDrawable) row(list, "Alice").getBackground()).getColor());
        // The muted conversation no longer counts toward the tab, so the badge drops from 2 to 1.
        assertEquals(1, tabUnread(main));
        // About a second spent in waitFor lets pending list updates run before the drawn rows are
        // read.
        long settled = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > settled);
        // the list binds Carol's row again in a view that showed a count: the dot shows, the count not
        View carol = Ui.row(Ui.find(list, "Carol"));
        assertEquals(View.VISIBLE, carol.findViewById(R.id.unread_dis_msg_number).getVisibility());
        assertNotEquals(View.VISIBLE, carol.findViewById(R.id.unread_msg_number).getVisibility());

        // chat_list_note marks Carol's conversation read; the count of rows is taken before
        // Alice's row is deleted.
        row(list, "Carol").findViewById(R.id.chat_list_note).performClick();
        int rows = list.getAdapter().getCount();
        row(list, "Alice").findViewById(R.id.chat_list_delete).performClick();
        // the adapter drops the row on the thread that answers and refreshes on the main thread:
        // the list is laid out again only once the row is gone
        for (long end = System.currentTimeMillis() + 20000; list.getAdapter().getCount() == rows && System.currentTimeMillis() < end; ) {
            // Sleeps in 20 ms steps until the adapter's count falls below rows, or until 20 s
            // pass, without idling the main looper, so the refresh posted to the main thread
            // waits.
            Thread.sleep(20);
        }
        // Once the main looper runs, Alice's row must be gone and Carol's item must hold 0 unread.
        Screens.waitFor(() -> row(list, "Alice") == null && item(list, "Carol").getUnread_num() == 0);
        // The server must agree: no session named Alice remains, and Carol's session is read.
        for (IMConversation session : sessionsOnServer()) {
            assertNotEquals("Alice", session.getName());
            if (session.getName().equals("Carol")) assertEquals(0, session.getUnread_num());
        }
    }

    @Test
    public void markingAGroupRowReadLeavesTheOtherConversationsUnread() throws Exception {
        // Carol posts a text to group g100, and the peer closes at the end of the try.
        try (ChatPeer carol = new ChatPeer(server.wsUrl(), "10003")) {
            carol.send(8, "g100", "{\"type\":\"txt\",\"msg\":\"for the team\"}");
        }
        Peer dan = new Peer(server.wsUrl(), "10004");
        dan.send("10001", "for Alice");
        dan.close();
        IMMainActivity main = logIn("13800000001", "alice-pw");
        ListView list = conversations(main);
        // Both the group and Dan's direct conversation must show 1 before the group is marked
        // read.
        Screens.waitFor(() -> "1".equals(unread(list, "Project team")) && "1".equals(unread(list, "Dan")));

        row(list, "Project team").findViewById(R.id.chat_list_note).performClick();

        Screens.waitFor(() -> item(list, "Project team").getUnread_num() == 0);
        // On the server only the group session is reset; Dan's conversation still counts 1.
        for (IMConversation session : sessionsOnServer()) {
            if (session.getName().equals("Project team")) assertEquals(0, session.getUnread_num());
            if (session.getName().equals("Dan")) assertEquals(1, session.getUnread_num());
        }
    }

    @Test
    public void aPushNotificationOpensTheChatWithItsSender() {
        logIn("13800000001", "alice-pw");
        Application app = RuntimeEnvironment.getApplication();
        // The app's only listed process has IMPORTANCE_CACHED, so the receiver sees the app as in
        // the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));

        // Push extras for a single chat whose sender account is 10002, with title Bob.
        new MyMessageReceiver().onReceive(app, new Intent().putExtra("title", "Bob").putExtra("message", "hi Alice")
                .putExtra("extra", "{\"send_account_id\":\"10002\"}").putExtra("content_type", "single"));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Screens.waitFor(() -> shadowOf(notifications).size() == 1);
        // The intent saved in the notification's PendingIntent is what a tap would start.
        Intent opened = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        // The chat screen that the notification opens shows the sender's name.
        Screens.waitFor(() -> Ui.find(chat.getWindow().getDecorView(), "Bob") != null);
        chat.finish();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void callSignalsReachTheCallScreensAsTheyReadThem() throws Exception {
        // The call SDK's server property is set to the backend host's /zego path before login, so
        // the call screen connects to this server.
        System.setProperty("zego.server", "wss://" + server.backendHost() + "/zego");
        IMMainActivity main = logIn("13800000001", "alice-pw");
        // Bob starts the group's call, naming Alice: the server keeps its room and the group hears signal 6
        JsonObject room = postAs("10002", "live/room/createRoom", "type", "3", "quick_start", "1", "is_pmi", "0",
                "group_info", "g100", "member_info", "[\"10001\"]");
        // Signal 6 is sent to group g100 and names 10001 as the called user.
        Peer bob = new Peer(server.wsUrl(), "10002");
        bob.signal(6, OrderCommand.newBuilder().addCallUser("10001").setGroup("g100").build(), "g100");

        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent called = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupVideoActivity.class.getName(), called.getComponent().getClassName());
        // The call screen must get the room id that the server returned when Bob created the room.
        assertEquals(room.get("zego_room_id").getAsString(), called.getStringExtra("zego_room_id"));
        assertEquals("Bob", ((IMGroupMember) called.getSerializableExtra("host_user")).getNickname());
        // Bob is passed as the host, and Alice is the first selected member.
        assertEquals("10001", ((List<IMGroupMember>) called.getSerializableExtra("select_account_id")).get(0).getAccount_id());
        GroupVideoActivity video = Robolectric.buildActivity(GroupVideoActivity.class, called).setup().get();
        Screens.waitFor(() -> video.findViewById(R.id.video_caller_accept) != null);
        video.findViewById(R.id.video_caller_accept).performClick();
        // Waits until LiveSession.field reads the screen's pubSuccess as Boolean TRUE after
        // accepting.
        Screens.waitFor(() -> Boolean.TRUE.equals(LiveSession.field(video, "pubSuccess")));

        // a meeting's signal reaches the meeting screen as the bytes it parses
        bob.signal(12, OrderCommand.newBuilder().setRoom("r1").build(), "10001");
        // Signal 12 addressed to 10001 must be broadcast with its message bytes under the extra
        // key "singnal", and parsing them must give back room r1.
        Screens.waitFor(() -> meetingSignal() != null);
        assertEquals("r1", OrderMessage.parseFrom(meetingSignal().getByteArrayExtra("singnal")).getOrderCommand().getRoom());
        bob.close();
        video.finish();
    }

    /** The logged-in user's sessions as the server lists them now. */
    private static List<IMConversation> sessionsOnServer() {
        // A list serves as a holder the callback can fill; onError adds nothing, so an error does
        // not end the wait.
        List<List<IMConversation>> fromServer = new ArrayList<>();
        IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 100, new IMConversationCallback() {
            @Override
            public void onSuccess(List<IMConversation> sessions) {
                fromServer.add(sessions);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        Screens.waitFor(() -> !fromServer.isEmpty());
        // The first answer delivered by the callback.
        return fromServer.get(0);
    }

    /**
     * The first broadcast Robolectric recorded with the meeting signal action, or null if none was
     * sent.
     */
    private static Intent meetingSignal() {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("intent.action.meeting.singnal".equals(sent.getAction())) return sent;
        }
        return null;
    }

    /** A live API call made by another seeded user; its "data". */
    private static JsonObject postAs(String account, String path, String... kv) throws Exception {
        // Logs in over HTTPS through loginByAccountId, takes the token from the response's data,
        // then posts it with the given fields to path plus ".json".
        OkHttpClient http = new OkHttpClient();
        String base = "https://" + server.backendHost() + "/main.php/";
        Request login = new Request.Builder().url(base + "im/login/loginByAccountId.json")
                .post(new FormBody.Builder().add("account_id", account).build()).build();
        FormBody.Builder form = new FormBody.Builder();
        try (Response r = http.newCall(login).execute()) {
            form.add("token", JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        }
        // kv holds keys and values in turn: ten strings give five fields, and an odd count throws
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = http.newCall(new Request.Builder().url(base + path + ".json").post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Records the outcome in done[index]: "ok" on success, the message on error, so a null message
     * leaves the slot null.
     */
    private static ResultListener answer(String[] done, int index) {
        return new ResultListener() {
            @Override
            public void onSuccess(String data) {
                done[index] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                done[index] = msg;
            }
        };
    }

    private static IMMainActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, account, password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login screen to start its next activity, which must be the main screen.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IMMainActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept in shown so that tests can pause and resume the main screen.
        return (shown = Robolectric.buildActivity(IMMainActivity.class, next).setup()).get();
    }

    private static void fill(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edt_channel)).setText(ORG);
        ((EditText) login.findViewById(R.id.edt_account)).setText(account);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
    }

    private static ListView conversations(IMMainActivity main) {
        // The conversation list appears only once its fragment has laid out, so this waits for it.
        Screens.waitFor(() -> main.findViewById(R.id.list_conversation) != null);
        return main.findViewById(R.id.list_conversation);
    }

    /** The named conversation in the list, or null. */
    private static IMConversation item(ListView list, String name) {
        // A linear scan that returns the first adapter item whose name matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            IMConversation conversation = (IMConversation) list.getAdapter().getItem(i);
            if (name.equals(conversation.getName())) return conversation;
        }
        return null;
    }

    /** The row of the named conversation, or null. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Inflates a fresh view for each position and matches on the name TextView, so the
            // result shows the adapter's current binding.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) return row;
        }
        return null;
    }

    /** The count over the conversations tab (the tab bar draws it). */
    @SuppressWarnings("unchecked")
    private static int tabUnread(IMMainActivity main) {
        // Reads the tab bar's unread map by field name; key 0 is the conversations tab, and a
        // missing key counts as 0.
        return ((Map<Integer, Integer>) LiveSession.field(main.findViewById(R.id.bbl), "unread")).getOrDefault(0, 0);
    }

    /** The unread count that the row of the named conversation shows, or null without such a row. */
    private static String unread(ListView list, String name) {
        View row = row(list, name);
        if (row == null) return null;
        TextView count = row.findViewById(R.id.unread_msg_number);
        // A hidden count reads "0", so a row that shows only the muted dot also reads "0".
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }
}
