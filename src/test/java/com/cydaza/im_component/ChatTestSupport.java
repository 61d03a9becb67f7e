package com.cydaza.im_component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaza.stubserver.StubServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of the chat-screen tests: files on the stand-in server, pictures, waiting on the main looper. */
public final class ChatTestSupport {
    private ChatTestSupport() {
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

    /** Runs the main looper until done holds (15 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
