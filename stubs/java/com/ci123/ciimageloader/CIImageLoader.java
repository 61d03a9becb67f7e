// Stand-in for the maker's image module (com.ci123.ciimageloader), which can't be had. Written from
// its callers: CIImageLoader.with(context|view).asBitmap()/asGif().load(..).placeholder(..).error(..)
// .circleCrop()/centerCrop().into(imageView|target). Glide does the work.
package com.ci123.ciimageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CIImageLoader {
    private final RequestManager manager;
    private RequestBuilder<?> builder;
    private RequestOptions options = new RequestOptions();

    private CIImageLoader(RequestManager manager) {
        this.manager = manager;
        this.builder = manager.asDrawable();
    }

    public static CIImageLoader with(Context context) {
        return new CIImageLoader(Glide.with(context));
    }

    public static CIImageLoader with(View view) {
        return new CIImageLoader(Glide.with(view));
    }

    public CIImageLoader asBitmap() {
        builder = manager.asBitmap();
        return this;
    }

    public CIImageLoader asGif() {
        builder = manager.asGif();
        return this;
    }

    /** A url or path, a resource id, a File, a Uri... anything Glide loads. */
    public CIImageLoader load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public CIImageLoader placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public CIImageLoader error(int resId) {
        options = options.error(resId);
        return this;
    }

    public CIImageLoader circleCrop() {
        options = options.circleCrop();
        return this;
    }

    public CIImageLoader centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public void into(ImageView imageView) {
        builder.apply(options).into(imageView);
    }

    @SuppressWarnings("unchecked")
    public <T> void into(final ISimpleTarget<T> target) {
        ((RequestBuilder<T>) builder).apply(options).into(new CustomTarget<T>() {
            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
