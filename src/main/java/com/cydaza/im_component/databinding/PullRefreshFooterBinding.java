/*
 * Binds a footer layout rooted in a LinearLayout that holds a TextView and a ProgressBar. Either
 * inflate overload creates the tree and passes its root to bind. bind resolves both ids once, or
 * throws naming the first one missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class PullRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  private PullRefreshFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView loadMore,
      @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.pull_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // load_more is checked before pull_to_refresh_progress, so if both are absent only load_more
      // is reported.
      id = R.id.load_more;
      TextView loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = rootView.findViewById(id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PullRefreshFooterBinding((LinearLayout) rootView, loadMore, pullToRefreshProgress);
    }
    // Example: if load_more exists but pull_to_refresh_progress does not, id is
    // R.id.pull_to_refresh_progress and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
