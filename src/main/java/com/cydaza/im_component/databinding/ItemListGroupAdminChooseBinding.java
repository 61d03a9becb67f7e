/*
 * Binds the item_list_group_admin_choose layout, whose root holds a checkbox, an avatar, an inner
 * RelativeLayout and a name label. inflate creates the view tree and passes its root to bind; bind
 * resolves the four children by id and builds the instance only when all are found, otherwise
 * throwing a NullPointerException that carries the missing view's resource name. Fields are public
 * and final, so callers read the views directly but cannot replace them.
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

public final class ItemListGroupAdminChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkChoose;

  @NonNull
  public final IMAvatarImage imgAvatar;

  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TextView txtName;

  private ItemListGroupAdminChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkChoose, @NonNull IMAvatarImage imgAvatar,
      @NonNull RelativeLayout rlayoutItem, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.chkChoose = chkChoose;
    this.imgAvatar = imgAvatar;
    this.rlayoutItem = rlayoutItem;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGroupAdminChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attach, so the root's layout attributes have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupAdminChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_group_admin_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupAdminChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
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

      return new ItemListGroupAdminChooseBinding((RelativeLayout) rootView, chkChoose, imgAvatar,
          rlayoutItem, txtName);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
