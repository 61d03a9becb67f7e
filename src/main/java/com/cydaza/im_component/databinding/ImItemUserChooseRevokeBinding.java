/*
 * Binds the im_item_user_choose_revoke layout, a LinearLayout row whose checkbox, avatar and name
 * views use the same ids as ImItemUserChooseBinding, but with the avatar typed as a plain
 * ImageView. Either inflate method builds the row and hands it to bind. bind looks up cb_choose,
 * iv_member_avatar and tv_member_name in that order and throws with the resource name of the first
 * one not found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ImItemUserChooseRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final TextView tvMemberName;

  private ImItemUserChooseRevokeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbChoose, @NonNull ImageView ivMemberAvatar,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemUserChooseRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemUserChooseRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching, so the call returns the row rather than parent. The
    // explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_user_choose_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemUserChooseRevokeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = rootView.findViewById(id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      // findViewById searches the root and its descendants and returns null when no view has this
      // id. A view of another type with this id throws ClassCastException on assignment.
      ImageView ivMemberAvatar = rootView.findViewById(id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ImItemUserChooseRevokeBinding((LinearLayout) rootView, cbChoose, ivMemberAvatar,
          tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
