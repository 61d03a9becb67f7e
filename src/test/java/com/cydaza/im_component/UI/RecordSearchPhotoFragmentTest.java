/*
 * Adds RecordSearchPhotoFragment into a bare FragmentActivity and taps its revoke image. Two
 * forward choices must appear, and tapping the cancel label must remove them again.
 */
package com.cydaza.im_component.UI;

import static com.cydaza.im_component.ChatTestSupport.waitFor;

import androidx.fragment.app.FragmentActivity;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two-pane record search's photo pane: its revoke action asks forward or merge, and cancels. */
@RunWith(RobolectricTestRunner.class)
public class RecordSearchPhotoFragmentTest {

    @After
    public void close() throws Exception {
        ChatTestSupport.closeAll();
    }

    @Test
    public void revokeAsksForwardOrMergeAndCancelCloses() {
        FragmentActivity host = ChatTestSupport.open(FragmentActivity.class, null);
        RecordSearchPhotoFragment pane = new RecordSearchPhotoFragment();
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        pane.getView().findViewById(R.id.img_search_photo_revoke).performClick();
        // The choices appear asynchronously, so the test polls for both labels.
        waitFor(() -> Ui.find("逐条转发") != null && Ui.find("合并转发") != null);
        Ui.tap("取消");
        waitFor(() -> Ui.find("逐条转发") == null);
    }
}
