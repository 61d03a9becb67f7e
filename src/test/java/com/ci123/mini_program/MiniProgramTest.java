/*
 * Starts the StubServer from project files on a free port and uses a plain Activity as the
 * launcher, then repeats the launch path in startMiniPro. If the versioned local app id is already
 * installed, launchHome runs at once; otherwise syncMiniApp downloads the app's zip and launchHome
 * runs only when the sync succeeds. The success test builds MPService from the started intent and
 * checks the navigation bar, tab bar, page URL, a bridge call with its callback, and a tab switch.
 * The failure test checks that nothing is installed or started.
 */
package com.ci123.mini_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ci123.mini_program.manager.MPAppManager;
import com.ci123.mini_program.page.view.PageWebView;
import com.ci123.mini_program.service.MPService;
import com.cydaza.stubserver.StubServer;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opening a mini-program app as the office tab's entry does (EmployeeOfficeFragment.startMiniPro):
 * an app that is not synced yet is downloaded from the stand-in server, then its home
 * page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    private StubServer server;
    private Activity office;
    /**
     * One slot, null until the sync callback runs; an array so the anonymous callback can assign
     * it and the poll loop can see when it has.
     */
    private final Boolean[] synced = new Boolean[1];

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        office = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** What startMiniPro does with an entry {appid, version, url}. */
    private void startMiniPro(String appId, String version) throws InterruptedException {
        // The local id joins the app id and the version with dots turned to dashes: "demo" and
        // "1.0.0" give "demo_1-0-0".
        final String localAppId = appId + "_" + version.replace(".", "-");
        // The zip is fetched from the StubServer's backend host under /mini_program/.
        String url = "https://" + server.backendHost() + "/mini_program/" + appId + ".zip";
        if (MPAppManager.getMiniAppList(office).contains(localAppId)) {
            MPService.launchHome(office, localAppId);
            return;
        }
        MPAppManager.syncMiniApp(office, localAppId, url, new MPAppManager.SyncCallback() {
            @Override
            public void onResult(boolean success) {
                synced[0] = success;
                if (success) {
                    MPService.launchHome(office, localAppId);
                }
            }
        });
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
        // each time so a result posted to it can run; if no result comes, synced[0] stays null.
        for (int i = 0; i < 100 && synced[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anAppIsSyncedItsHomePageShowsAndAnswersABridgeCall() throws Exception {
        startMiniPro("demo", "1.0.0");
        assertTrue(synced[0]);
        assertTrue(MPAppManager.getMiniAppList(office).contains("demo_1-0-0"));

        Intent launched = shadowOf(office).getNextStartedActivity();
        MPService screen = Robolectric.buildActivity(MPService.class, launched).setup().get();
        ShadowLooper.idleMainLooper();

        // The third child of the navigation bar holds the page title.
        ViewGroup navigationBar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.top_layout)).getChildAt(0);
        assertEquals("Home", ((TextView) navigationBar.getChildAt(2)).getText().toString());
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.bottom_layout)).getChildAt(0);
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals("Home", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) tabBar.getChildAt(1)).getText().toString());

        // Tab 0's web view must have loaded index.html from the app's folder under
        // files/mini_program.
        android.webkit.WebView home = webView(screen, 0);
        assertTrue(shadowOf(home).getLastLoadedUrl().endsWith("/files/mini_program/demo_1-0-0/pages/index/index.html"));

        // the page's script: mp.invoke('showToast', {title: 'Hello'}, callback) (see bridge.js)
        Object bridge = shadowOf(home).getJavascriptInterface(PageWebView.JS_INTERFACE);
        // The bridge is reached by reflection; setAccessible lets invoke run even when the
        // bridge's class is not public.
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The message carries callbackId "1", and the reply checked below must reuse that id.
        invoke.invoke(bridge, "{\"event\":\"showToast\",\"params\":{\"title\":\"Hello\",\"callbackId\":\"1\"}}");
        ShadowLooper.idleMainLooper();
        ViewGroup toast = screen.findViewById(R.id.toast_view);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals("Hello", ((TextView) toast.getChildAt(1)).getText().toString());
        // The bridge answers by loading a javascript: URL that calls invokeCallbackHandler with
        // the callback id and an errMsg of showToast:ok.
        assertEquals("javascript:serviceBridge.invokeCallbackHandler('1',{\"errMsg\":\"showToast:ok\"})",
                shadowOf(home).getLastLoadedUrl());

        // Tapping the second tab must change the title to Mine and load mine.html in the second
        // web view.
        tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mine", ((TextView) navigationBar.getChildAt(2)).getText().toString());
        assertTrue(shadowOf(webView(screen, 1)).getLastLoadedUrl().endsWith("/pages/mine/mine.html"));
    }

    @Test
    public void anAppTheServerDoesNotKnowIsNotOpened() throws Exception {
        startMiniPro("unknown", "1.0.0");
        // Sync of an app the server lacks reports false, so launchHome never runs.
        assertFalse(synced[0]);
        assertFalse(MPAppManager.getMiniAppList(office).contains("unknown_1-0-0"));
        assertNull(shadowOf(office).getNextStartedActivity());
    }

    private static android.webkit.WebView webView(Activity screen, int tab) {
        // web_layout holds one child per tab; its first child is the PageWebView, whose getView
        // returns the WebView.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.web_layout)).getChildAt(tab);
        return (android.webkit.WebView) ((PageWebView) refresh.getChildAt(0)).getView();
    }
}
