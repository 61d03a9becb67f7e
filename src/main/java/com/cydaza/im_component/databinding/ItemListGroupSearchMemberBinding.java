/*
 * Binds the item_list_group_search_member layout: an avatar, an inner RelativeLayout and two text
 * labels under a RelativeLayout root. inflate turns the layout into views and hands the root to
 * bind, which looks up the four children by id, stops and throws at the first that is absent, and
 * otherwise returns a binding holding all of them. It holds view references only and keeps no
 * other state.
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

public final class ItemListGroupSearchMemberBinding implements ViewBinding {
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

  private ItemListGroupSearchMemberBinding(@NonNull RelativeLayout rootView,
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
  public static ItemListGroupSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of when the root joins parent; when
    // attachToParent is true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.item_list_group_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupSearchMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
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

      // The root is cast only after every child is found, so a missing id is reported before a
      // wrong root type would be.
      return new ItemListGroupSearchMemberBinding((RelativeLayout) rootView, imgAvatar, rlayoutItem,
          txtName, txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
