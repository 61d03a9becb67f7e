/*
 * Drives Alice's single chat with Bob end to end under Robolectric. Each test starts a fresh
 * StubServer and a socket peer for user 10002, logs Alice in through ChatLogin and opens
 * ChatActivity from the intent the main screen queues. Bob then sends, retracts or reads messages,
 * and the test checks the activity's dataList, the views it shows, toasts, the intents it starts
 * or the messages stored on the server. Delivery is asynchronous, so most checks poll with waitFor
 * rather than asserting at once. Setup builds the server before the peer that connects to it, and
 * teardown closes activities, then the peer, then the server.
 */
package com.cydaza.im_component.UI.singelChat.activity;

import static com.cydaza.im_component.ChatTestSupport.file;
import static com.cydaza.im_component.ChatTestSupport.onServer;
import static com.cydaza.im_component.ChatTestSupport.pick;
import static com.cydaza.im_component.ChatTestSupport.pullDown;
import static com.cydaza.im_component.ChatTestSupport.shown;
import static com.cydaza.im_component.ChatTestSupport.type;
import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.FileDownloadActivity;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.LocalImageListActivity;
import com.cydaza.im_component.UI.UserChooseRevokeActivity;
import com.cydaza.im_component.UI.VideoActivity;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Alice's single chat with Bob (Bob on the stand-in server's socket). Tall enough that a few messages show. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Rebuilt before every test, so no messages or logins carry over between tests.
     */
    private StubServer server;
    /**
     * Bob's side of the chat; messages he sends are addressed to Alice as "10001".
     */
    private ChatPeer bob;

    @Before
    public void start() throws Exception {
        // The peer below needs this server's socket URL, so the server must be started first.
        server = StubServer.fromProjectFiles().start(0);
        bob = new ChatPeer(server.wsUrl(), "10002");
    }

    @After
    public void stop() throws Exception {
        // Open activities close first, then Bob's socket, and the server stops last, after nothing
        // is still talking to it.
        ChatTestSupport.closeAll();
        bob.close();
        server.stop();
    }

    private static ChatActivity open(IMMainActivity main, IMConversation conversation) {
        ChatActivity.startFromConversation(main, conversation);
        // getNextStartedActivity takes the intent that startFromConversation queued on the main
        // activity, and the chat is built from it.
        return ChatTestSupport.open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Alice, logged in, opens her chat with Bob from the conversation list. */
    private ChatActivity openChatWithBob() throws Exception {
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        // Going through the conversation list needs at least one message between them; tests with
        // no history use openChatFromContacts instead.
        return open(main, ChatLogin.conversation("Bob"));
    }

    /** Bob says hi, Alice opens their chat and answers with the text; her answer is sent. */
    private ChatActivity answerBob(String text) throws Exception {
        bob.text("10001", "hi Alice");
        ChatActivity chat = openChatWithBob();
        // The reply is typed only after Bob's message has loaded, so Alice's answer is always at
        // index 1.
        waitFor(() -> chat.dataList.size() == 1);
        type(chat, text);
        // Returns once the second entry reports send status 2; later steps such as retracting or
        // reading act on dataList.get(1).
        waitFor(() -> chat.dataList.size() == 2 && chat.dataList.get(1).getSendStatus() == 2);
        return chat;
    }

    /** Alice opens a chat with Bob from her contacts (no message between them yet). */
    private ChatActivity openChatFromContacts() throws Exception {
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        // Opening from contacts works without any history, so tests using it start from an empty
        // dataList.
        return open(main, ChatLogin.friend("Bob"));
    }

    @Test
    public void historyLoads() throws Exception {
        bob.text("10001", "hi Alice");
        bob.text("10001", "are you there?");
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "are you there?") != null);
        assertEquals("hi Alice", chat.dataList.get(0).getMsg());
    }

    @Test
    public void pullingDownLoadsOlderMessages() throws Exception {
        // Twelve messages m1..m12 are sent oldest first.
        for (int i = 1; i <= 12; i++) bob.text("10001", "m" + i);
        ChatActivity chat = openChatWithBob();
        // The first page holds 10 entries, m3..m12, with the newest shown.
        waitFor(() -> chat.dataList.size() == 10 && shown(chat, "m12") != null);
        pullDown(chat.listView);
        // Pulling down adds the 2 older ones, m1 and m2, in front, so index 0 becomes m1.
        waitFor(() -> chat.dataList.size() == 12);
        assertEquals("m1", chat.dataList.get(0).getMsg());
    }

    @Test
    public void textAndEmojiAreSentAndAnAnswerArrives() throws Exception {
        bob.text("10001", "hi Alice");
        ChatActivity chat = openChatWithBob();
        waitFor(() -> chat.dataList.size() == 1);
        // The text ends with a surrogate pair (one emoji), which must reach the server unchanged
        // for the lookup below to match it.
        type(chat, "hello Bob \uD83D\uDE00");
        waitFor(() -> !bob.pushed.isEmpty());
        // The stored copy must be addressed to Bob's id.
        assertEquals("10002", onServer(server, "hello Bob \uD83D\uDE00").get(0).to);
        bob.text("10001", "hi again");
        waitFor(() -> shown(chat, "hi again") != null);
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        ChatActivity chat = openChatFromContacts();
        // Only spaces are typed, so the text counts as empty once trimmed.
        type(chat, "   ");
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        // The chat came from contacts and held nothing, so an empty list shows nothing was added
        // locally.
        assertTrue(chat.dataList.isEmpty());
    }

    @Test
    public void aPictureIsSentAndOneArrives() throws Exception {
        ChatActivity chat = openChatFromContacts();
        // Picks an 80x60 PNG written to a file through the chat's picture entry.
        pick(chat, "图片", file(chat, "sea.png", ChatTestSupport.png(80, 60)));
        waitFor(() -> !onServer(server, "\"img\"").isEmpty());
        bob.send(4, "10001", ChatTestSupport.media(server, "img", "hill.png", ChatTestSupport.png(30, 90), ",\"size\":{\"width\":30,\"height\":90,\"original_width\":30,\"original_height\":90}"));
        // The received entry's height of 90 comes from the size object in Bob's message, so this
        // checks that it was read.
        waitFor(() -> chat.dataList.size() == 2 && chat.dataList.get(1).getHeight() == 90);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSent() throws Exception {
        ChatActivity chat = openChatFromContacts();
        // Hands the camera flow a 60x40 PNG as the taken photo.
        ChatTestSupport.shoot(chat, ChatTestSupport.png(60, 40));
        waitFor(() -> !onServer(server, "\"img\"").isEmpty());
        assertEquals("10002", onServer(server, "\"img\"").get(0).to);
    }

    @Test
    public void aPictureOpensInTheViewerWhoseAlbumListsTheChatsPictures() throws Exception {
        for (String name : new String[]{"a.png", "b.png"}) {
            bob.send(4, "10001", ChatTestSupport.media(server, "img", name, ChatTestSupport.png(40, 40), ",\"size\":{\"width\":40,\"height\":40}"));
        }
        ChatActivity chat = openChatWithBob();
        // With two pictures, findViewById returns the first image view in the list.
        waitFor(() -> chat.dataList.size() == 2 && chat.findViewById(R.id.image) != null);
        chat.findViewById(R.id.image).performClick();
        // Tapping a picture opens the viewer, whose album entry is then tapped by its text.
        waitFor(() -> Ui.find("相册") != null);
        Ui.tap("相册");
        Intent album = shadowOf(chat).getNextStartedActivity();
        LocalImageListActivity list = ChatTestSupport.open(LocalImageListActivity.class, album);
        RecyclerView grid = list.findViewById(R.id.rec_pic_and_video);
        // a month's heading and its two pictures
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // a picture ticked in the album is handed on to be forwarded; the action bar and its sheet show only when asked for
        assertFalse(list.findViewById(R.id.img_share).isShown());
        // The check boxes show only after select mode is switched on.
        Ui.tap(list.findViewById(R.id.txt_select));
        waitFor(() -> grid.findViewById(R.id.checkbox).isShown());
        grid.findViewById(R.id.checkbox).performClick();
        // The forward action stays hidden until the share button opens its sheet.
        assertFalse(list.findViewById(R.id.txt_aciton_forward).isShown());
        Ui.tap(list.findViewById(R.id.img_share));
        waitFor(() -> true);
        Ui.tap(list.findViewById(R.id.txt_aciton_forward));
        Intent forward = shadowOf(list).getNextStartedActivity();
        assertEquals(UserChooseRevokeActivity.class.getName(), forward.getComponent().getClassName());
        // The forward extra holds one message, the single ticked picture.
        assertEquals(1, ((List<?>) forward.getSerializableExtra("forward_mssage")).size());
    }

    @Test
    public void aFileIsSentAndAReceivedOneOpens() throws Exception {
        ChatActivity chat = openChatFromContacts();
        // Sends a small text file through the chat's file entry; the server copy is found by its
        // file name.
        pick(chat, "文件", file(chat, "notes.txt", "meeting notes".getBytes()));
        waitFor(() -> !onServer(server, "notes.txt").isEmpty());
        bob.send(4, "10001", ChatTestSupport.media(server, "file", "plan.pdf", "%PDF-1.4".getBytes(), ",\"size\":8"));
        waitFor(() -> shown(chat, "plan.pdf") != null);
        // The tap goes to the bubble of the row that holds the file name, not to the name's text
        // view.
        Ui.tap(Ui.row(shown(chat, "plan.pdf")).findViewById(R.id.bubble));
        FileDownloadActivity download = ChatTestSupport.open(FileDownloadActivity.class, shadowOf(chat).getNextStartedActivity());
        // the SDK fetched the file on arrival: it opens without a download
        assertTrue(download.findViewById(R.id.txt_open_file).isShown());
        download.findViewById(R.id.txt_open_file).performClick();
        // Opening the downloaded file starts a viewer intent whose MIME type is application/pdf.
        assertEquals("application/pdf", shadowOf(download).getNextStartedActivity().getType());
    }

    @Test
    public void aVoiceMessageIsRecordedAndSent() throws Exception {
        ChatActivity chat = openChatFromContacts();
        // the voice button swaps the text field for the hold-to-talk bar
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // Before the mode switch the hold-to-talk bar is hidden.
        assertFalse(speak.isShown());
        Ui.tap(chat.findViewById(R.id.btn_set_mode_voice));
        waitFor(() -> true);
        assertFalse(chat.findViewById(R.id.et_sendmessage).isShown());
        // A height above zero proves the bar was laid out and can be pressed.
        assertTrue(speak.isShown() && speak.getHeight() > 0);
        // Pressing the bar starts the recorder, which is what creates the file read below.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the recorder writes nothing here: the test gives the file it records into its bytes
        Field recording = chat.voiceRecorderView.getClass().getDeclaredField("file");
        recording.setAccessible(true);
        // Writes an AMR header into the recorder's private file so there is something to send.
        Files.write(((File) recording.get(chat.voiceRecorderView)).toPath(), "#!AMR\n".getBytes());
        // Moves the clock three seconds on, so the release below comes three seconds after the
        // press.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The release, stamped with the advanced uptime, ends the recording and sends it.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> !onServer(server, "\"audio\"").isEmpty());
        assertEquals("10002", onServer(server, "\"audio\"").get(0).to);
    }

    @Test
    public void aVoiceMessageArrivesAndPlays() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for a source; this gives every source
        // 3000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        bob.send(4, "10001", ChatTestSupport.media(server, "audio", "hi.amr", "#!AMR\n".getBytes(), ",\"length\":3"));
        ChatActivity chat = openChatWithBob();
        // The "3s" label comes from the "length":3 in Bob's message.
        waitFor(() -> shown(chat, "3s") != null);
        Ui.row(shown(chat, "3s")).findViewById(R.id.bubble).performClick();
        // myPlayer is private, so it is read by reflection to ask whether playback started.
        Field field = ChatActivity.class.getDeclaredField("myPlayer");
        field.setAccessible(true);
        MyPlayer player = (MyPlayer) field.get(chat);
        waitFor(player::isPlaying);
    }

    @Test
    public void aVoiceMessageTickedForForwardingIsRefused() throws Exception {
        bob.send(4, "10001", ChatTestSupport.media(server, "audio", "hi.amr", "#!AMR\n".getBytes(), ",\"length\":3"));
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "3s") != null);
        // A long press opens the message menu, and its "more" entry switches the chat into
        // multi-select.
        Ui.longPress(shown(chat, "3s"));
        Ui.tap(chat.getString(R.string.popup_msg_more));
        waitFor(() -> Ui.row(shown(chat, "3s")).findViewById(R.id.msg_rec_choose).isShown());
        // Ui.touch sends a press and release because the check box reacts to touch events, not to
        // performClick.
        Ui.touch(Ui.row(shown(chat, "3s")).findViewById(R.id.msg_rec_choose));
        waitFor(() -> true);
        chat.findViewById(R.id.img_transmit).performClick();
        // Forwarding with a voice message ticked shows the notice dialog instead.
        assertTrue(Ui.find(chat.getString(R.string.dialog_forward_notice_content)) != null);
        // The forward panel stays closed.
        assertFalse(chat.findViewById(R.id.rlayout_chat_forward).isShown());
    }

    @Test
    public void aVideoArrivesAndPlays() throws Exception {
        // An empty thumb is given, so the row still shows its play button without a preview
        // picture.
        bob.send(4, "10001", ChatTestSupport.media(server, "video", "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, ",\"length\":3,\"size\":8,\"thumb\":\"\""));
        ChatActivity chat = openChatWithBob();
        // Polls until the video row and its play button are shown.
        waitFor(() -> chat.findViewById(R.id.chatting_status_btn) != null);
        chat.findViewById(R.id.chatting_status_btn).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The viewer is given the video's URL, which keeps the .mp4 ending.
        assertTrue(play.getStringExtra("videoUrl").endsWith(".mp4"));
    }

    @Test
    public void ownMessageIsRetractedForBoth() throws Exception {
        // Alice's "oops" is at index 1 and has been sent.
        ChatActivity chat = answerBob("oops");
        Ui.longPress(shown(chat, "oops"));
        Ui.tap(chat.getString(R.string.popup_msg_revoke));
        // The retraction must be recorded both on the server's stored copy and on Alice's local
        // entry.
        waitFor(() -> onServer(server, "oops").get(0).retract == 1 && chat.dataList.get(1).getRetract() == 1);
        // Bob must also get a retract message pushed to him.
        waitFor(() -> bob.pushed.stream().anyMatch(m -> m.hasRetractMsg()));
    }

    @Test
    public void aTextTheyTakeBackIsShownRetracted() throws Exception {
        // Bob keeps the id of his message so he can retract exactly that one.
        long id = bob.text("10001", "take it back");
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "take it back") != null);
        bob.retract(12, "10001", id);
        // Once retracted, the text is no longer shown, while the entry at index 0 stays with
        // retract set to 1.
        waitFor(() -> shown(chat, "take it back") == null && chat.dataList.get(0).getRetract() == 1);
    }

    @Test
    public void aReadReceiptReachesTheSender() throws Exception {
        long id = bob.text("10001", "read me");
        // Only opening the chat is needed: Alice sends a receipt for Bob's message without reading
        // anything further.
        openChatWithBob();
        // The receipt must name Bob's message id and carry status 2.
        waitFor(() -> bob.pushed.stream().anyMatch(m -> m.hasReceiptMsg() && m.getReceiptMsg().getMsgId() == id && m.getReceiptMsg().getMsgStatus() == 2));
    }

    @Test
    public void theirReadReceiptMarksTheLatestSentMessageRead() throws Exception {
        ChatActivity chat = answerBob("seen this?");
        // Bob reports Alice's answer read by its message id.
        bob.read("10001", chat.dataList.get(1).getMsgid());
        // Read status 2 on Alice's entry shows the receipt was applied.
        waitFor(() -> chat.dataList.get(1).getRead() == 2);
    }

    @Test
    public void aReceivedTextIsCopied() throws Exception {
        bob.text("10001", "copy me");
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "copy me") != null);
        Ui.longPress(shown(chat, "copy me"));
        Ui.tap(chat.getString(R.string.popup_msg_copy));
        // The copy entry puts exactly the message text on the system clipboard.
        assertEquals("copy me", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void messagesTickedInMultiSelectAreDeleted() throws Exception {
        bob.text("10001", "drop");
        bob.text("10001", "keep");
        // The main activity is kept so the chat can be opened a second time below.
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        ChatActivity chat = open(main, ChatLogin.conversation("Bob"));
        waitFor(() -> shown(chat, "drop") != null);
        Ui.longPress(shown(chat, "drop"));
        Ui.tap(chat.getString(R.string.popup_msg_more));
        // After "more", each row shows a choose check box; the one in the row holding "drop" is
        // ticked.
        waitFor(() -> shown(chat, "drop") != null && Ui.row(shown(chat, "drop")).findViewById(R.id.msg_rec_choose).isShown());
        Ui.touch(Ui.row(shown(chat, "drop")).findViewById(R.id.msg_rec_choose));
        waitFor(() -> true);
        // Deletes the ticked messages.
        chat.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> shown(chat, "drop") == null);
        // Only "keep" is left.
        assertEquals(1, chat.dataList.size());
        // The input menu shows again once multi-select ends.
        assertTrue(chat.findViewById(R.id.input_menu).isShown());
        // gone for good: the chat opened again (from what this device keeps) shows it no more
        ChatActivity again = open(main, ChatLogin.conversation("Bob"));
        waitFor(() -> shown(again, "keep") != null);
        assertEquals(1, again.dataList.size());
    }

    @Test
    public void theirVoiceMessageOffersNoRetract() throws Exception {
        bob.send(4, "10001", ChatTestSupport.media(server, "audio", "hi.amr", "#!AMR\n".getBytes(), ",\"length\":3"));
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "3s") != null);
        Ui.longPress(shown(chat, "3s"));
        // A received voice message offers collect but no retract.
        assertTrue(Ui.find(chat.getString(R.string.popup_msg_collect)) != null);
        assertTrue(Ui.find(chat.getString(R.string.popup_msg_revoke)) == null);
    }

    @Test
    public void theViewerSavesThePictureOnTheShownPage() throws Exception {
        String[] names = {"a.png", "b.png"};
        for (String name : names) {
            // Each picture is uploaded first, and its URL goes into a hand-built image message,
            // used as both url and original_url.
            String url = ChatTestSupport.upload(server, name, ChatTestSupport.png(40, 40));
            bob.send(4, "10001", "{\"type\":\"img\",\"url\":\"" + url + "\",\"original_url\":\"" + url + "\",\"file_name\":\"" + name + "\",\"size\":{\"width\":40,\"height\":40}}");
        }
        ChatActivity chat = openChatWithBob();
        // The first picture in the list opens the viewer.
        waitFor(() -> chat.dataList.size() == 2 && chat.findViewById(R.id.image) != null);
        chat.findViewById(R.id.image).performClick();
        waitFor(() -> Ui.find("下载") != null);
        // the user swipes to the other picture, then saves it
        ViewPager pager = (ViewPager) ((ViewGroup) Ui.find("下载").getParent().getParent()).getChildAt(0);
        // Picks the other page: from page 0 it goes to 1, from 1 to 0.
        int page = 1 - pager.getCurrentItem();
        pager.setCurrentItem(page);
        Ui.tap("下载");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // The viewer saves pictures under this folder on external storage, named after the file.
        File saved = new File(Environment.getExternalStorageDirectory() + "/ci123/im_img/");
        // Only the picture on the shown page is saved; the other one must not be there.
        assertTrue(new File(saved, names[page]).exists());
        assertFalse(new File(saved, names[1 - page]).exists());
    }
}
