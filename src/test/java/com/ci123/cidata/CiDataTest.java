/*
 * Initialises CiData on the Robolectric application with project im and the StubServer's upload
 * address. It sends one custom event with a msg_id property and polls the server's store until the
 * event appears under its double-underscore name. A second test expects a property key reserved
 * for CiData to be refused with a RuntimeException.
 */
package com.ci123.cidata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ci123.cidata.android.sdk.CiData;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * An event sent through CiData is batched by CiDataService and uploaded by EventSender to the
 * stand-in server (the SDK's path to it is CiDataSdkTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class CiDataTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Returns the first event with this name, or null, read under the store's monitor.
     */
    private JsonObject event(String name) {
        synchronized (server.store) {
            for (JsonObject e : server.store.events) {
                if (name.equals(e.get("event").getAsString())) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void anEventIsUploadedWithItsPropertiesAndTheAppsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CiData.init(app, "im", "https://" + server.backendHost() + "/api/event/upload", "token");
        Map<String, String> m = new HashMap<>();
        m.put("msg_id", "42");
        CiData.CustomEvent.send("send_message", m);
        // Each round idles the main looper 100 ms and sleeps 20 ms of real time for the upload
        // threads. The 200 rounds give up to 20 s of looper time; after that the assertion below
        // fails on null.
        for (int i = 0; i < 200 && event("__send_message") == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        JsonObject e = event("__send_message");
        assertNotNull(e);
        assertEquals("42", e.getAsJsonObject("properties").get("msg_id").getAsString());
        // __app_key was not in the sent map, so this value must come from CiData's own app fields.
        assertEquals("im-component", e.getAsJsonObject("properties").get("__app_key").getAsString());
        assertEquals("im", e.get("project").getAsString());
    }

    @Test(expected = RuntimeException.class)
    public void aPropertyKeyMarkedAsCiDatasOwnIsRefused() {
        Map<String, String> m = new HashMap<>();
        m.put("__app_key", "mine");
        CiData.CustomEvent.send("send_message", m);
    }
}
