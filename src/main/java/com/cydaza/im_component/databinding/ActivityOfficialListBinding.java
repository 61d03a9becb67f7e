/*
 * Gives typed access to the three id'd views of the activity_official_list layout: a ListView, a
 * LinearLayout and an EaseTitleBar. inflate builds the layout and passes its root to bind, which
 * finds the three views in order and builds the object only when all exist.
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

public final class ActivityOfficialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listOfficial;

  @NonNull
  public final LinearLayout llayoutSearch;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Private; bind passes views only after each has been found, so the fields are never null.
   */
  private ActivityOfficialListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listOfficial, @NonNull LinearLayout llayoutSearch,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.listOfficial = listOfficial;
    this.llayoutSearch = llayoutSearch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official_list, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.list_official;
      ListView listOfficial = rootView.findViewById(id);
      if (listOfficial == null) {
        break missingId;
      }

      id = R.id.llayout_search;
      LinearLayout llayoutSearch = rootView.findViewById(id);
      if (llayoutSearch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, or ClassCastException is thrown.
      return new ActivityOfficialListBinding((LinearLayout) rootView, listOfficial, llayoutSearch,
          titleBar);
    }
    // If list_official is missing, id is R.id.list_official and the other two ids are never looked
    // up, so the message ends in id/list_official.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
