package com.cydaza.imsdk.moudule.im.utils;

import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Width and height of the image file at path, read from its header without decoding it;
     * {0, 0} when it is not an image that can be read.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
