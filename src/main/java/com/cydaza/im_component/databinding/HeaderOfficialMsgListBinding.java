/*
 * Gives typed access to the views of the header_official_msg_list layout: a search LinearLayout
 * and an androidx RecyclerView under a LinearLayout root. The inflate overloads create the tree
 * and hand it to bind. bind finds both children before constructing the binding, and otherwise
 * throws with the name of the first absent id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class HeaderOfficialMsgListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutOfficialSearch;

  /**
   * The androidx RecyclerView found under recycler_recent_official. The assignment in bind casts
   * to this type, so another widget with that id fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerRecentOfficial;

  private HeaderOfficialMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llayoutOfficialSearch,
      @NonNull RecyclerView recyclerRecentOfficial) {
    this.rootView = rootView;
    this.llayoutOfficialSearch = llayoutOfficialSearch;
    this.recyclerRecentOfficial = recyclerRecentOfficial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind receives the header root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_official_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOfficialMsgListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // llayout_official_search is checked before recycler_recent_official. If both are absent, only
    // llayout_official_search is named, because the first break ends the block.
    missingId: {
      id = R.id.llayout_official_search;
      LinearLayout llayoutOfficialSearch = rootView.findViewById(id);
      if (llayoutOfficialSearch == null) {
        break missingId;
      }

      id = R.id.recycler_recent_official;
      RecyclerView recyclerRecentOfficial = rootView.findViewById(id);
      if (recyclerRecentOfficial == null) {
        break missingId;
      }

      return new HeaderOfficialMsgListBinding((LinearLayout) rootView, llayoutOfficialSearch,
          recyclerRecentOfficial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
