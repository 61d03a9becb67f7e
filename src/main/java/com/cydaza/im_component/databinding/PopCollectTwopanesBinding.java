/*
 * Inflates or wraps the pop_collect_twopanes layout and holds only its RelativeLayout root, since
 * no child views are exposed.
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

public final class PopCollectTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PopCollectTwopanesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCollectTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCollectTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a true attachToParent adds it below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_collect_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCollectTwopanesBinding bind(@NonNull View rootView) {
    // With no child lookups, binding only checks for null and then casts; a root that is not a
    // RelativeLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopCollectTwopanesBinding((RelativeLayout) rootView);
  }
}
