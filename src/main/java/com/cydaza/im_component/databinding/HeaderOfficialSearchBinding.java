/*
 * Holds the root LinearLayout of the header_official_search layout, with no child views looked up
 * by id. Both inflate methods end in bind, and bind also accepts a view inflated elsewhere;
 * getRoot returns that same view.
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

public final class HeaderOfficialSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderOfficialSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOfficialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOfficialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the new view layout params from parent,
    // yet the call returns the view itself and not parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.header_official_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOfficialSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderOfficialSearchBinding((LinearLayout) rootView);
  }
}
