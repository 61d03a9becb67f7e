/*
 * Gives typed access to the views of the item_merge_merge layout: an avatar, a nested
 * RelativeLayout and four text views. The inflate overloads inflate the layout root and optionally
 * add it to a parent, then delegate to bind. bind checks the six child ids one after another and
 * builds the binding only when every view is present; otherwise it throws naming the first missing
 * id.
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

public final class ItemMergeMergeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMAvatarImage imgUserAvatar;

  @NonNull
  public final RelativeLayout rlayoutNotTxt;

  @NonNull
  public final TextView txtMergeContent;

  @NonNull
  public final TextView txtMergeTitle;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtUserName;

  /**
   * Reached only from bind after all six lookups succeed, so none of the fields can be null.
   */
  private ItemMergeMergeBinding(@NonNull RelativeLayout rootView,
      @NonNull IMAvatarImage imgUserAvatar, @NonNull RelativeLayout rlayoutNotTxt,
      @NonNull TextView txtMergeContent, @NonNull TextView txtMergeTitle,
      @NonNull TextView txtMsgTime, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.rlayoutNotTxt = rlayoutNotTxt;
    this.txtMergeContent = txtMergeContent;
    this.txtMergeTitle = txtMergeTitle;
    this.txtMsgTime = txtMsgTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container; attachToParent is false, so parent is never
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, so the inflater can size the root's layout params for it, but
    // attaching is left to the next step so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_merge_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeMergeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this label is the only way to reach the exception; a full pass of successful
    // lookups returns from inside the block.
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      id = R.id.img_user_avatar;
      IMAvatarImage imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.rlayout_not_txt;
      RelativeLayout rlayoutNotTxt = rootView.findViewById(id);
      if (rlayoutNotTxt == null) {
        break missingId;
      }

      id = R.id.txt_merge_content;
      TextView txtMergeContent = rootView.findViewById(id);
      if (txtMergeContent == null) {
        break missingId;
      }

      id = R.id.txt_merge_title;
      TextView txtMergeTitle = rootView.findViewById(id);
      if (txtMergeTitle == null) {
        break missingId;
      }

      id = R.id.txt_msg_time;
      TextView txtMsgTime = rootView.findViewById(id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ItemMergeMergeBinding((RelativeLayout) rootView, imgUserAvatar, rlayoutNotTxt,
          txtMergeContent, txtMergeTitle, txtMsgTime, txtUserName);
    }
    // Resolves the numeric id left by the failed lookup to its resource name, so the error names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
