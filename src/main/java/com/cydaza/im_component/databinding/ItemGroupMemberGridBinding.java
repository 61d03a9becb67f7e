/*
 * Binds the item_group_member_grid layout, an avatar and a name label under a RelativeLayout root.
 * inflate creates the tree and passes its root to bind, which fetches both children by id and
 * builds the instance through the private constructor. bind throws a NullPointerException naming
 * the first id it cannot find, so callers never receive a binding with a null view.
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

public final class ItemGroupMemberGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMAvatarImage imgHeadView;

  @NonNull
  public final TextView txtName;

  private ItemGroupMemberGridBinding(@NonNull RelativeLayout rootView,
      @NonNull IMAvatarImage imgHeadView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHeadView = imgHeadView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params; the explicit
    // addView follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_group_member_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_head_view;
      IMAvatarImage imgHeadView = rootView.findViewById(id);
      if (imgHeadView == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; a view of another type
      // passed to bind directly fails here with a ClassCastException.
      return new ItemGroupMemberGridBinding((RelativeLayout) rootView, imgHeadView, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
