/*
 * Binds the activity_image_view layout, whose root is a RelativeLayout, to its back button image
 * and its SubsamplingScaleImageView content view. The inflate overloads inflate the layout and
 * hand the root to bind. bind fails with a NullPointerException naming the first id it cannot
 * find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cydaza.im_component.R;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the library's SubsamplingScaleImageView, so the view under img_content must be of
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SubsamplingScaleImageView imgContent;

  private ActivityImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull SubsamplingScaleImageView imgContent) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgContent = imgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, reaches bind. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only two lookups run here. If img_back is found but img_content is not, id still equals
    // R.id.img_content when the block exits, and the message names it.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_content;
      SubsamplingScaleImageView imgContent = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      // Casts rootView, so it must be this layout's RelativeLayout root.
      return new ActivityImageViewBinding((RelativeLayout) rootView, imgBack, imgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
