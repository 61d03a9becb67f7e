/*
 * Binds the work_circle_header layout, a RelativeLayout root with three ImageViews and one
 * TextView found by id. Both inflate overloads end in bind, which resolves the four ids in field
 * order and throws a NullPointerException naming the first one missing, so every field of a
 * returned binding is non-null.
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

public final class WorkCircleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView newHeadImg;

  @NonNull
  public final TextView txtName;

  private WorkCircleHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView imgHead, @NonNull ImageView newHeadImg, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.imgHead = imgHead;
    this.newHeadImg = newHeadImg;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCircleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCircleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching LayoutParams; attaching is
    // done below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.work_circle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCircleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it at the first missing id; with bg_img
    // present but img_head absent, the last two ids are never searched and the message names
    // img_head.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = (ImageView) rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.new_head_img;
      ImageView newHeadImg = (ImageView) rootView.findViewById(id);
      if (newHeadImg == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the top view must be a RelativeLayout or this
      // cast throws.
      return new WorkCircleHeaderBinding((RelativeLayout) rootView, bgImg, imgHead, newHeadImg,
          txtName);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
