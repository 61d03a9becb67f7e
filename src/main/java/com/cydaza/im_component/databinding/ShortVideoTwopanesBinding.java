/*
 * Binds the short_video_twopanes layout, exposing its RelativeLayout root together with three
 * ImageViews, two LinearLayouts and one TextView found by id. The inflate overloads inflate the
 * layout without attaching it through the inflater, optionally add it to the parent themselves,
 * and then hand the root to bind. bind searches the ids one by one in field order and returns a
 * binding only when all six exist; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ShortVideoTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShortVideo;

  @NonNull
  public final ImageView imgShortVideoBack;

  @NonNull
  public final ImageView imgShortVideoCameraTrans;

  @NonNull
  public final LinearLayout llayoutShortVideoDel;

  @NonNull
  public final LinearLayout llayoutShortVideoNext;

  @NonNull
  public final TextView txtShortVideoTime;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * each argument for null.
   */
  private ShortVideoTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgShortVideo, @NonNull ImageView imgShortVideoBack,
      @NonNull ImageView imgShortVideoCameraTrans, @NonNull LinearLayout llayoutShortVideoDel,
      @NonNull LinearLayout llayoutShortVideoNext, @NonNull TextView txtShortVideoTime) {
    this.rootView = rootView;
    this.imgShortVideo = imgShortVideo;
    this.imgShortVideoBack = imgShortVideoBack;
    this.imgShortVideoCameraTrans = imgShortVideoCameraTrans;
    this.llayoutShortVideoDel = llayoutShortVideoDel;
    this.llayoutShortVideoNext = llayoutShortVideoNext;
    this.txtShortVideoTime = txtShortVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root comes back detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams matching the parent's type while
    // keeping root as the layout's own top view; the parent is joined separately below.
    View root = inflater.inflate(R.layout.short_video_twopanes, parent, false);
    // attachToParent set to true with a null parent fails here, because addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoTwopanesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; with
    // img_short_video present but img_short_video_back absent, the remaining four ids are never
    // searched and the error names img_short_video_back.
    missingId: {
      id = R.id.img_short_video;
      ImageView imgShortVideo = (ImageView) rootView.findViewById(id);
      if (imgShortVideo == null) {
        break missingId;
      }

      id = R.id.img_short_video_back;
      ImageView imgShortVideoBack = (ImageView) rootView.findViewById(id);
      if (imgShortVideoBack == null) {
        break missingId;
      }

      id = R.id.img_short_video_camera_trans;
      ImageView imgShortVideoCameraTrans = (ImageView) rootView.findViewById(id);
      if (imgShortVideoCameraTrans == null) {
        break missingId;
      }

      id = R.id.llayout_short_video_del;
      // The cast expects a LinearLayout under this id; a view of another class throws
      // ClassCastException instead of the missing-id error.
      LinearLayout llayoutShortVideoDel = (LinearLayout) rootView.findViewById(id);
      if (llayoutShortVideoDel == null) {
        break missingId;
      }

      id = R.id.llayout_short_video_next;
      LinearLayout llayoutShortVideoNext = (LinearLayout) rootView.findViewById(id);
      if (llayoutShortVideoNext == null) {
        break missingId;
      }

      id = R.id.txt_short_video_time;
      TextView txtShortVideoTime = (TextView) rootView.findViewById(id);
      if (txtShortVideoTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the top view must be a RelativeLayout or the
      // cast throws.
      return new ShortVideoTwopanesBinding((RelativeLayout) rootView, imgShortVideo,
          imgShortVideoBack, imgShortVideoCameraTrans, llayoutShortVideoDel, llayoutShortVideoNext,
          txtShortVideoTime);
    }
    // Converts the id of the first failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
