/*
 * Walks Alice's settings screens from the mine tab against a StubServer started for every test.
 * Each choice is checked by reopening its screen with tapAndOpen, which returns a new instance, so
 * assertions see stored state rather than the widget that was just tapped. Switches change through
 * flip() and choice marks are read through marked(). Effects outside the settings are checked by
 * opening a chat with Bob, through IMFileManageClient's chat-file size, and through the SDK block
 * list.
 */
package com.cydaza.im_component.UI;

import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static com.cydaza.im_component.MineScreens.next;
import static com.cydaza.im_component.MineScreens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.MineScreens;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.mine.AgreementActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.UI.mine.FeedbackActivity;
import com.cydaza.im_component.UI.mine.ServiceAgreementActivity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/** Alice's settings, from the mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        server.stop();
    }

    private SettingActivity openSettings() throws Exception {
        // Logs Alice in and opens the mine tab. next returns the screen that the setting tap
        // started.
        MineScreens.logIn(server, "13800000001", "alice-pw");
        MineFragment mine = MineScreens.mineTab();
        mine.getView().findViewById(R.id.txt_setting).performClick();
        return next(mine.getActivity());
    }

    /** A finger's tap on a switch (the settings act on taps only, not on switches set by code). */
    private static void flip(Activity screen, int id) {
        Switch view = screen.findViewById(id);
        view.setPressed(true);
        view.performClick();
        // Pressed state is cleared after the click, so every flip starts the same way.
        view.setPressed(false);
    }

    private static boolean checked(Activity screen, int id) {
        return ((Switch) screen.findViewById(id)).isChecked();
    }

    private static boolean marked(Activity screen, int id) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. A choice counts as marked
        // when it has one.
        return ((TextView) screen.findViewById(id)).getCompoundDrawables()[2] != null;
    }

    @Test
    public void noticeAndNormalChoicesAreKept() throws Exception {
        SettingActivity setting = openSettings();
        Activity notice = tapAndOpen(setting, R.id.txt_msg_notice);
        // Turns notice and its sound off, then the ring on app open. Reopening from settings must
        // show all three off while vibrate stays on.
        flip(notice, R.id.swi_msg_notice);
        flip(notice, R.id.swi_notice_voice);
        Activity onOpen = tapAndOpen(notice, R.id.txt_on_app_open);
        flip(onOpen, R.id.swi_app_open_ring);
        notice = tapAndOpen(setting, R.id.txt_msg_notice);
        assertFalse(checked(notice, R.id.swi_msg_notice));
        assertFalse(checked(notice, R.id.swi_notice_voice));
        onOpen = tapAndOpen(notice, R.id.txt_on_app_open);
        assertFalse(checked(onOpen, R.id.swi_app_open_ring));
        assertTrue(checked(onOpen, R.id.swi_app_open_vibrate));

        Activity normal = tapAndOpen(setting, R.id.txt_normal);
        Activity font = tapAndOpen(normal, R.id.txt_font_size);
        // After picking large, a reopened font screen marks only large.
        font.findViewById(R.id.txt_large).performClick();
        font = tapAndOpen(normal, R.id.txt_font_size);
        assertTrue(marked(font, R.id.txt_large));
        assertFalse(marked(font, R.id.txt_follow_system));
        // a chat opened now shows its texts in the large size, 18 sp
        ChatPeer bob = new ChatPeer(server.wsUrl(), "10002");
        bob.text("10001", "see you");
        bob.close();
        ChatActivity.startFromConversation(setting, ChatLogin.conversation("Bob"));
        Activity chat = next(setting);
        waitFor(() -> ChatTestSupport.shown(chat, "see you") != null);
        TextView text = (TextView) ChatTestSupport.shown(chat, "see you");
        // getTextSize is in pixels, so dividing by scaledDensity gives sp. For example, 36 px at
        // scaledDensity 2 is the expected 18 sp.
        assertEquals(18f, text.getTextSize() / chat.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        Activity language = tapAndOpen(normal, R.id.txt_language);
        language.findViewById(R.id.txt_english).performClick();
        // The English mark shows at once on the same screen instance.
        assertTrue(marked(language, R.id.txt_english));
        assertEquals(SetImgVideoActivity.class, tapAndOpen(normal, R.id.txt_img_video).getClass());
    }

    @Test
    public void theCacheIsClearedAndAChatsFilesAreDeleted() throws Exception {
        ChatPeer bob = new ChatPeer(server.wsUrl(), "10002");
        // Bob sends a type 4 message carrying the 8-byte file plan.pdf. The size field 8 is the
        // total the chat-file store must reach.
        bob.send(4, "10001", ChatTestSupport.media(server, "file", "plan.pdf", "%PDF-1.4".getBytes(), ",\"size\":8"));
        bob.close();
        SettingActivity setting = openSettings();
        // the file Bob sent while Alice was away is fetched into her chat files
        waitFor(() -> IMFileManageClient.getInstance().getChatFileSize() == 8);
        File cached = new File(setting.getCacheDir(), "page.html");
        // 2048 zero bytes in the cache directory should show as 2.00KB, because 2048 / 1024 = 2
        // shown with two decimals.
        Files.write(cached.toPath(), new byte[2048]);

        Activity cache = tapAndOpen(tapAndOpen(setting, R.id.txt_normal), R.id.txt_clear_cache);
        assertEquals("2.00KB", ((TextView) cache.findViewById(R.id.txt_cache_size)).getText().toString());
        assertEquals("8B", ((TextView) cache.findViewById(R.id.txt_chat_file_size)).getText().toString());
        // Clearing deletes the cached file, and the cache size then reads 0B.
        cache.findViewById(R.id.txt_clear).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) cache.findViewById(R.id.txt_cache_size)).getText().toString());

        Activity chatFiles = tapAndOpen(cache, R.id.txt_manage);
        ListView list = chatFiles.findViewById(R.id.list_clear);
        waitFor(() -> list.getChildCount() == 1);
        // The chat-file list holds one row, labelled with Bob's account id.
        assertEquals("10002", ((TextView) list.getChildAt(0).findViewById(R.id.txt_clear_name)).getText().toString());
        Ui.touch(list.getChildAt(0).findViewById(R.id.chk_btn));
        // Ticking the row's checkbox updates the delete label to show the count 1. Deleting then
        // empties the list and the stored chat-file size.
        waitFor(() -> "删除(1)".contentEquals(((TextView) chatFiles.findViewById(R.id.txt_delete)).getText()));
        chatFiles.findViewById(R.id.txt_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, IMFileManageClient.getInstance().getChatFileSize());
    }

    @Test
    public void blockedUsersAreListed() throws Exception {
        MineScreens.logIn(server, "13800000001", "alice-pw");
        AtomicBoolean blocked = new AtomicBoolean();
        // Carol is blocked through the SDK before the screen opens. onError leaves the flag unset,
        // so on failure the wait does not end.
        IMSdkClient.getInstance().getImFriendClient().addUserBlock(Collections.singletonList("10003"), 1, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                blocked.set(true);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(blocked::get);
        MineFragment mine = MineScreens.mineTab();
        mine.getView().findViewById(R.id.txt_black).performClick();
        UserBlockActivity list = next(mine.getActivity());

        ListView users = list.findViewById(R.id.list_user_block);
        waitFor(() -> users.getAdapter().getCount() == 1);
        // The adapter's item is the display name string itself.
        assertEquals("Carol", users.getAdapter().getItem(0));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementsAndFeedback() throws Exception {
        SettingActivity setting = openSettings();
        assertEquals("版本 1.0", ((TextView) setting.findViewById(R.id.txt_version)).getText().toString());

        Ui.tap(setting.findViewById(R.id.llayout_about));
        Activity about = next(setting);
        // The settings line shows the version with a Chinese prefix, while the about screen shows
        // it in English.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_version_info)).getText().toString());
        assertEquals(AgreementActivity.class, tapAndOpen(about, R.id.txt_im_agreement).getClass());
        assertEquals(ServiceAgreementActivity.class, tapAndOpen(about, R.id.txt_im_protection).getClass());
        assertEquals(FeedbackActivity.class, tapAndOpen(about, R.id.txt_complaint).getClass());
        // Help opens the feedback screen. Submitting it shows the success toast and finishes the
        // screen.
        Activity feedback = tapAndOpen(setting, R.id.txt_help);
        Ui.tap("提交");
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() throws Exception {
        SettingActivity setting = openSettings();
        // The logout confirmation is a view inside the settings layout, hidden until logout is
        // tapped. Idling the looper lets it show.
        View confirm = setting.findViewById(R.id.txt_pop_logout);
        assertFalse(confirm.isShown());
        Ui.tap(setting.findViewById(R.id.txt_logout));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isShown());
        // 取消 hides the confirmation again
        Ui.tap(setting.findViewById(R.id.txt_pop_cancel));
        assertFalse(confirm.isShown());
        Ui.tap(setting.findViewById(R.id.txt_logout));
        shadowOf(Looper.getMainLooper()).idle();

        Ui.tap(confirm);
        // Confirming logout starts LoginActivity and leaves no current login channel.
        Activity login = next(setting);

        assertEquals(LoginActivity.class, login.getClass());
        assertNull(LoginUtils.getCurrentLoginChannel());
        // the login screen offers the QR-code login
        assertEquals(QrcodeLoginActivity.class, tapAndOpen(login, R.id.login_more_devices).getClass());
    }
}
