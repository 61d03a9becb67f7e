/*
 * Wraps the root RelativeLayout of the activity_list_layout layout and exposes its list_view
 * ListView and title_bar EaseTitleBar as fields. inflate builds the tree and hands it to bind,
 * which finds both views by id and throws if either is missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the missing view; list_view is
    // checked before title_bar, so when both are absent the message names list_view.
    missingId: {
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityListLayoutBinding((RelativeLayout) rootView, listView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
