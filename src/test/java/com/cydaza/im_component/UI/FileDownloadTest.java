/*
 * Uploads a file to the test server and drives the download screen through downloading and opening
 * it, then checks that a new screen finds the file already in place. A second test hosts the
 * download fragment in a plain FragmentActivity with its arguments set by hand. @Before starts a
 * fresh server for each test; @After closes the activities opened through ChatTestSupport and then
 * stops that server.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file message's download screen: fetch the file from the stand-in server, then open it. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {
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

    @Test
    public void aFileIsDownloadedAndOpensInAViewerForItsType() throws Exception {
        // The upload gives the URL the download will fetch; the body is 15 bytes, the size passed
        // below.
        String url = ChatTestSupport.upload(server, "report.pdf", "%PDF-1.4 report".getBytes());
        // A plain Activity stands in as the chat that launches the download screen.
        android.app.Activity chat = ChatTestSupport.open(android.app.Activity.class, null);
        // File name, size 15, conversation 10002, the URL and message id 77; the helper starts an
        // intent, which is read back on the next line.
        FileDownloadActivity.start(chat, "report.pdf", 15, "10002", url, 77);
        Intent open = shadowOf(chat).getNextStartedActivity();
        FileDownloadActivity download = ChatTestSupport.open(FileDownloadActivity.class, open);
        Ui.tap(download.findViewById(R.id.txt_download_file));
        // The open control shows only once the download has finished, so it is polled.
        ChatTestSupport.waitFor(() -> download.findViewById(R.id.txt_open_file).isShown());
        Ui.tap(download.findViewById(R.id.txt_open_file));
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent's MIME type follows from the .pdf name.
        assertEquals("application/pdf", view.getType());
        // the fragment's start helper opens the same screen, which finds the file already downloaded
        FileDownloadFragment.start(chat, "report.pdf", 15, "10002", url, 77);
        Intent again = shadowOf(chat).getNextStartedActivity();
        assertEquals(FileDownloadActivity.class.getName(), again.getComponent().getClassName());
        // A screen built from the second intent shows the open control at once, without a download
        // tap.
        assertTrue(ChatTestSupport.open(FileDownloadActivity.class, again).findViewById(R.id.txt_open_file).isShown());
    }

    @Test
    public void theTwoPaneDownloadPaneShowsTheFileItIsGiven() throws Exception {
        Bundle file = new Bundle();
        file.putString("filename", "report.pdf");
        file.putInt("file_size", 15);
        file.putString("conversation_id", "10002");
        file.putLong("msg_id", 77);
        // The fragment takes the same keys as arguments, here without a URL, and only its title is
        // checked.
        FileDownloadFragment pane = new FileDownloadFragment();
        pane.setArguments(file);
        FragmentActivity host = ChatTestSupport.open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        assertEquals("report.pdf", ((TextView) pane.getView().findViewById(R.id.txt_title)).getText().toString());
    }
}
