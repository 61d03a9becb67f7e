/*
 * Binds the item_list_group_transfer layout, with an avatar, an inner RelativeLayout and two
 * labels under a RelativeLayout root. Views come from inflate, which creates them from the layout,
 * or from bind when a caller already holds the inflated root; both paths end in bind, which
 * resolves the four children by id and refuses to build a binding if any is absent. The instance
 * cannot change after construction.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemListGroupTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMAvatarImage imgAvatar;

  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtWord;

  private ItemListGroupTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull IMAvatarImage imgAvatar, @NonNull RelativeLayout rlayoutItem,
      @NonNull TextView txtName, @NonNull TextView txtWord) {
    this.rootView = rootView;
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
  public static ItemListGroupTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false); the caller adds getRoot() to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_group_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A single throw after the block covers all four lookups; the return inside the block is the
    // only exit that skips it.
    missingId: {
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

      return new ItemListGroupTransferBinding((RelativeLayout) rootView, imgAvatar, rlayoutItem,
          txtName, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with an empty field, so code using the
    // fields need not null-check them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
