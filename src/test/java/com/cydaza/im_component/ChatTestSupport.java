package com.cydaza.im_component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.stubserver.Store;
import com.cydaza.stubserver.StubServer;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of the chat-screen tests: files and messages on the stand-in server, a chat's input, waiting on the main looper. */
public final class ChatTestSupport {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ChatTestSupport() {
    }

    /** Builds and shows the activity the intent starts; closeAll destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Ends the test's screens (their timers and receivers stop with them) and forgets the
     * FileProvider's roots, which it keeps across tests while each test has folders of its own.
     */
    public static void closeAll() throws Exception {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        opened.clear();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Uploads bytes as a sender does (upload token, upload host, resource id) and gives the file's URL. */
    public static String upload(StubServer server, String name, byte[] bytes) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = "https://" + server.backendHost() + "/main.php/json/upload/";
        JSONObject token = post(http, base + "getTokenNew", new FormBody.Builder().add("file_name", name).build()).getJSONObject("data");
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        JSONObject up = post(http, token.getString("upload_host"), new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token.getString("token")).addFormDataPart("file", name, file).build());
        return post(http, base + "saveResInfo", new FormBody.Builder().add("res_key", up.getString("key")).add("name", name).build())
                .getJSONObject("data").getString("resId");
    }

    /** A media message's content: the file uploaded as {@link #upload} does, then its type, URL, name and the given more fields. */
    public static String media(StubServer server, String type, String name, byte[] bytes, String more) throws Exception {
        return "{\"type\":\"" + type + "\",\"url\":\"" + upload(server, name, bytes) + "\",\"file_name\":\"" + name + "\"" + more + "}";
    }

    private static JSONObject post(OkHttpClient http, String url, RequestBody body) throws Exception {
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A file in the app's cache, as the system picker would hand one over. */
    public static File file(Activity activity, String name, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The messages the server holds whose content has this text. */
    public static List<Store.Msg> onServer(StubServer server, String content) {
        List<Store.Msg> found = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Msg m : server.store.messages.values()) if (m.content.contains(content)) found.add(m);
        }
        return found;
    }

    /** Types into a chat's input bar and taps send. */
    public static void type(Activity chat, String text) {
        ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getEditText().setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The view that shows this text on the chat's screen, or null. */
    public static View shown(Activity chat, String text) {
        return Ui.find(chat.getWindow().getDecorView(), text);
    }

    /** Takes an action of the input bar's extra menu and answers its picker with the file. */
    public static void pick(Activity chat, String action, File file) {
        chat.findViewById(R.id.btn_more).performClick();
        waitFor(() -> Ui.find(action) != null);
        Ui.tapItem(action);
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Takes a photo from the input bar's extra menu: the camera writes the shot where the chat asks it to. */
    public static void shoot(Activity chat, byte[] shot) throws Exception {
        chat.findViewById(R.id.btn_more).performClick();
        waitFor(() -> Ui.find("拍照") != null);
        Ui.tapItem("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        // left open: closing a provider's stream fails under Robolectric on this JVM (module access)
        OutputStream out = chat.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(shot);
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Scrolls the message list to its top and drags it half its height down, as a finger pulls for older messages. */
    public static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        waitFor(() -> true);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, list.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, list.getHeight() / 2f, 0));
    }

    /** Runs the main looper until done holds (60 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
