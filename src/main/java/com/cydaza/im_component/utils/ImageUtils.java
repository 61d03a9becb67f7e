package com.cydaza.im_component.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows pictures (network, file, drawable) through Glide, sets avatars, and shrinks photos before
 * they are sent or uploaded.
 */
public class ImageUtils {

    /** Longest side of a compressed photo, in pixels. */
    static final int MAX_SIDE = 1280;

    private static final ImageUtils INSTANCE = new ImageUtils();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads url into the view; placeholder shows while it loads and error when it fails (0 for
     * none).
     */
    public void showUrl(String url, int placeholder, int error, ImageView view) {
        RequestBuilder<?> request = Glide.with(view).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(view);
    }

    public void showDrawable(int resId, ImageView view) {
        Glide.with(view).load(resId).into(view);
    }

    public void showFile(String path, ImageView view) {
        Glide.with(view).load(new File(path)).into(view);
    }

    /**
     * The user's picture when avatarUrl is set; else the nickname (its last two characters) on a
     * disc, in textSize sp; else the default avatar.
     */
    public void setUserAvatar(Context context, String avatarUrl, String nickname, int textSize, IMAvatarImage view) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            view.setText("");
            showUrl(avatarUrl, R.drawable.def_user_avatar, R.drawable.def_user_avatar, view);
        } else if (!TextUtils.isEmpty(nickname)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            view.setTextSize(textSize);
            view.setText(nickname.length() > 2 ? nickname.substring(nickname.length() - 2) : nickname);
        } else {
            view.setText("");
            showDrawable(R.drawable.def_user_avatar, view);
        }
    }

    /** The group's picture, or the default group picture when it has none. */
    public void setGroupAvatar(Context context, String avatarUrl, IMAvatarImage view) {
        view.setText("");
        if (TextUtils.isEmpty(avatarUrl)) {
            showDrawable(R.drawable.ic_group_session_default, view);
        } else {
            showUrl(avatarUrl, R.drawable.ic_group_session_default, R.drawable.ic_group_session_default, view);
        }
    }

    /**
     * Writes a JPEG copy of the photo at path, at most MAX_SIDE pixels on its longer side, to the
     * cache folder and returns its path; the original path when it can't be decoded or written.
     */
    public String compressToFile(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getPath();
    }

    public File compressFile(Context context, String path) {
        return new File(compressToFile(context, path));
    }

    /** The power of two that brings the longer side to MAX_SIDE or below. */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
