/*
 * Binds the item_activity_clear_chat_file layout, whose root is a RelativeLayout holding a
 * CheckBox, two ImageViews and two TextViews. Either inflate method builds the row and passes it
 * to bind. bind checks chk_btn, img_avatar, img_warning, txt_clear_name and txt_clear_size in that
 * order and throws with the name of the first id not found. Otherwise it returns a binding with
 * every child filled in.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemActivityClearChatFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkBtn;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final TextView txtClearName;

  @NonNull
  public final TextView txtClearSize;

  private ItemActivityClearChatFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkBtn, @NonNull ImageView imgAvatar, @NonNull ImageView imgWarning,
      @NonNull TextView txtClearName, @NonNull TextView txtClearSize) {
    this.rootView = rootView;
    this.chkBtn = chkBtn;
    this.imgAvatar = imgAvatar;
    this.imgWarning = imgWarning;
    this.txtClearName = txtClearName;
    this.txtClearSize = txtClearSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityClearChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityClearChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached, so the call returns the row itself while still taking layout params from
    // parent. Attachment, which needs a non-null parent, follows explicitly.
    View root = inflater.inflate(R.layout.item_activity_clear_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityClearChatFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chk_btn;
      CheckBox chkBtn = rootView.findViewById(id);
      if (chkBtn == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_warning;
      ImageView imgWarning = rootView.findViewById(id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.txt_clear_name;
      TextView txtClearName = rootView.findViewById(id);
      if (txtClearName == null) {
        break missingId;
      }

      id = R.id.txt_clear_size;
      TextView txtClearSize = rootView.findViewById(id);
      if (txtClearSize == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; a different root
      // type throws ClassCastException here.
      return new ItemActivityClearChatFileBinding((RelativeLayout) rootView, chkBtn, imgAvatar,
          imgWarning, txtClearName, txtClearSize);
    }
    // Reached only through a break, so id holds the last id looked up, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
