/*
 * Binds the activity_official_overview layout to three image views and one ListView under a
 * LinearLayout root. Callers get an instance from inflate, which inflates the layout and forwards
 * to bind, or from bind with an existing root. bind checks the four IDs one after another and
 * gives up at the first one missing, so a constructed binding always holds all four views.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityOfficialOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Holds a ListView, so any adapter set on it has to be a ListAdapter.
   */
  @NonNull
  public final ListView recyclerOfficialMsg;

  private ActivityOfficialOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgMore, @NonNull ImageView imgSearch,
      @NonNull ListView recyclerOfficialMsg) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.recyclerOfficialMsg = recyclerOfficialMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The root is added to parent only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_official_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialOverviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Checks run in the order img_back, img_more, img_search, recycler_official_msg and stop at
    // the first absent view. If img_more and img_search are both absent, only img_more is
    // reported.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recycler_official_msg;
      ListView recyclerOfficialMsg = rootView.findViewById(id);
      if (recyclerOfficialMsg == null) {
        break missingId;
      }

      return new ActivityOfficialOverviewBinding((LinearLayout) rootView, imgBack, imgMore,
          imgSearch, recyclerOfficialMsg);
    }
    // Reached only through a break, because the success path returns inside the labeled block.
    // getResourceName turns the int ID back into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
