/*
 * Binds a header layout rooted in a LinearLayout that holds an arrow ImageView, two TextViews and
 * a ProgressBar. Both inflate overloads create the tree and pass its root to bind. bind resolves
 * the four ids once in a fixed order. It returns an instance holding all four, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class PullRefreshHeaderOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headArrowImageView;

  @NonNull
  public final TextView headLastUpdatedTextView;

  @NonNull
  public final ProgressBar headProgressBar;

  @NonNull
  public final TextView headTipsTextView;

  private PullRefreshHeaderOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull TextView headLastUpdatedTextView,
      @NonNull ProgressBar headProgressBar, @NonNull TextView headTipsTextView) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshHeaderOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header with no parent, so its root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshHeaderOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only shapes layout params; if attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.pull_refresh_header_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshHeaderOneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // These ids mix underscores and camel case, as in head_arrowImageView; the R names must
      // match the layout ids exactly, while the binding fields drop the underscore.
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = rootView.findViewById(id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = rootView.findViewById(id);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = rootView.findViewById(id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = rootView.findViewById(id);
      if (headTipsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new PullRefreshHeaderOneBinding((LinearLayout) rootView, headArrowImageView,
          headLastUpdatedTextView, headProgressBar, headTipsTextView);
    }
    // Example: with the arrow and last-updated views found but head_progressBar missing, id is
    // R.id.head_progressBar, and head_tipsTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
