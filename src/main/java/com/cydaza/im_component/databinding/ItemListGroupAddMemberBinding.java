/*
 * Binds the item_list_group_add_member layout: a checkbox, an avatar, an inner RelativeLayout and
 * two labels beneath a RelativeLayout root. inflate builds the tree and delegates to bind, which
 * resolves each child by id in a fixed order and only then calls the private constructor, so a
 * returned instance has every view present. The binding stores references only; setting the
 * checkbox state or the texts is left to whoever holds it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemListGroupAddMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkChoose;

  @NonNull
  public final IMAvatarImage imgAvatar;

  /**
   * Looked up by the rlayout_item id with findViewById, which also checks the root itself, so this
   * is not guaranteed to be a different view from rootView.
   */
  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtWord;

  private ItemListGroupAddMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkChoose, @NonNull IMAvatarImage imgAvatar,
      @NonNull RelativeLayout rlayoutItem, @NonNull TextView txtName, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.chkChoose = chkChoose;
    this.imgAvatar = imgAvatar;
    this.rlayoutItem = rlayoutItem;
    this.txtName = txtName;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_group_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupAddMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order written, so when several views are missing the message names
    // chk_choose before img_avatar, and so on; with only txt_word absent, id ends as R.id.txt_word
    // and the exception names that view.
    missingId: {
      id = R.id.chk_choose;
      CheckBox chkChoose = rootView.findViewById(id);
      if (chkChoose == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      IMAvatarImage imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.rlayout_item;
      RelativeLayout rlayoutItem = rootView.findViewById(id);
      if (rlayoutItem == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_word;
      TextView txtWord = rootView.findViewById(id);
      if (txtWord == null) {
        break missingId;
      }

      return new ItemListGroupAddMemberBinding((RelativeLayout) rootView, chkChoose, imgAvatar,
          rlayoutItem, txtName, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
