/*
 * Inflates or wraps the pop_clean_cache_notice layout and keeps its two text views, one for
 * cancelling and one for confirming. Both inflate overloads route through bind, which resolves
 * both views under the RelativeLayout root and throws, naming the first missing id.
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

public final class PopCleanCacheNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCleanCancel;

  @NonNull
  public final TextView tvCleanSure;

  /**
   * Reached only from bind, after both text views have been found.
   */
  private PopCleanCacheNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCleanCancel, @NonNull TextView tvCleanSure) {
    this.rootView = rootView;
    this.tvCleanCancel = tvCleanCancel;
    this.tvCleanSure = tvCleanSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCleanCacheNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCleanCacheNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a true attachToParent triggers addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_clean_cache_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCleanCacheNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Cancel is looked up first, so if both views are missing the exception names tv_clean_cancel.
    missingId: {
      id = R.id.tv_clean_cancel;
      TextView tvCleanCancel = rootView.findViewById(id);
      if (tvCleanCancel == null) {
        break missingId;
      }

      id = R.id.tv_clean_sure;
      TextView tvCleanSure = rootView.findViewById(id);
      if (tvCleanSure == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new PopCleanCacheNoticeBinding((RelativeLayout) rootView, tvCleanCancel, tvCleanSure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
