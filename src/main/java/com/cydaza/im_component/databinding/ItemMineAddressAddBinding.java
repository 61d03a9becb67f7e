/*
 * Wraps the root LinearLayout of the item_mine_address_add layout. The binding holds no child
 * views, so bind only checks the root for null and casts it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemMineAddressAddBinding implements ViewBinding {
  /**
   * The only reference held; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  private ItemMineAddressAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, if given,
    // still supplies layout params, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.item_mine_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAddressAddBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation and names the parameter
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ItemMineAddressAddBinding((LinearLayout) rootView);
  }
}
