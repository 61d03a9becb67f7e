/*
 * Plays a friend request from end to end on one server, switching the logged-in user between Bob
 * and Dan so that what Bob sends is still stored for Dan. Bob's screens are built from the intents
 * that the screen before them starts. Dan's side polls the new-friends list until the request
 * appears. Both sides finish by asking the SDK for the friend list. The shown helper counts a
 * request row's visible text views that carry a given label, which tells what that row currently
 * offers.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.friend.AddFriendInfoActivity;
import com.cydaza.im_component.UI.friend.SendFriendMessageActivity;
import com.cydaza.im_component.databinding.ActivitySendFriendMessageBinding;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.stubserver.StubServer;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

/** Bob asks Dan to be his friend with a message; Dan sees it among his new friends and accepts, and each is then in the other's friends. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    @Test
    public void aRequestWithAMessageIsSentAndTheOtherUserAcceptsIt() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000002", "bob-pw");
            AddFriendActivity byPhone = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
            byPhone.findViewById(R.id.btn_add_friend).performClick();
            // With the phone field left empty, clicking add only raises the toast asking for a
            // phone number.
            assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

            // The bundle the search screen would pass is built by hand here, with an empty avatar.
            Bundle dan = new Bundle();
            dan.putString("accountID", "10004");
            dan.putString("name", "Dan Chen");
            dan.putString("channel", "Sample Org");
            dan.putString("avatar", "");
            AddFriendInfoActivity info = Robolectric.buildActivity(AddFriendInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddFriendInfoActivity.class).putExtra("bundle", dan)).setup().get();
            // For this user from outside the channel, the add button leads to the message screen,
            // and the intent it starts is used to build that screen.
            info.findViewById(R.id.add_outside).performClick();
            Intent next = shadowOf(info).getNextStartedActivity();
            assertEquals(SendFriendMessageActivity.class.getName(), next.getComponent().getClassName());
            SendFriendMessageActivity send = Robolectric.buildActivity(SendFriendMessageActivity.class, next).setup().get();
            ((EditText) send.findViewById(R.id.edt_messge)).setText("Hi Dan, Bob here");
            ((EaseTitleBar) send.findViewById(R.id.titbar)).getRightLayout().performClick();
            // The send screen finishing marks the request as sent before the test switches users.
            StubSession.waitFor(send::isFinishing);

            // Logs in as Dan on the same server, which still holds Bob's request.
            StubSession.login(server, "13800000004", "dan-pw");
            NewFriendActivity notices = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
            ListView list = notices.findViewById(R.id.list_contact);
            // The list fills asynchronously, and exactly one row is expected: Bob's request.
            StubSession.waitFor(() -> list.getChildCount() == 1);
            View row = list.getChildAt(0);
            assertEquals("Bob", ((TextView) row.findViewById(R.id.validate_name)).getText().toString());
            assertEquals("Hi Dan, Bob here", ((TextView) row.findViewById(R.id.validate_message)).getText().toString());
            // Before acceptance the row offers the 同意 button and shows no 已添加 status.
            assertEquals(1, shown(row, "同意"));
            assertEquals(0, shown(row, "已添加"));
            Ui.tap(row.findViewById(R.id.btn_agree));
            // The row is read again from the list instead of through the held view, because the
            // list may redraw its rows when the server answers.
            StubSession.waitFor(() -> shown(list.getChildAt(0), "已添加") == 1);
            assertEquals(0, shown(list.getChildAt(0), "同意"));
            assertEquals(0, shown(list.getChildAt(0), "拒绝"));

            // Still logged in as Dan, so this checks that Bob, 10002, is now among Dan's friends.
            assertTrue(isFriend("10002"));
            // Switching back to Bob checks the other direction.
            StubSession.login(server, "13800000002", "bob-pw");
            assertTrue(isFriend("10004"));
        } finally {
            server.stop();
        }
    }

    /** How many views of the request row show this text. */
    private static long shown(View row, String text) {
        // Only the row's direct children are counted, so a label nested deeper inside would give
        // 0.
        ViewGroup views = (ViewGroup) row;
        // Views that are not shown are skipped, so a button still in the layout but hidden counts
        // as 0.
        return IntStream.range(0, views.getChildCount()).mapToObj(views::getChildAt)
                .filter(v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())).count();
    }

    /** Whether the logged-in user's friend list, as the server gives it, holds the account. */
    private static boolean isFriend(String accountId) throws Exception {
        // Holds the callback's list; null means no answer has come yet.
        AtomicReference<List<IMFriend>> friends = new AtomicReference<>();
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override public void onSuccess(List<IMFriend> list) { friends.set(list); }
            // An error leaves the holder null, so the wait below never sees an answer.
            @Override public void onError(int code, String msg) { }
        });
        StubSession.waitFor(() -> friends.get() != null);
        // The account id must match exactly, compared as a string.
        return friends.get().stream().anyMatch(f -> accountId.equals(f.getAccount_id()));
    }
}
