/*
 * Binds the fragment_friend_twopanes layout to the same three ids and view types as the
 * single-pane friend layout: group_title, list_contact and slayout_refresh_layout. Code written
 * against one binding can therefore read the same fields from the other, as long as both layouts
 * keep those ids and a LinearLayout root. inflate passes the inflated root to bind, which either
 * builds the instance or throws naming the first id it could not find.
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

public final class FragmentFriendTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar groupTitle;

  @NonNull
  public final ListView listContact;

  @NonNull
  public final SwipeRefreshLayout slayoutRefreshLayout;

  /**
   * Only bind constructs instances, and it does so only once all three lookups have returned
   * non-null views.
   */
  private FragmentFriendTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar groupTitle, @NonNull ListView listContact,
      @NonNull SwipeRefreshLayout slayoutRefreshLayout) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.listContact = listContact;
    this.slayoutRefreshLayout = slayoutRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_friend_twopanes, parent, false);
    // A null parent with attachToParent true would fail at addView, so callers must supply a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_title;
      EaseTitleBar groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.list_contact;
      ListView listContact = rootView.findViewById(id);
      if (listContact == null) {
        break missingId;
      }

      id = R.id.slayout_refresh_layout;
      // findViewById searches rootView and all its descendants, so this view may sit at any depth
      // in the layout.
      SwipeRefreshLayout slayoutRefreshLayout = rootView.findViewById(id);
      if (slayoutRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFriendTwopanesBinding((LinearLayout) rootView, groupTitle, listContact,
          slayoutRefreshLayout);
    }
    // For example, if group_title and list_contact are found but slayout_refresh_layout is not, id
    // holds R.id.slayout_refresh_layout and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
