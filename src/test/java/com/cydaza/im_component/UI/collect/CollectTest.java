/*
 * Drives the favourites feature end to end against a stub server created for each test. A peer
 * socket sends four messages (text, file, image and video) to 10001, and Alice logs in and
 * collects each one from its bubble's long-press menu. The test then checks the favourites list,
 * its search filter across a pause and resume, the per-kind sub-lists, and deleting from the text
 * list and the picture grid. A second test mounts the voice detail fragment alone in a bare host
 * activity. The count and bubbles helpers read adapter sizes and walk the view tree, and waitFor
 * guards every count that depends on a server reply.
 */
package com.cydaza.im_component.UI.collect;

import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static com.cydaza.im_component.MineScreens.next;
import static com.cydaza.im_component.MineScreens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.MineScreens;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.MineFragment;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Alice collects what Bob sent her in their chat, then finds her favourites by kind. Tall enough that the chat shows them all. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * Assigned in start and stopped in stop, so each test gets a fresh instance.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // start(0) asks for port 0, which with standard sockets means any free port; tests reach
        // the server through wsUrl() and the helpers that take it.
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        // The ChatTestSupport connections are closed first, then the server they talk to is
        // stopped.
        ChatTestSupport.closeAll();
        server.stop();
    }

    /**
     * Counts the adapter's items, not the laid-out child views, so the result follows the data as
     * soon as it changes; getChildCount is used further down where a row must actually exist on
     * screen to be clicked.
     */
    private static int count(Activity list, int id) {
        return ((AdapterView<?>) list.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void messagesCollectedInAChatAreListedByKindOpenedAndDeleted() throws Exception {
        ChatPeer bob = new ChatPeer(server.wsUrl(), "10002");
        bob.text("10001", "meet at ten");
        // Each media message goes out with type 4 and a body built by ChatTestSupport.media from
        // the kind, file name, bytes and an extra JSON fragment; "%PDF-1.4" is 8 bytes, which
        // matches the declared size of 8.
        bob.send(4, "10001", ChatTestSupport.media(server, "file", "plan.pdf", "%PDF-1.4".getBytes(), ",\"size\":8"));
        // The PNG is 30 by 30, and the size field gives that same width and height.
        bob.send(4, "10001", ChatTestSupport.media(server, "img", "hill.png", ChatTestSupport.png(30, 30), ",\"size\":{\"width\":30,\"height\":30}"));
        // An eight-byte video body, declared with size 8, length 3 and an empty thumb.
        bob.send(4, "10001", ChatTestSupport.media(server, "video", "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, ",\"length\":3,\"size\":8,\"thumb\":\"\""));
        bob.close();
        MineScreens.logIn(server, "13800000001", "alice-pw");
        MineFragment mine = MineScreens.mineTab();
        ChatActivity.startFromConversation(mine.getActivity(), ChatLogin.conversation("Bob"));
        ChatActivity chat = next(mine.getActivity());
        ViewGroup messages = chat.findViewById(R.id.xr_message_list);
        // Waits until all four messages are rendered as long-clickable bubbles before any of them
        // is pressed.
        waitFor(() -> bubbles(messages, new ArrayList<>()).size() == 4);
        for (int i = 0; i < 4; i++) {
            // The bubbles are collected again on each pass rather than kept from before the loop,
            // so a list laid out again after a collect still gives current views, in top-to-bottom
            // order.
            bubbles(messages, new ArrayList<>()).get(i).performLongClick();
            Ui.tap(chat.getString(R.string.popup_msg_collect));
            // Each collect is confirmed by its success toast before the next starts, and resetting
            // the toast record stops the next wait from matching this one.
            waitFor(() -> chat.getString(R.string.collect_sucess).equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }

        // Favourites are opened from the Mine tab's collection entry, as a user opens them.
        mine.getView().findViewById(R.id.txt_collection).performClick();
        CollectActivity favourites = next(mine.getActivity());
        waitFor(() -> count(favourites, R.id.list_collect) == 4);
        EditText search = favourites.findViewById(R.id.query);
        search.setText("plan");
        // Filtering happens as the text changes, so no wait is needed: "plan" leaves one of the
        // four, plan.pdf.
        assertEquals(1, count(favourites, R.id.list_collect));
        // back from a sub-list with the query still typed: the reloaded favourites are filtered again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(favourites);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(favourites);
        // A wait rather than an assert, because the resume reloads the list and the count drops
        // back to 1 only once the query is applied to the new data.
        waitFor(() -> count(favourites, R.id.list_collect) == 1);
        search.setText("");
        // Clearing the query brings back all four, again without a wait.
        assertEquals(4, count(favourites, R.id.list_collect));
        // Each kind opens its own list activity: one text, one file, and the image and video
        // together in a grid of 2.
        Activity texts = tapAndOpen(favourites, R.id.txt_chat);
        waitFor(() -> count(texts, R.id.list_view) == 1);
        Activity files = tapAndOpen(favourites, R.id.txt_file);
        waitFor(() -> count(files, R.id.list_view) == 1);
        Activity media = tapAndOpen(favourites, R.id.txt_img_vedio);
        waitFor(() -> count(media, R.id.gridview) == 2);

        AdapterView<?> textList = texts.findViewById(R.id.list_view);
        // Waits for laid-out rows, not adapter items, since row 0 must exist as a view before it
        // can be clicked.
        waitFor(() -> textList.getChildCount() == 1);
        View row = textList.getChildAt(0);
        row.performClick();
        Activity info = next(texts);
        // The detail activity opened by the row shows the collected text.
        assertEquals("meet at ten", ((TextView) info.findViewById(R.id.txt_message_content)).getText().toString());
        // Long-pressing the same row offers uncollect, and the text list then empties.
        row.performLongClick();
        Ui.tap(texts.getString(R.string.popup_msg_uncollect));
        waitFor(() -> count(texts, R.id.list_view) == 0);
        // a picture picked in the grid's select mode is deleted
        AdapterView<?> grid = media.findViewById(R.id.gridview);
        View delete = media.findViewById(R.id.btn_delete);
        // The delete button is not shown until select mode is entered.
        assertFalse(delete.isShown());
        Ui.tap(media.findViewById(R.id.txt_select));
        // The grid is re-laid out in select mode, and both tiles must exist before the first
        // tile's checkbox can be ticked.
        waitFor(() -> grid.getChildCount() == 2);
        ((CompoundButton) grid.getChildAt(0).findViewById(R.id.chk_checkbox)).setChecked(true);
        Ui.tap(delete);
        // Deleting the ticked tile leaves one in the grid.
        waitFor(() -> grid.getChildCount() == 1);
        mine.getView().findViewById(R.id.txt_collection).performClick();
        CollectActivity reopened = next(mine.getActivity());
        // 4 collected, minus the uncollected text and the deleted grid item, leaves 2 when
        // favourites are opened afresh.
        waitFor(() -> count(reopened, R.id.list_collect) == 2);
    }

    @Test
    public void theTwoPaneDetailOfAVoiceMessageShowsItsSenderAndItsLength() throws Exception {
        // A length of 125 is expected to show as 02:05: 125 = 2 × 60 + 5, each part in two digits.
        IMSdkMessage voice = new IMSdkMessage().setType("audio").setLength(125).setSenderNickName("Bob");
        // The pane is given no arguments, so the message reaches it only through the "message"
        // extra on the host's intent.
        FragmentActivity host = ChatTestSupport.open(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("message", voice));
        CollectMessageInfoFrgment pane = new CollectMessageInfoFrgment();
        // commitNow creates the pane's view right away, so getView() is ready for the assertions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        assertEquals("02:05", ((TextView) pane.getView().findViewById(R.id.txt_length)).getText().toString());
        // Only the start of the text is checked: the prefix followed by the sender's nickname.
        assertTrue(((TextView) pane.getView().findViewById(R.id.txt_from)).getText().toString().startsWith("来自Bob"));
    }

    /** The chat's message bubbles that take long presses (a picture for an image), top to bottom. */
    private static List<View> bubbles(View view, List<View> found) {
        // A view is taken only if it is long-clickable and is either a bubble or an image; a match
        // is not searched further, so nothing nested inside a bubble is counted twice.
        if (view.isLongClickable() && (view.getId() == R.id.bubble || view.getId() == R.id.image)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            // The walk is depth-first in child index order, which gives top-to-bottom order for
            // the vertical message list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bubbles(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
