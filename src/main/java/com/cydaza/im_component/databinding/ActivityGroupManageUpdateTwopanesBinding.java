/*
 * Gives typed access to the views of the activity_group_manage_update_twopanes layout. Its
 * LinearLayout root holds a container, add and delete image buttons, an avatar container and a
 * title bar. Callers either inflate the layout, which calls bind, or call bind on an existing
 * root. bind fails fast with a NullPointerException when a required child is missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupManageUpdateTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addManagerLin;

  @NonNull
  public final ImageView btnAddManage;

  @NonNull
  public final ImageView btnDeleteManage;

  @NonNull
  public final RelativeLayout layoutAvatarContainer;

  @NonNull
  public final EaseTitleBar titleGroupInvite;

  private ActivityGroupManageUpdateTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addManagerLin, @NonNull ImageView btnAddManage,
      @NonNull ImageView btnDeleteManage, @NonNull RelativeLayout layoutAvatarContainer,
      @NonNull EaseTitleBar titleGroupInvite) {
    this.rootView = rootView;
    this.addManagerLin = addManagerLin;
    this.btnAddManage = btnAddManage;
    this.btnDeleteManage = btnDeleteManage;
    this.layoutAvatarContainer = layoutAvatarContainer;
    this.titleGroupInvite = titleGroupInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageUpdateTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageUpdateTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only shapes the layout params, and the
    // view is attached next only if that is requested.
    View root = inflater.inflate(R.layout.activity_group_manage_update_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageUpdateTwopanesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // Five lookups guard the constructor; a null from any of them jumps past the return with id
    // left at that lookup's ID.
    missingId: {
      id = R.id.add_manager_lin;
      LinearLayout addManagerLin = rootView.findViewById(id);
      if (addManagerLin == null) {
        break missingId;
      }

      id = R.id.btn_add_manage;
      ImageView btnAddManage = rootView.findViewById(id);
      if (btnAddManage == null) {
        break missingId;
      }

      id = R.id.btn_delete_manage;
      ImageView btnDeleteManage = rootView.findViewById(id);
      if (btnDeleteManage == null) {
        break missingId;
      }

      id = R.id.layout_avatar_container;
      RelativeLayout layoutAvatarContainer = rootView.findViewById(id);
      if (layoutAvatarContainer == null) {
        break missingId;
      }

      id = R.id.title_group_invite;
      EaseTitleBar titleGroupInvite = rootView.findViewById(id);
      if (titleGroupInvite == null) {
        break missingId;
      }

      // Reached only when all five children were found, which keeps every @NonNull field non-null;
      // the root must be a LinearLayout for this cast.
      return new ActivityGroupManageUpdateTwopanesBinding((LinearLayout) rootView, addManagerLin,
          btnAddManage, btnDeleteManage, layoutAvatarContainer, titleGroupInvite);
    }
    // Builds the message from the resource name of id; e.g. a missing title_group_invite is
    // reported by that name after the four earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
