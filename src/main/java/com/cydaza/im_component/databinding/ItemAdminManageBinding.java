/*
 * Binds the item_admin_manage layout, a RelativeLayout row with a CheckBox, an avatar ImageView
 * and three TextViews. The inflate methods produce the row and send it to bind. bind resolves
 * chk_admin_manege_check through txt_admin_manege_word in declaration order and throws, naming the
 * first id not found. A successful bind stores all five children in final public fields next to
 * the root that getRoot returns.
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

public final class ItemAdminManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every child field is assigned once in the private constructor, which only bind calls, so a
   * binding never holds a null child.
   */
  @NonNull
  public final CheckBox chkAdminManegeCheck;

  @NonNull
  public final ImageView imgAdminManegeAvatar;

  @NonNull
  public final TextView txtAdminManegeName;

  @NonNull
  public final TextView txtAdminManegePosition;

  @NonNull
  public final TextView txtAdminManegeWord;

  private ItemAdminManageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkAdminManegeCheck, @NonNull ImageView imgAdminManegeAvatar,
      @NonNull TextView txtAdminManegeName, @NonNull TextView txtAdminManegePosition,
      @NonNull TextView txtAdminManegeWord) {
    this.rootView = rootView;
    this.chkAdminManegeCheck = chkAdminManegeCheck;
    this.imgAdminManegeAvatar = imgAdminManegeAvatar;
    this.txtAdminManegeName = txtAdminManegeName;
    this.txtAdminManegePosition = txtAdminManegePosition;
    this.txtAdminManegeWord = txtAdminManegeWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so this call returns the row and not parent, while layout params
    // still come from parent. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_admin_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one view is missing; the
      // checkbox id is checked first.
      id = R.id.chk_admin_manege_check;
      CheckBox chkAdminManegeCheck = rootView.findViewById(id);
      if (chkAdminManegeCheck == null) {
        break missingId;
      }

      id = R.id.img_admin_manege_avatar;
      ImageView imgAdminManegeAvatar = rootView.findViewById(id);
      if (imgAdminManegeAvatar == null) {
        break missingId;
      }

      id = R.id.txt_admin_manege_name;
      TextView txtAdminManegeName = rootView.findViewById(id);
      if (txtAdminManegeName == null) {
        break missingId;
      }

      id = R.id.txt_admin_manege_position;
      TextView txtAdminManegePosition = rootView.findViewById(id);
      if (txtAdminManegePosition == null) {
        break missingId;
      }

      id = R.id.txt_admin_manege_word;
      TextView txtAdminManegeWord = rootView.findViewById(id);
      if (txtAdminManegeWord == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new ItemAdminManageBinding((RelativeLayout) rootView, chkAdminManegeCheck,
          imgAdminManegeAvatar, txtAdminManegeName, txtAdminManegePosition, txtAdminManegeWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
