/*
 * Wraps the views of the activity_group_manage layout as typed fields. inflate builds the view
 * tree and passes it to bind, or a caller can pass an existing root straight to bind. bind looks
 * up four required children by ID and throws if any is absent, so a returned instance always holds
 * non-null views.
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

public final class ActivityGroupManageBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchGroupInvite;

  @NonNull
  public final EaseTitleBar titleGroupInvite;

  @NonNull
  public final TextView txtGroupManage;

  @NonNull
  public final TextView txtGroupTransfer;

  private ActivityGroupManageBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false and the view is added below instead, so parent only supplies
    // layout params here; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it tried; e.g. if
    // both txt_group_manage and txt_group_transfer are absent, the message names txt_group_manage
    // because it is checked first.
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

      return new ActivityGroupManageBinding((LinearLayout) rootView, switchGroupInvite,
          titleGroupInvite, txtGroupManage, txtGroupTransfer);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
