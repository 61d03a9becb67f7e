/*
 * Binds the item_application_manage layout, a LinearLayout row with two ImageViews, a nested
 * LinearLayout and a TextView. Either inflate method creates the row and delegates to bind. bind
 * resolves the four children by id in order and either returns a binding holding them or throws
 * with the first missing id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemApplicationManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDescending;

  @NonNull
  public final ImageView imgLeft;

  /**
   * A LinearLayout inside the root LinearLayout, looked up by its own id and separate from the
   * root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llayoutContent;

  @NonNull
  public final TextView txtName;

  private ItemApplicationManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDescending, @NonNull ImageView imgLeft,
      @NonNull LinearLayout llayoutContent, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgDescending = imgDescending;
    this.imgLeft = imgLeft;
    this.llayoutContent = llayoutContent;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. With attachToParent true, the explicit
    // addView attaches the row and throws if parent is null.
    View root = inflater.inflate(R.layout.item_application_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_descending;
      ImageView imgDescending = rootView.findViewById(id);
      if (imgDescending == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.llayout_content;
      LinearLayout llayoutContent = rootView.findViewById(id);
      if (llayoutContent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemApplicationManageBinding((LinearLayout) rootView, imgDescending, imgLeft,
          llayoutContent, txtName);
    }
    // Example: a row lacking img_left passes the img_descending check and breaks on the second
    // lookup, so the message ends with the resource name for img_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
