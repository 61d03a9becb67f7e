/*
 * Binds the titlebar_layout layout, a RelativeLayout root with three TextViews found by id. Both
 * inflate overloads end in bind, which looks the ids up in order and throws a NullPointerException
 * naming the first one missing, so a binding only exists when all three views are present.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class TitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titlebarLeftTv;

  @NonNull
  public final TextView titlebarRightTv;

  @NonNull
  public final TextView titlebarTitle;

  private TitlebarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titlebarLeftTv,
      @NonNull TextView titlebarRightTv, @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.titlebarLeftTv = titlebarLeftTv;
    this.titlebarRightTv = titlebarRightTv;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for the root's LayoutParams; attaching is done below so
    // that bind gets the layout's top view, and attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it at the first missing id; e.g. if
    // titlebar_right_tv is absent, titlebar_title is never searched and the message names
    // titlebar_right_tv.
    missingId: {
      id = R.id.titlebar_left_tv;
      TextView titlebarLeftTv = (TextView) rootView.findViewById(id);
      if (titlebarLeftTv == null) {
        break missingId;
      }

      id = R.id.titlebar_right_tv;
      TextView titlebarRightTv = (TextView) rootView.findViewById(id);
      if (titlebarRightTv == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = (TextView) rootView.findViewById(id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // The top view is cast to RelativeLayout, so a tree with another top type throws
      // ClassCastException here.
      return new TitlebarLayoutBinding((RelativeLayout) rootView, titlebarLeftTv, titlebarRightTv,
          titlebarTitle);
    }
    // Looks up the resource name of the failed id so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
