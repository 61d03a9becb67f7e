/*
 * Gives typed access to the three id'd views of the activity_new_friend layout: a ListView, a
 * SwipeRefreshLayout and an EaseTitleBar. Both inflate methods end in bind, which can also wrap an
 * existing root. bind checks the three ids in order and builds the object only when all are found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityNewFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listContact;

  /**
   * Looked up by id anywhere under the root, so it need not be a direct child.
   */
  @NonNull
  public final SwipeRefreshLayout slayoutRefreshLayout;

  @NonNull
  public final EaseTitleBar titleNewFriend;

  /**
   * Private; bind calls it only once all three views are found, so none of the fields is null.
   */
  private ActivityNewFriendBinding(@NonNull LinearLayout rootView, @NonNull ListView listContact,
      @NonNull SwipeRefreshLayout slayoutRefreshLayout, @NonNull EaseTitleBar titleNewFriend) {
    this.rootView = rootView;
    this.listContact = listContact;
    this.slayoutRefreshLayout = slayoutRefreshLayout;
    this.titleNewFriend = titleNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFriendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.list_contact;
      ListView listContact = rootView.findViewById(id);
      if (listContact == null) {
        break missingId;
      }

      id = R.id.slayout_refresh_layout;
      SwipeRefreshLayout slayoutRefreshLayout = rootView.findViewById(id);
      if (slayoutRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_new_friend;
      EaseTitleBar titleNewFriend = rootView.findViewById(id);
      if (titleNewFriend == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException follows even
      // with all three views present.
      return new ActivityNewFriendBinding((LinearLayout) rootView, listContact,
          slayoutRefreshLayout, titleNewFriend);
    }
    // For a layout lacking slayout_refresh_layout, id stays R.id.slayout_refresh_layout and the
    // message ends in id/slayout_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
