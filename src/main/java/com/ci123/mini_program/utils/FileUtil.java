package com.ci123.mini_program.utils;

import android.net.Uri;

import java.io.File;

public class FileUtil {

    /**
     * Size in bytes of a local file given as a path or a file:// URL; 0 for anything else.
     */
    public static long getFileSize(String url) {
        if (url == null) {
            return 0;
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return path == null ? 0 : new File(path).length();
    }
}
