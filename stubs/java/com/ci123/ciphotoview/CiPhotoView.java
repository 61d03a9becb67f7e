// Stand-in for the maker's photo viewer module (com.ci123.ciphotoview), which can't be had. Written
// from its callers: CiPhotoView.with(activity).setImageList(..).setCurrentPosition(..)
// .set*Visibility(..).setImageEngine(..).set*Click(..).show(imageView) shows the images full screen
// in a dialog, one page each, with "原图" (view origin), "相册" (album) and "下载" (download) buttons.
package com.ci123.ciphotoview;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ci123.ciphotoview.listeners.OnClickListener;
import com.ci123.ciphotoview.model.ShowImageEntity;

import java.util.ArrayList;
import java.util.List;

public class CiPhotoView {
    private final Context context;
    private List<ShowImageEntity> images = new ArrayList<>();
    private int currentPosition;
    private int downloadVisibility = View.VISIBLE;
    private int albumVisibility = View.VISIBLE;
    private int viewOriginVisibility = View.VISIBLE;
    private ImageEngine imageEngine;
    private OnClickListener albumClick;
    private OnClickListener viewOriginClick;
    private OnClickListener downloadClick;
    private Dialog dialog;
    private ViewPager pager;
    private final SparseArray<ImageView> pages = new SparseArray<>();

    private CiPhotoView(Context context) {
        this.context = context;
    }

    public static CiPhotoView with(Context context) {
        return new CiPhotoView(context);
    }

    public CiPhotoView setImageList(ArrayList<ShowImageEntity> images) {
        this.images = images;
        return this;
    }

    public CiPhotoView setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public CiPhotoView setDownloadVisibility(int visibility) {
        downloadVisibility = visibility;
        return this;
    }

    public CiPhotoView setAlbumVisibility(int visibility) {
        albumVisibility = visibility;
        return this;
    }

    /** This viewer has no "more" menu. */
    public CiPhotoView setMoreVisibility(int visibility) {
        return this;
    }

    public CiPhotoView setViewOriginVisibility(int visibility) {
        viewOriginVisibility = visibility;
        return this;
    }

    /** This viewer shows no page indicator. */
    public CiPhotoView setIndicatorHide(boolean hide) {
        return this;
    }

    public CiPhotoView setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public CiPhotoView setAlbumClick(OnClickListener listener) {
        albumClick = listener;
        return this;
    }

    public CiPhotoView setViewOriginClick(OnClickListener listener) {
        viewOriginClick = listener;
        return this;
    }

    public CiPhotoView setDownloadClick(OnClickListener listener) {
        downloadClick = listener;
        return this;
    }

    /**
     * from is the thumbnail tapped; the viewer opens on currentPosition (the first page when
     * negative).
     */
    public Dialog show(ImageView from) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                pages.put(position, imageView);
                if (imageEngine != null) {
                    imageEngine.loadImage(context, images.get(position).getUrl(), imageView, null);
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        pager.setCurrentItem(Math.max(currentPosition, 0), false);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        bar.addView(button("原图", viewOriginVisibility, viewOriginClick, true));
        bar.addView(button("相册", albumVisibility, albumClick, false));
        bar.addView(button("下载", downloadVisibility, downloadClick, false));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    private TextView button(String text, int visibility, final OnClickListener listener, final boolean originOnly) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setPadding(32, 24, 32, 24);
        button.setVisibility(visibility);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = pager.getCurrentItem();
                if (listener == null || position >= images.size() || (originOnly && !images.get(position).isShowOrigin())) {
                    return;
                }
                listener.onClick((FragmentActivity) context, pages.get(position), position, images.get(position).getUrl());
            }
        });
        return button;
    }
}
