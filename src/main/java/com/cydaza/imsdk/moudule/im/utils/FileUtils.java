package com.cydaza.imsdk.moudule.im.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.ImageView;

import com.ci123.cinetwork.CiNetworkClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.message.FileUpLoad;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 文件工具: sizes, cache, uploads and downloads of chat files.
 */
public class FileUtils {
    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * size bytes as text in B, KB, MB, GB or TB, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0] : String.format(java.util.Locale.ROOT, "%.2f%s", size, units[unit]);
    }

    /**
     * Uploads the file (token, upload host, saveResInfo); type names the kind of file, e.g. "img".
     */
    public static void upLoadFile(File file, String type, FileUpLoad.OnUploadCallback callback) {
        FileUpLoad.upLoadFile(file, type, callback);
    }

    /**
     * Bytes of the storage that holds the app's files.
     */
    public static long getPhoneTotalSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    /**
     * Empties the app's cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * A file path for a picked content Uri: the media store's path when it has one, else a copy in
     * the cache folder; null when it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String path = cursor.getString(0);
                if (new File(path).canRead()) return path;
            }
        } catch (RuntimeException ignored) {
            // no such column: copied below
        }
        File copy = new File(context.getCacheDir(), uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A new file Uri in the cache folder for a cropped image; null before the SDK's init.
     */
    public static Uri getUri() {
        Context context = IMSdkClient.getInstance().context;
        if (context == null) return null;
        return Uri.fromFile(new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Shows the first frame of the video at url in the view; the frame is read off the main thread.
     */
    public void getNetVideoBitmap(final String url, final ImageView imageView) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url, new HashMap<String, String>());
                final Bitmap frame = retriever.getFrameAtTime();
                if (frame != null) HandlerUtils.post(() -> imageView.setImageBitmap(frame));
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }).start();
    }

    /**
     * Downloads url into the folder path, under the url's file name.
     */
    public static void download(String url, String path, final OnDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        name = name == null ? null : new File(name).getName();
        if (name != null && (name.isEmpty() || ".".equals(name) || "..".equals(name))) name = null;
        CiNetworkClient.download().url(url).path(path).fileName(name == null ? String.valueOf(url.hashCode()) : name)
                .build().enqueue(new com.ci123.cinetwork.listener.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(Response response, File file) {
                        listener.onDownloadSuccess(file.getPath());
                    }

                    @Override
                    public void onDownloading(int progress) {
                        listener.onDownloading(progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        listener.onDownloadFailed(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onDownLoadTotal(long total) {
                        listener.onDownloadTotal(total);
                    }
                });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String error);

        void onDownloadTotal(long total);
    }

    public interface CopyListener {
        void onSuccess(String path);

        void onFail();
    }
}
