// Stand-in for the maker's camera module (com.ci123.cicamera), which can't be had. Written from its
// callers: pickPhoto opens the system's image picker for a result, dealPhotos turns the result into
// local files, useOrigin tells whether the original size was asked for.
package com.ci123.cicamera;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ci123.cicamera.model.PickPhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraManager {
    /** Result extra: true when the user asked to send the original image. */
    public static final String EXTRA_USE_ORIGIN = "use_origin";
    private static final CameraManager INSTANCE = new CameraManager();
    private Context appContext;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for up to maxCount images; the result comes back to activity under requestCode.
     * confirmText, showOrigin and crop are the picker's own options: the system picker has none.
     */
    public void pickPhoto(Activity activity, int maxCount, String confirmText, boolean showOrigin, boolean crop, int requestCode) {
        appContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked images as local files: file Uris as they are, content Uris copied into the cache.
     */
    public ArrayList<PickPhoto> dealPhotos(Intent data) {
        ArrayList<PickPhoto> photos = new ArrayList<>();
        if (data == null) {
            return photos;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = localPath(uri);
            if (path != null) {
                photos.add(new PickPhoto(path, uri));
            }
        }
        return photos;
    }

    public boolean useOrigin(Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_USE_ORIGIN, false);
    }

    private String localPath(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
