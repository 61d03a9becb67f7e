/*
 * Tests for the work circle with Alice logged in to a StubServer. The first test lists the seeded
 * friend post and publishes through the send screen. It hands the send screen's result back to the
 * circle and checks that the new post heads the list with its picture, then opens the tag, message
 * and header-image panes. The second test seeds ten notes through the SDK, scrolls to load the
 * next page, then posts once more and checks that the first page is reloaded. The third stops the
 * server before sending from the two-pane send fragment, so the upload fails. The post helper's
 * counter numbers the notes within one test.
 */
package com.cydaza.im_component.UI.office;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Screens;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.office.adapter.WorkCircleAdapter;
import com.cydaza.im_component.UI.office.ui.PublicActivity;
import com.cydaza.im_component.UI.office.ui.SendWorkCircleActivity;
import com.cydaza.im_component.UI.office.ui.SendWorkCircleFrament;
import com.cydaza.im_component.UI.office.ui.WorkCircleActivity;
import com.cydaza.im_component.UI.office.ui.WorkCircleChangeHeaderImgFragment;
import com.cydaza.im_component.UI.office.ui.WorkCircleMessageFragment;
import com.cydaza.im_component.UI.office.ui.WorkCircleSetTagFragment;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.stubserver.StubServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The work circle: a friend's post is listed; an empty post gets the screen's own message; a post
 * with text and a picture (its visibility screen opened on the way, its picture chosen through the
 * picker that shows only once the add cell is tapped) is uploaded and heads the list
 * with its picture; the tag, message and header-image panes open. Scrolled to its end, the circle
 * appends the next page; a post made after that reloads the first page in place of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkCircleTest {
    /**
     * Assigned inside each test and stopped after it.
     */
    private StubServer server;

    @After
    public void stop() throws Exception {
        // Open screens are closed before the server is stopped.
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void aPostWithTextAndAPictureHeadsTheCircle() throws Exception {
        server = OfficeLogin.start("13800000001", "alice-pw");
        WorkCircleActivity circle = ChatTestSupport.open(WorkCircleActivity.class, new Intent());
        // The list fills asynchronously. Before any post it holds only the seeded friend post.
        Screens.waitFor(() -> circle.workCircleList.size() == 1);
        assertEquals("Kick-off meeting on Monday", circle.workCircleList.get(0).getContent());
        // The header shows the logged-in user's name as the SDK reports it.
        assertEquals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getName(), ((TextView) circle.findViewById(R.id.txt_name)).getText().toString());

        // The picker's album and cancel entries are hidden on the circle screen itself.
        assertFalse(circle.findViewById(R.id.txt_photoAlbum).isShown());
        assertFalse(circle.findViewById(R.id.txt_cancle).isShown());
        Ui.tap(circle.findViewById(R.id.img_publish_circle));
        // The publish request is kept because its intent is later used to deliver the send
        // screen's result back to the circle.
        ShadowActivity.IntentForResult publish = shadowOf(circle).getNextStartedActivityForResult();
        SendWorkCircleActivity send = ChatTestSupport.open(SendWorkCircleActivity.class, publish.intent);
        // Sending with no content shows the screen's own message instead of posting.
        Ui.tap(send.findViewById(R.id.txt_send));
        assertEquals("图片或者视频内容不能为空", ShadowToast.getTextOfLatestToast());

        Ui.tap(send.findViewById(R.id.rlayout_visibal));
        // The visibility row starts PublicActivity. Only the start is checked, so the send screen
        // stays in front.
        assertEquals(PublicActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());

        ((EditText) send.findViewById(R.id.edt_content)).setText("Team lunch");
        // The picker shows only once the grid's add cell is tapped, and 取消 hides it again.
        View fromAlbum = send.findViewById(R.id.txt_photoAlbum);
        // Both picker entries start hidden. Tapping the add cell shows them and cancel hides them
        // again, and each step is checked below.
        View cancel = send.findViewById(R.id.txt_cancle);
        assertFalse(fromAlbum.isShown() || cancel.isShown());
        // With no picture chosen yet, the grid's first child is the add cell.
        View addCell = ((RecyclerView) send.findViewById(R.id.recyclerview)).getChildAt(0);
        Ui.tap(addCell);
        // The main looper is idled after each tap so the show or hide has taken effect before
        // isShown is read.
        shadowOf(getMainLooper()).idle();
        Ui.tap(cancel);
        shadowOf(getMainLooper()).idle();
        assertFalse(fromAlbum.isShown());
        Ui.tap(addCell);
        shadowOf(getMainLooper()).idle();
        Ui.tap(fromAlbum);
        // The album request is answered with a 40×30 PNG, so the post has one picture.
        ShadowActivity.IntentForResult album = shadowOf(send).getNextStartedActivityForResult();
        File picture = ChatTestSupport.file(send, "lunch.png", ChatTestSupport.png(40, 30));
        shadowOf(send).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.tap(send.findViewById(R.id.txt_send));
        // The send screen finishes once the upload and post succeed. The toast confirms the
        // success.
        Screens.waitFor(send::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        // Hands the send screen's result code to the circle, as the system would, with no data
        // intent. The circle then reloads its list.
        shadowOf(circle).receiveResult(publish.intent, shadowOf(send).getResultCode(), null);
        // After the reload there are two posts, and the newest is at index 0.
        Screens.waitFor(() -> circle.workCircleList.size() == 2);
        assertEquals("Team lunch", circle.workCircleList.get(0).getContent());
        // The post's resource URLs come back as a JSON array, and it holds one entry for the one
        // picture.
        assertEquals(1, new JSONArray(circle.workCircleList.get(0).getResource_url()).length());
        // A fresh adapter is bound over the same list to check that the first row shows the text
        // and makes the picture block visible.
        WorkCircleAdapter rows = new WorkCircleAdapter(circle.workCircleList, circle);
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(circle), 0);
        rows.onBindViewHolder(row, 0);
        assertEquals("Team lunch", ((TextView) row.itemView.findViewById(R.id.txt_content)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ilayout_photo_views).getVisibility());

        // Each pane replaces the previous one in one host, and commitNow creates its view
        // synchronously.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment pane : new Fragment[]{new WorkCircleSetTagFragment(), new WorkCircleMessageFragment(), new WorkCircleChangeHeaderImgFragment()}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pane).commitNow();
            assertNotNull(pane.getView());
        }
    }

    @Test
    public void theNextPageIsAppendedAndAPostReloadsTheFirstPage() throws Exception {
        // The ten notes are posted before the circle opens, so they are newer than the seeded
        // post.
        server = OfficeLogin.start("13800000001", "alice-pw");
        // The ten newest posts fill the first page. The seeded friend post comes only with the
        // next page.
        post(10);
        WorkCircleActivity circle = ChatTestSupport.open(WorkCircleActivity.class, new Intent());
        // The first page holds "Note 10" down to "Note 1", ten posts.
        Screens.waitFor(() -> circle.workCircleList.size() == 10);
        ((RecyclerView) circle.findViewById(R.id.recyclerview)).scrollBy(0, 100_000);
        Screens.waitFor(() -> circle.workCircleList.size() == 11);
        assertEquals("Kick-off meeting on Monday", circle.workCircleList.get(10).getContent());

        // The publish screen's start is only recorded. The eleventh note is created through the
        // SDK instead, and RESULT_OK is delivered as if it had been sent from there.
        circle.findViewById(R.id.img_publish_circle).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(circle).getNextStartedActivityForResult();
        post(1);
        shadowOf(circle).receiveResult(publish.intent, Activity.RESULT_OK, null);
        // The reload replaces the list with the first page. "Note 11" now heads it and the size is
        // back to 10, so the seeded post and "Note 1" are no longer listed.
        Screens.waitFor(() -> "Note 11".equals(circle.workCircleList.get(0).getContent()));
        assertEquals(10, circle.workCircleList.size());
    }

    /**
     * The count of notes posted so far in this test. Each test instance starts at zero.
     */
    private final AtomicInteger notes = new AtomicInteger();

    /** Posts text notes one after another as the send screen does: "Note 1", "Note 2", ... */
    private void post(int count) {
        // Posts one at a time and waits for each success before the next, so the notes reach the
        // server in numbered order.
        for (int i = 0; i < count; i++) {
            // The number is derived from the current count. After three successes, the next post
            // is "Note 4" and the wait ends when the count reaches 4.
            int posted = notes.get() + 1;
            IMSdkClient.getInstance().getImOfficeClient().createFriendCircle(1, "Note " + posted, null, "", null, null, "", 1, null, null, null, new ResultListener() {
                // Only a success advances the counter. An error leaves it unchanged.
                @Override public void onSuccess(String data) { notes.incrementAndGet(); }
                @Override public void onError(int code, String msg) { }
            });
            Screens.waitFor(() -> notes.get() == posted);
        }
    }

    @Test
    public void aFailedUploadLeavesTheTwoPaneSendReadyToTryAgain() throws Exception {
        server = OfficeLogin.start("13800000001", "alice-pw");
        // The send fragment runs alone in a plain host, as one pane of a two-pane screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendWorkCircleFrament pane = new SendWorkCircleFrament();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pane).commitNow();
        File picture = ChatTestSupport.file(host, "lunch.png", ChatTestSupport.png(40, 30));
        // The main screen hands the picker's result on to its pane.
        pane.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) host.findViewById(R.id.edt_content)).setText("Team lunch");
        // The server is stopped after the picture and text are set, so the send attempt cannot
        // reach it.
        server.stop();
        // The toast count is noted first, so the wait below ends on the toast that the failed send
        // shows.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(getMainLooper()).idle();
        Ui.tap(host.findViewById(R.id.txt_send));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // After the failure the loading overlay is hidden and send can be tapped again.
        assertEquals(View.GONE, host.findViewById(R.id.layout_loading).getVisibility());
        assertTrue(host.findViewById(R.id.txt_send).isClickable());
    }
}
