/*
 * Wraps the activity_splash_twopanes layout by its RelativeLayout root only. No children are
 * bound, so getRoot is the only way to reach the tree. Both inflate paths inflate the resource and
 * pass the root to bind, which checks it for null and casts it.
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

public final class ActivitySplashTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySplashTwopanesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. When
    // attachToParent is true, the addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashTwopanesBinding bind(@NonNull View rootView) {
    // There are no child ids to resolve, so a null root is the only case bind checks before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new ActivitySplashTwopanesBinding((RelativeLayout) rootView);
  }
}
