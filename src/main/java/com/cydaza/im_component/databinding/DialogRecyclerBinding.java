/*
 * Binds the dialog_recycler tree, rooted at a LinearLayout, exposing its title, confirm and cancel
 * TextViews and a RecyclerView as final fields. Inflation goes through bind, which returns a
 * binding only when all four ids are found and otherwise throws naming the first one missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class DialogRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recUsersAvatar;

  @NonNull
  public final TextView txtCancel;

  private DialogRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView dialogTitle, @NonNull RecyclerView recUsersAvatar,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.recUsersAvatar = recUsersAvatar;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    missingId: {
      // btn_confirm and txt_cancel are also bound by DialogCommomBinding; each lookup searches
      // only this rootView's subtree, so the shared ids do not interfere.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rec_users_avatar;
      RecyclerView recUsersAvatar = rootView.findViewById(id);
      if (recUsersAvatar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogRecyclerBinding((LinearLayout) rootView, btnConfirm, dialogTitle,
          recUsersAvatar, txtCancel);
    }
    // Example: if btn_confirm and dialog_title exist but rec_users_avatar does not, the message
    // gives rec_users_avatar's full resource name, and txt_cancel is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
