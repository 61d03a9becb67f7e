/*
 * Manages mini-program apps stored under the app's files folder. getMiniAppDir gives an app's
 * folder, and getMiniAppList finds those holding app.json. syncMiniApp downloads an archive with
 * OkHttp on a background thread and unpacks it into a sibling "<app id>.sync" folder. Only when
 * that folder holds app.json does it replace the app's folder. unzip writes the entries and
 * refuses any entry that would land outside the target folder. deleteAll removes folders
 * recursively.
 */
package com.ci123.mini_program.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The synced mini-program apps: each is a folder of pages under files/mini_program/<app id>,
 * downloaded as a zip archive of that folder.
 */
public class MPAppManager {

    private static final String APP_FOLDER = "mini_program";
    private static final String APP_FILE = "app.json";

    public interface SyncCallback {
        void onResult(boolean success);
    }

    public static File getMiniAppDir(Context context, String appId) {
        // For example, app "abc" lives at <files>/mini_program/abc.
        return new File(new File(context.getFilesDir(), APP_FOLDER), appId);
    }

    /**
     * Ids of the apps that are synced (their folder holds app.json).
     */
    public static List<String> getMiniAppList(Context context) {
        List<String> apps = new ArrayList<>();
        // listFiles gives null when the mini_program folder doesn't exist yet, which leaves the
        // list empty.
        File[] folders = new File(context.getFilesDir(), APP_FOLDER).listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (new File(folder, APP_FILE).isFile()) {
                    apps.add(folder.getName());
                }
            }
        }
        return apps;
    }

    /**
     * Downloads the app's archive from url and unpacks it as the app's folder. The callback runs
     * on the main thread: false when the download fails, the server refuses it, or the archive
     * holds no app.json; the app's folder is then left as it was.
     */
    public static void syncMiniApp(Context context, final String appId, String url, final SyncCallback callback) {
        final File target = getMiniAppDir(context, appId);
        // Results are handed to the main looper, because OkHttp calls back on its own thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = false;
                try {
                    if (response.isSuccessful()) {
                        // Unpacking into a separate folder keeps the current app intact until the
                        // new one is known to be complete.
                        File temp = new File(target.getParentFile(), appId + ".sync");
                        // Clears anything left by an earlier sync of the same app.
                        deleteAll(temp);
                        unzip(response.body().byteStream(), temp);
                        if (new File(temp, APP_FILE).isFile()) {
                            // The old folder is removed first, because renameTo onto an existing
                            // folder can fail.
                            deleteAll(target);
                            success = temp.renameTo(target);
                        }
                        // After a successful rename this path no longer exists. Otherwise it
                        // removes an archive that was rejected.
                        deleteAll(temp);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the body and connection whether unpacking succeeded or threw.
                    response.close();
                }
                post(success);
            }

            private void post(final boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(success);
                    }
                });
            }
        });
    }

    private static void unzip(InputStream in, File folder) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" resolves outside the
                // folder and is refused.
                String folderPath = folder.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(folderPath) && !filePath.startsWith(folderPath + File.separator)) {
                    // Thrown out of unzip, this is caught in onResponse and the callback receives
                    // false.
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Archives may list files without entries for their folders, so the parents are
                // created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // Each entry is read to its end. The shared buffer is reused across entries.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static void deleteAll(File file) {
        // listFiles gives null for a plain file or a missing path, so recursion stops there and
        // only delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
