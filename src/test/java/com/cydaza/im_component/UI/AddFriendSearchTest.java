/*
 * Drives the add-friend search screen as Bob, against a server started for the test, and checks
 * where each result leads. The search helper sets the key and presses Enter in the box. For a
 * non-empty key it then polls until the result row is visible with the expected name, because the
 * lookup answers asynchronously. The test clicks that row and reads the next started intent from
 * Robolectric's shadow activity.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.friend.AddFriendInfoActivity;
import com.cydaza.im_component.UI.friend.AddFriendSearchActivity;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add-friend search: an empty key finds no one, a friend opens the profile, anyone else the request screen. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendSearchTest {

    @Test
    public void aFriendOpensTheProfileAndAStrangerTheRequest() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000002", "bob-pw");
            AddFriendSearchActivity search = Robolectric.buildActivity(AddFriendSearchActivity.class).setup().get();
            // An empty key passes null as the name, so the helper returns at once without waiting,
            // and the row must still be hidden.
            assertEquals(View.GONE, search(search, "", null).getVisibility());
            // The header shows the IM number of the account just logged in, 10002 for Bob's login.
            assertEquals("我的IM号：10002", ((TextView) search.findViewById(R.id.personal_accout)).getText().toString());

            // Clicking a friend's row, here 10003, opens the user profile rather than the request
            // screen.
            search(search, "10003", "Carol Zhao").performClick();
            assertEquals(UserInfoActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

            View dan = search(search, "10004", "Dan Chen");
            // For a non-friend the row also shows the user's channel, prefixed with @.
            assertEquals("@Sample Org", ((TextView) search.findViewById(R.id.txt_channel)).getText().toString());
            dan.performClick();
            Intent info = shadowOf(search).getNextStartedActivity();
            assertEquals(AddFriendInfoActivity.class.getName(), info.getComponent().getClassName());
            // The request screen receives the found account and its channel, without the @, inside
            // a Bundle extra named bundle.
            Bundle bundle = info.getBundleExtra("bundle");
            assertEquals("10004", bundle.getString("accountID"));
            assertEquals("Sample Org", bundle.getString("channel"));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    /** Types the key and presses Enter; gives the result row once it shows the user found (an empty key is answered at once). */
    private static View search(AddFriendSearchActivity screen, String key, String found) throws Exception {
        EditText box = screen.findViewById(R.id.edt_search_key);
        box.setText(key);
        // Records the box as the activity's current focus, as a real tap would, before Enter is
        // dispatched to it.
        shadowOf(screen).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View row = screen.findViewById(R.id.lin_user);
        if (found != null) {
            TextView name = screen.findViewById(R.id.txt_name);
            // Both the visibility and the name are checked, so a row still showing an earlier
            // result, such as Carol's while Dan's search runs, is not returned.
            StubSession.waitFor(() -> row.getVisibility() == View.VISIBLE && found.contentEquals(name.getText()));
        }
        return row;
    }
}
