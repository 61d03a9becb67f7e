/*
 * Opens each media viewer with the URL of a file uploaded to a StubServer, then checks that the
 * viewer loaded or started that URL. A new server is started on a free port (start(0)) before
 * every test. After every test, closeAll runs before server.stop. The image viewers are polled
 * until their image arrives, because loading does not finish inside setup().
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.stubserver.StubServer;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The viewers a chat opens for an image, a long image and a video, fed from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose the port. Tests only use the URLs that upload returns, so
        // the port is never needed.
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        // Open screens are closed before the server they load from stops.
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void imageViewerShowsTheImageAtItsUrl() throws Exception {
        // A 64 by 48 PNG. getSWidth reports the decoded source width, so 64 shows the actual file
        // was loaded, whatever size the view is.
        String url = ChatTestSupport.upload(server, "photo.png", ChatTestSupport.png(64, 48));
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtra("curUrl", url)).setup().get();
        SubsamplingScaleImageView image = activity.findViewById(R.id.img_content);
        ChatTestSupport.waitFor(image::hasImage);
        assertEquals(64, image.getSWidth());
    }

    @Test
    public void longImageViewerShowsTheImageAndClosesOnTap() throws Exception {
        // A 40 by 2400 PNG, sixty times taller than it is wide.
        String url = ChatTestSupport.upload(server, "long.png", ChatTestSupport.png(40, 2400));
        LongImageViewActivity activity = Robolectric.buildActivity(LongImageViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LongImageViewActivity.class).putExtra("curUrl", url)).setup().get();
        ImageView image = activity.findViewById(R.id.img_content);
        ChatTestSupport.waitFor(() -> image.getDrawable() != null);
        // A tap on the loaded image must finish the viewer.
        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheVideoAtItsUrl() throws Exception {
        // Only a few bytes are needed, because the test checks just the path given to the
        // VideoView and its state through the shadow, not decoding.
        String url = ChatTestSupport.upload(server, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("videoUrl", url)).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoPath());
        // START shows that playback was requested as soon as the screen was set up.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
