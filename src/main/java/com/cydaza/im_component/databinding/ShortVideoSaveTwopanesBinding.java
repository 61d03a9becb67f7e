/*
 * Binds the short_video_save_twopanes layout: it inflates the layout, or accepts a view tree that
 * is already inflated, and resolves two ImageViews and one TextView from it by id. Both inflate
 * methods end in bind, which looks the three ids up in order and throws a NullPointerException
 * naming the first one that is absent, so a returned binding never holds a null field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ShortVideoSaveTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShortVideoBack;

  @NonNull
  public final ImageView imgShortVideoCameraTrans;

  @NonNull
  public final TextView txtSave;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ShortVideoSaveTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgShortVideoBack, @NonNull ImageView imgShortVideoCameraTrans,
      @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.imgShortVideoBack = imgShortVideoBack;
    this.imgShortVideoCameraTrans = imgShortVideoCameraTrans;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoSaveTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoSaveTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; attaching happens below, so bind
    // receives the layout's top view. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.short_video_save_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoSaveTwopanesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it at the first missing id; e.g. if
    // img_short_video_camera_trans is absent, txt_save is never searched and the message names
    // img_short_video_camera_trans.
    missingId: {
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

      id = R.id.txt_save;
      TextView txtSave = (TextView) rootView.findViewById(id);
      if (txtSave == null) {
        break missingId;
      }

      // The top view is cast to RelativeLayout, so a tree whose top is another type throws
      // ClassCastException here even when all three ids are found.
      return new ShortVideoSaveTwopanesBinding((RelativeLayout) rootView, imgShortVideoBack,
          imgShortVideoCameraTrans, txtSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
