/*
 * Binds the account manage footer layout, a LinearLayout holding an avatar ImageView and a user
 * name TextView. Either inflate overload creates the tree from the layout resource and defers to
 * bind, which callers may also call directly on a root they already hold.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FooterAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView txtUserName;

  private FooterAccountManageBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView imgUserAvatar, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.txtUserName = txtUserName;
  }

  /**
   * getRoot narrows the ViewBinding return type to LinearLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAccountManageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAccountManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching rootView and its descendants, and break leaves the block
    // at the first view not found. The return below runs only when both lookups succeed.
    missingId: {
      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other view type passed to bind throws a
      // ClassCastException here.
      return new FooterAccountManageBinding((LinearLayout) rootView, imgUserAvatar, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
