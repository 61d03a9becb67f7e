/*
 * Drives UserInfoActivity and FriendInfoActivity for Alice's friend Bob (account 10002) against a
 * StubServer started through StubSession. Each UI action is checked on screen and also by its
 * effect, either on the local IMFriend row or on the server's block list. The single test builds
 * Bob's conversation from the friend list that bob() fetches, and opens every screen through
 * open(), which passes that conversation as the "conversation" extra. The server is stopped in
 * finally, so a failed assertion still releases it.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A friend's profile (block and unblock) and the chat's friend info (clear the history, mute and pin, report, the profile again). */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoTest {

    @Test
    public void blockAFriendClearTheHistoryAndMuteAndPin() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            IMConversation bob = IMEntityUtils.FriendToConversation(bob());

            UserInfoActivity profile = open(UserInfoActivity.class, bob);
            assertEquals("Bob Wang", ((TextView) profile.findViewById(R.id.txt_user_name)).getText().toString());
            CompoundButton block = profile.findViewById(R.id.switch_blacklist);
            assertFalse(block.isChecked());
            // Runs pending main-looper work so the profile's startup tasks finish before the tap.
            // The switch is marked pressed as a finger would leave it.
            shadowOf(getMainLooper()).idle();
            block.setPressed(true);
            Ui.tap(block);
            // The block request completes asynchronously, so the local friend row for 10002 is
            // polled until is_block becomes 1.
            StubSession.waitFor(() -> DbManager.getInstance().getDbQuery().where("account_id = ?", "10002").findFirst(IMFriend.class).getIs_block() == 1);
            // The server is checked too: the quoted id must appear in the raw block-list response,
            // so a change made only locally fails here.
            assertTrue(StubSession.await(cb -> IMSdkClient.getInstance().getImFriendClient().getUserBlockList(1, 20, cb)).contains("\"10002\""));
            // A freshly opened profile must read the block back and show the switch on. Unblocking
            // must then set the row back to 0 and drop the id from the server list.
            CompoundButton shown = open(UserInfoActivity.class, bob).findViewById(R.id.switch_blacklist);
            StubSession.waitFor(shown::isChecked);
            shown.setPressed(true);
            shown.performClick();
            StubSession.waitFor(() -> DbManager.getInstance().getDbQuery().where("account_id = ?", "10002").findFirst(IMFriend.class).getIs_block() == 0);
            assertFalse(StubSession.await(cb -> IMSdkClient.getInstance().getImFriendClient().getUserBlockList(1, 20, cb)).contains("\"10002\""));

            // A conversation for Alice's own id 10001. On her own profile the block switch is
            // GONE.
            IMConversation self = new IMConversation();
            self.setConversationId("10001");
            self.setAccountID("10001");
            assertEquals(View.GONE, open(UserInfoActivity.class, self).findViewById(R.id.switch_blacklist).getVisibility());

            FriendInfoActivity info = open(FriendInfoActivity.class, bob);
            shadowOf(getMainLooper()).idle();
            Ui.tap(info.findViewById(R.id.txt_friend_clear_message));
            // Clearing the history reports only through a toast, so the test waits for that
            // toast's exact text.
            StubSession.waitFor(() -> "清除历史记录成功".equals(ShadowToast.getTextOfLatestToast()));
            // Each switch is found by its label, pressed, then tapped. The poll below re-fetches
            // Bob through bob() every time, so both values are read from the friend list, not from
            // a cached object.
            for (String word : new String[]{"消息免打扰", "置顶聊天"}) {
                Ui.find(word).setPressed(true);
                Ui.tap(Ui.find(word));
            }
            StubSession.waitFor(() -> bob().getDisturb() == 1 && bob().getTop() == 1);
            // A new info screen must show both switches on, read back from the stored state.
            FriendInfoActivity again = open(FriendInfoActivity.class, bob);
            StubSession.waitFor(() -> ((CompoundButton) again.findViewById(R.id.switch_disturb)).isChecked() && ((CompoundButton) again.findViewById(R.id.switch_top)).isChecked());
            Ui.tap(info.findViewById(R.id.tv_complaint));
            // The report entry must start ComplaintActivity with the int extra type set to 1.
            Intent report = shadowOf(info).getNextStartedActivity();
            assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
            assertEquals(1, report.getIntExtra("type", 0));
            Ui.tap(info.findViewById(R.id.llayout_friend_member));
            assertEquals(UserInfoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
            // The title's left button finishes the screen with RESULT_OK. Because history was
            // cleared on this same screen, the result intent carries clearRecord 1.
            Ui.tap(info.findViewById(R.id.title_friend_info).findViewById(R.id.left_layout));
            assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
            assertEquals(1, shadowOf(info).getResultIntent().getIntExtra("clearRecord", 0));
        } finally {
            server.stop();
        }
    }

    /** Bob as the server's friend list gives him to Alice (the list is kept in the local table). */
    private static IMFriend bob() {
        // Requests page 1 of the friend list and waits until onSuccess has stored it. onError
        // stores nothing, so an error does not end the wait. The entry with account_id 10002 is
        // returned, and findFirst().get() throws NoSuchElementException if Bob is not in the list.
        AtomicReference<List<IMFriend>> friends = new AtomicReference<>();
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override public void onSuccess(List<IMFriend> list) { friends.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        try {
            StubSession.waitFor(() -> friends.get() != null);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so the lambdas that call bob() need not declare
            // it.
            throw new IllegalStateException(e);
        }
        return friends.get().stream().filter(f -> "10002".equals(f.getAccount_id())).findFirst().get();
    }

    private static <T extends Activity> T open(Class<T> screen, IMConversation conversation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("conversation", conversation);
        // setup() takes the activity through its lifecycle until it is visible. Every call builds
        // a new instance, which is why later opens show stored state.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
