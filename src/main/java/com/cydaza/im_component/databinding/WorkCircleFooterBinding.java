/*
 * Binds the work_circle_footer layout, which has no id-bearing child views, so the binding holds
 * only its RelativeLayout root. The inflate overloads inflate the layout, optionally attach it to
 * the parent, and pass the result to bind, which rejects only a null view.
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

public final class WorkCircleFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private so instances come only from bind, after its null check.
   */
  private WorkCircleFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCircleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCircleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; attaching is done below, and attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.work_circle_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCircleFooterBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only explicit validation, and its
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the top view to be a RelativeLayout; any other type throws
    // ClassCastException.
    return new WorkCircleFooterBinding((RelativeLayout) rootView);
  }
}
