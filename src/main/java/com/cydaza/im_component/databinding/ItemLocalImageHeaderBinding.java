/*
 * Binds the item_local_image_header layout, a LinearLayout root with one title label; inflate
 * builds it and bind finds the label by id, throwing a NullPointerException with its resource name
 * if the label is absent.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemLocalImageHeaderBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other bindings in this package, this root is a
   * LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemLocalTitle;

  private ItemLocalImageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtItemLocalTitle) {
    this.rootView = rootView;
    this.txtItemLocalTitle = txtItemLocalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalImageHeaderBinding bind(@NonNull View rootView) {
    // The labelled block keeps the same shape as the larger bindings even with a single lookup;
    // the break skips the return and falls through to the throw.
    int id;
    missingId: {
      id = R.id.txt_item_local_title;
      TextView txtItemLocalTitle = rootView.findViewById(id);
      if (txtItemLocalTitle == null) {
        break missingId;
      }

      return new ItemLocalImageHeaderBinding((LinearLayout) rootView, txtItemLocalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
