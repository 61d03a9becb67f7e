/*
 * Wraps an inflated activity_external_contact_list layout so callers reach its title bar, list and
 * swipe-refresh container as typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which checks every required child and either returns a binding or throws. Once
 * built, the instance only hands out the views it captured.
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

public final class ActivityExternalContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar groupTitle;

  @NonNull
  public final ListView listExternal;

  @NonNull
  public final SwipeRefreshLayout slayoutRefreshLayout;

  private ActivityExternalContactListBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar groupTitle, @NonNull ListView listExternal,
      @NonNull SwipeRefreshLayout slayoutRefreshLayout) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.listExternal = listExternal;
    this.slayoutRefreshLayout = slayoutRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it, while the actual attach happens once below. When attachToParent is true, parent
    // must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_external_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the first
    // missing view. If list_external were absent, id would be R.id.list_external and the message
    // below would carry that resource name.
    missingId: {
      id = R.id.group_title;
      EaseTitleBar groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.list_external;
      ListView listExternal = rootView.findViewById(id);
      if (listExternal == null) {
        break missingId;
      }

      id = R.id.slayout_refresh_layout;
      SwipeRefreshLayout slayoutRefreshLayout = rootView.findViewById(id);
      if (slayoutRefreshLayout == null) {
        break missingId;
      }

      return new ActivityExternalContactListBinding((LinearLayout) rootView, groupTitle,
          listExternal, slayoutRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
