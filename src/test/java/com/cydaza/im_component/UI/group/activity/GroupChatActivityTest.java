/*
 * Drives the group chat screen through Robolectric against a fresh StubServer for each test, with
 * Bob connected as a ChatPeer socket to play the other member of group g100. Most tests seed the
 * group by having Bob send messages before Alice logs in and opens the group from the main
 * screen's conversation, so the history is already on the server when the screen loads. Assertions
 * read the rendered rows through shown, the activity's dataList, or what the server stored through
 * onServer. They use waitFor for loads and pushes that finish later. start() and stop() pair up,
 * so each test gets its own server and peer.
 */
package com.cydaza.im_component.UI.group.activity;

import static com.cydaza.im_component.ChatTestSupport.file;
import static com.cydaza.im_component.ChatTestSupport.onServer;
import static com.cydaza.im_component.ChatTestSupport.pick;
import static com.cydaza.im_component.ChatTestSupport.pullDown;
import static com.cydaza.im_component.ChatTestSupport.shown;
import static com.cydaza.im_component.ChatTestSupport.type;
import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.GroupSelectNoticeActivity;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.VideoActivity;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** The group chat (Project team: Alice, Bob, Carol) against the stand-in server. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    private StubServer server;
    /**
     * Bob's socket, connected as account 10002: it sends and retracts group messages and collects
     * in pushed what the server relays to him.
     */
    private ChatPeer bob;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        // Bob connects before any screen opens, so messages he sends in a test are stored before
        // Alice's history loads.
        bob = new ChatPeer(server.wsUrl(), "10002");
    }

    @After
    public void stop() throws Exception {
        // Teardown order is the screens first, then Bob's socket, then the server that both of
        // them talk to.
        ChatTestSupport.closeAll();
        bob.close();
        server.stop();
    }

    /**
     * Logs Alice in, asks the main screen to start the chat for the Project team conversation, and
     * builds the activity from the intent the main screen started. Tests that want history on
     * screen seed it before calling this.
     */
    private GroupChatActivity openGroup() throws Exception {
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        GroupChatActivity.startFromConversation(main, ChatLogin.conversation("Project team"));
        return ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private long groupText(String text) throws Exception {
        // Kind 8 with target g100 sends to the group, and an empty point means no member is
        // mentioned. The id returned is the one that retract takes later. The text goes into the
        // JSON as is, so callers pass plain words without quotes or backslashes.
        return bob.send(8, "g100", "{\"type\":\"txt\",\"msg\":\"" + text + "\",\"point\":\"\"}");
    }

    @Test
    public void historyLoadsUnderTheGroupNameAndMemberCount() throws Exception {
        groupText("welcome all");
        groupText("agenda attached");
        GroupChatActivity chat = openGroup();
        // The title joins the group name with its member count in brackets, so three members give
        // Project team(3).
        waitFor(() -> shown(chat, "agenda attached") != null && shown(chat, "Project team(3)") != null);
    }

    @Test
    public void aLongHistoryOpensAtItsNewestAndPullingDownLoadsOlder() throws Exception {
        // Seeds 25 messages, m1 to m25, oldest first.
        for (int i = 1; i <= 25; i++) groupText("m" + i);
        GroupChatActivity chat = openGroup();
        // The first page holds the ten newest messages, m16 to m25.
        waitFor(() -> chat.dataList.size() == 10 && shown(chat, "m25") != null);
        pullDown(chat.listView);
        // Pulling down prepends the next ten older messages, so the list grows to 20 and starts at
        // m6 (25 - 20 + 1).
        waitFor(() -> chat.dataList.size() == 20);
        assertEquals("m6", chat.dataList.get(0).getMsg());
    }

    @Test
    public void textAndEmojiGoToTheGroupAndAnAnswerArrives() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "welcome all") != null);
        // The emoji is a surrogate pair, and the server lookup with the full string below checks
        // that it arrived whole. A non-empty bob.pushed shows the message was relayed to the other
        // member.
        type(chat, "hello team \uD83D\uDE00");
        waitFor(() -> !onServer(server, "hello team \uD83D\uDE00").isEmpty() && !bob.pushed.isEmpty());
        // The stored message's to is the group id, not a member's account.
        assertEquals("g100", onServer(server, "hello team").get(0).to);
        // A reply sent after the screen is open must appear live, without reopening the chat.
        groupText("hi Alice");
        waitFor(() -> shown(chat, "hi Alice") != null);
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        // A lone space is refused with this toast, so the check sees the text with its whitespace
        // trimmed.
        type(chat, " ");
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberPickedAfterAtIsMentionedInTheMessage() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "welcome all") != null);
        EaseChatInputMenu input = chat.findViewById(R.id.input_menu);
        // Typing @ on its own makes the screen start the member picker for a result.
        input.getEditText().getText().append("@");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupSelectNoticeActivity.class.getName(), asked.intent.getComponent().getClassName());
        GroupSelectNoticeActivity picker = ChatTestSupport.open(GroupSelectNoticeActivity.class, asked.intent);
        waitFor(() -> shown(picker, "Carol") != null);
        Ui.tapItem("Carol");
        waitFor(picker::isFinishing);
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the chat here.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked nickname completes the typed @ and is followed by a space, giving "@Carol ".
        assertEquals("@Carol ", input.getEditText().getText().toString());
        input.getEditText().getText().append("see this");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !onServer(server, "see this").isEmpty());
        // The mention travels as Carol's account id 10003 in the point field of the message JSON.
        // The content itself is the assertion message.
        assertTrue(onServer(server, "see this").get(0).content, onServer(server, "see this").get(0).content.contains("\"point\":\"10003\""));
    }

    @Test
    public void aMentionIsDeletedAsAWhole() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "welcome all") != null);
        EaseChatInputMenu input = chat.findViewById(R.id.input_menu);
        input.getEditText().getText().append("hi ");
        input.getEditText().getText().append("@");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // Skips the picker and returns just the nickname and account_id extras that the chat reads
        // from the result.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("nickname", "Carol").putExtra("account_id", "10003"));
        assertEquals("hi @Carol ", input.getEditText().getText().toString());
        int end = input.getEditText().length();
        // Deleting only the trailing space removes the whole "@Carol " mention and leaves "hi ".
        input.getEditText().getText().delete(end - 1, end);
        assertEquals("hi ", input.getEditText().getText().toString());
        input.getEditText().getText().append("all");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !onServer(server, "hi all").isEmpty());
        // Once the mention is gone, point is sent empty.
        assertTrue(onServer(server, "hi all").get(0).content.contains("\"point\":\"\""));
    }

    @Test
    public void aLongPressOnASendersAvatarMentionsThem() throws Exception {
        groupText("ping me");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "ping me") != null);
        // A long press on the avatar in the row of Bob's message mentions its sender, without
        // going through the picker.
        Ui.row(shown(chat, "ping me")).findViewById(R.id.iv_userhead).performLongClick();
        EaseChatInputMenu input = chat.findViewById(R.id.input_menu);
        assertEquals("@Bob ", input.getEditText().getText().toString());
        input.getEditText().getText().append("pong");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !onServer(server, "pong").isEmpty());
        // 10002 is Bob's account, the same id his peer connected with.
        assertTrue(onServer(server, "pong").get(0).content.contains("\"point\":\"10002\""));
    }

    @Test
    public void aPictureGoesToTheGroup() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        // Chooses the attachment by its menu label and gives it a generated 50 by 50 PNG file.
        pick(chat, "图片", file(chat, "team.png", ChatTestSupport.png(50, 50)));
        // Image messages are matched by the quoted type name img in their stored content.
        waitFor(() -> !onServer(server, "\"img\"").isEmpty());
        assertEquals("g100", onServer(server, "\"img\"").get(0).to);
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToTheGroup() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        // shoot supplies a 60 by 40 PNG as the camera's result.
        ChatTestSupport.shoot(chat, ChatTestSupport.png(60, 40));
        waitFor(() -> !onServer(server, "\"img\"").isEmpty());
        assertEquals("g100", onServer(server, "\"img\"").get(0).to);
    }

    @Test
    public void aFileGoesToTheGroup() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        pick(chat, "文件", file(chat, "minutes.txt", "minutes".getBytes()));
        // The file name is what identifies the stored file message.
        waitFor(() -> !onServer(server, "minutes.txt").isEmpty());
        assertEquals("g100", onServer(server, "minutes.txt").get(0).to);
    }

    @Test
    public void aVoiceMessageGoesToTheGroup() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        Ui.tap(chat.findViewById(R.id.btn_set_mode_voice));
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // The down event on the speak button starts recording.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the recorder writes nothing here: the test gives the file it records into its bytes
        Field recording = chat.voiceRecorderView.getClass().getDeclaredField("file");
        recording.setAccessible(true);
        Files.write(((File) recording.get(chat.voiceRecorderView)).toPath(), "#!AMR\n".getBytes());
        // Moving the clock two seconds between the down and up events gives the recording a
        // duration. The up event takes its time from the moved clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> !onServer(server, "\"audio\"").isEmpty());
        assertEquals("g100", onServer(server, "\"audio\"").get(0).to);
    }

    @Test
    public void aVideoFromAMemberPlays() throws Exception {
        // Uploads a small file named team.mp4 and gets back its URL on the server.
        String url = ChatTestSupport.upload(server, "team.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Bob's video message carries that URL, a length of 2, a size of 8 (the eight uploaded
        // bytes) and an empty thumbnail.
        bob.send(8, "g100", "{\"type\":\"video\",\"url\":\"" + url + "\",\"file_name\":\"team.mp4\",\"length\":2,\"size\":8,\"thumb\":\"\"}");
        GroupChatActivity chat = openGroup();
        // The play button exists only after the video row has been rendered.
        waitFor(() -> chat.findViewById(R.id.chatting_status_btn) != null);
        chat.findViewById(R.id.chatting_status_btn).performClick();
        // Tapping play hands the video to VideoActivity.
        assertEquals(VideoActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingTheGroupClearsItsUnreadCount() throws Exception {
        groupText("one");
        groupText("two");
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        IMConversation group = ChatLogin.conversation("Project team");
        // Bob's two texts are counted as unread on the conversation before the chat opens.
        assertEquals(2, group.getUnread_num());
        GroupChatActivity.startFromConversation(main, group);
        GroupChatActivity chat = ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> shown(chat, "two") != null);
        // Showing the history resets the same conversation's count to 0.
        waitFor(() -> ChatLogin.conversation("Project team").getUnread_num() == 0);
    }

    @Test
    public void ownMessageIsRetractedForTheMembers() throws Exception {
        groupText("welcome all");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "welcome all") != null);
        type(chat, "wrong group");
        // Waits for both the server's copy and the last list entry reaching send status 2 before
        // the message is long-pressed.
        waitFor(() -> !onServer(server, "wrong group").isEmpty() && chat.dataList.get(chat.dataList.size() - 1).getSendStatus() == 2);
        Ui.longPress(shown(chat, "wrong group"));
        Ui.tap(chat.getString(R.string.popup_msg_revoke));
        // Revoking sets retract to 1 on the server's copy and pushes a retract message to Bob.
        waitFor(() -> onServer(server, "wrong group").get(0).retract == 1);
        waitFor(() -> bob.pushed.stream().anyMatch(m -> m.hasRetractMsg()));
    }

    @Test
    public void aTextAMemberTakesBackIsShownRetracted() throws Exception {
        long id = groupText("take it back");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "take it back") != null);
        // Bob retracts with kind 13, using the id that groupText returned.
        bob.retract(13, "g100", id);
        // The text leaves the screen, while its entry stays first in the list with retract set to
        // 1.
        waitFor(() -> shown(chat, "take it back") == null && chat.dataList.get(0).getRetract() == 1);
    }

    @Test
    public void aMembersTextIsCopied() throws Exception {
        groupText("copy this");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "copy this") != null);
        Ui.longPress(shown(chat, "copy this"));
        Ui.tap(chat.getString(R.string.popup_msg_copy));
        assertEquals("copy this", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void messagesPickedInMultiSelectAreDeleted() throws Exception {
        groupText("keep");
        groupText("drop");
        GroupChatActivity chat = openGroup();
        waitFor(() -> shown(chat, "drop") != null);
        Ui.longPress(shown(chat, "drop"));
        Ui.tap(chat.getString(R.string.popup_msg_more));
        // The more option puts the rows into multi-select, and each row then shows its choose box.
        waitFor(() -> shown(chat, "drop") != null && Ui.row(shown(chat, "drop")).findViewById(R.id.msg_rec_choose).isShown());
        Ui.touch(Ui.row(shown(chat, "drop")).findViewById(R.id.msg_rec_choose));
        waitFor(() -> true);
        chat.findViewById(R.id.btn_delete).performClick();
        // Only the ticked row is deleted, and keep stays on screen.
        waitFor(() -> shown(chat, "drop") == null && shown(chat, "keep") != null);
    }
}
