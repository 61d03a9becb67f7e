/*
 * Builds an ACTION_VIEW intent for a local file. The MIME type comes from the extension of the
 * file name and the Uri from FileProvider under a fixed authority; a toast tells the user when no
 * app can open the file.
 */
package com.cydaza.im_component.utils.file_viewer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in a viewer for its type, handed a content Uri of this app's
 * FileProvider with read permission.
 */
public class FileViewer {

    public static void viewFile(Context context, String path, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US)) : null;
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }
        Uri uri = FileProvider.getUriForFile(context, "com.cydaza.im_component.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开文件：" + fileName, Toast.LENGTH_SHORT).show();
        }
    }
}
