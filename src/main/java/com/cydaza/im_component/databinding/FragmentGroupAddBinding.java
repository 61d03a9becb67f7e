/*
 * Connects code to the views of the fragment_group_add layout, a RelativeLayout root holding one
 * Button, one ImageView and three TextViews. The inflate overloads build that tree and pass its
 * root to bind. bind finds each child by id and either returns a binding holding all five or
 * throws, naming the first one that is absent.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentGroupAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enterGroup;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final ImageView groupHeadImg;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which keeps all
   * fields non-null.
   */
  private FragmentGroupAddBinding(@NonNull RelativeLayout rootView, @NonNull Button enterGroup,
      @NonNull TextView groupDesc, @NonNull ImageView groupHeadImg, @NonNull TextView groupId,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.enterGroup = enterGroup;
    this.groupDesc = groupDesc;
    this.groupHeadImg = groupHeadImg;
    this.groupId = groupId;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params for it.
    // Attaching waits for the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the error names the earliest missing view: if both
      // group_desc and txt_name are absent, it reports group_desc.
      id = R.id.enter_group;
      Button enterGroup = rootView.findViewById(id);
      if (enterGroup == null) {
        break missingId;
      }

      id = R.id.group_desc;
      TextView groupDesc = rootView.findViewById(id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.group_head_img;
      ImageView groupHeadImg = rootView.findViewById(id);
      if (groupHeadImg == null) {
        break missingId;
      }

      id = R.id.group_id;
      TextView groupId = rootView.findViewById(id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentGroupAddBinding((RelativeLayout) rootView, enterGroup, groupDesc,
          groupHeadImg, groupId, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
