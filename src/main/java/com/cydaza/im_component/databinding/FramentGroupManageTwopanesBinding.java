/*
 * Gives typed access to the views of the frament_group_manage_twopanes layout: a Switch, an
 * EaseTitleBar and two TextViews under a LinearLayout root. The inflate overloads create the views
 * and delegate to bind. bind confirms that each of the four children exists before calling the
 * private constructor. If one is absent, it throws with the resource name of the first id not
 * found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FramentGroupManageTwopanesBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns. It is the same view bind received, after a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchGroupInvite;

  /**
   * Typed as EaseTitleBar from the com.hyphenate.easeui widget package. The assignment in bind
   * casts the found view to that class, so a different widget under title_group_invite fails with
   * ClassCastException.
   */
  @NonNull
  public final EaseTitleBar titleGroupInvite;

  @NonNull
  public final TextView txtGroupManage;

  @NonNull
  public final TextView txtGroupTransfer;

  private FramentGroupManageTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchGroupInvite, @NonNull EaseTitleBar titleGroupInvite,
      @NonNull TextView txtGroupManage, @NonNull TextView txtGroupTransfer) {
    this.rootView = rootView;
    this.switchGroupInvite = switchGroupInvite;
    this.titleGroupInvite = titleGroupInvite;
    this.txtGroupManage = txtGroupManage;
    this.txtGroupTransfer = txtGroupTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static FramentGroupManageTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentGroupManageTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root itself reaches bind. If attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.frament_group_manage_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentGroupManageTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks switch_group_invite, title_group_invite, txt_group_manage and txt_group_transfer in
    // that order, and breaks at the first null. For example, a null switch leaves id at
    // R.id.switch_group_invite, and the other three are never searched.
    missingId: {
      id = R.id.switch_group_invite;
      Switch switchGroupInvite = rootView.findViewById(id);
      if (switchGroupInvite == null) {
        break missingId;
      }

      id = R.id.title_group_invite;
      EaseTitleBar titleGroupInvite = rootView.findViewById(id);
      if (titleGroupInvite == null) {
        break missingId;
      }

      id = R.id.txt_group_manage;
      TextView txtGroupManage = rootView.findViewById(id);
      if (txtGroupManage == null) {
        break missingId;
      }

      id = R.id.txt_group_transfer;
      TextView txtGroupTransfer = rootView.findViewById(id);
      if (txtGroupTransfer == null) {
        break missingId;
      }

      // All four children were found, so the @NonNull fields hold real views. The root must still
      // be a LinearLayout for the cast to succeed.
      return new FramentGroupManageTwopanesBinding((LinearLayout) rootView, switchGroupInvite,
          titleGroupInvite, txtGroupManage, txtGroupTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
