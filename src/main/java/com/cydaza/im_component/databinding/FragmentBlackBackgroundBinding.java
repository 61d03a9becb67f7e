/*
 * Wraps fragment_black_background, a layout with a RelativeLayout root and no child views looked
 * up by id, so the binding holds only the root.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentBlackBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentBlackBackgroundBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlackBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is inflated detached and added manually when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_black_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlackBackgroundBinding bind(@NonNull View rootView) {
    // bind checks no ids. This explicit check gives a named NullPointerException when a caller
    // ignores the @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a RelativeLayout throws ClassCastException here.
    return new FragmentBlackBackgroundBinding((RelativeLayout) rootView);
  }
}
