/*
 * Binds the activity_record_search layout, whose root is a LinearLayout, to a result ListView and
 * a title bar. The inflate methods inflate the layout and hand the root to bind. bind looks up
 * both views and either returns the binding or throws a NullPointerException with the name of the
 * first ID it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityRecordSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ListView, so any adapter attached to it must implement ListAdapter.
   */
  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityRecordSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listSearchResult, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.listSearchResult = listSearchResult;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSearchBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // list_search_result is tried before title_bar. If only title_bar is missing, id has moved on
    // to R.id.title_bar and the message ends in ":id/title_bar".
    missingId: {
      id = R.id.list_search_result;
      ListView listSearchResult = rootView.findViewById(id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityRecordSearchBinding((LinearLayout) rootView, listSearchResult, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
