/*
 * Binds the fragment_friend layout to three views: an EaseTitleBar under group_title, a ListView
 * under list_contact and a SwipeRefreshLayout under slayout_refresh_layout. inflate builds the
 * tree and hands it to bind, which looks the three up in that order and throws with the first
 * missing id's name.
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

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar groupTitle;

  @NonNull
  public final ListView listContact;

  @NonNull
  public final SwipeRefreshLayout slayoutRefreshLayout;

  /**
   * Private; only bind calls it, after confirming all three views exist.
   */
  private FragmentFriendBinding(@NonNull LinearLayout rootView, @NonNull EaseTitleBar groupTitle,
      @NonNull ListView listContact, @NonNull SwipeRefreshLayout slayoutRefreshLayout) {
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
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends with a return, so execution only gets past it through a break, with id set to
    // the failed lookup.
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
      SwipeRefreshLayout slayoutRefreshLayout = rootView.findViewById(id);
      if (slayoutRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so bind must receive the layout's root and not
      // one of its children.
      return new FragmentFriendBinding((LinearLayout) rootView, groupTitle, listContact,
          slayoutRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
