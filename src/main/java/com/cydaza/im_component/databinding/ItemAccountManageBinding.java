/*
 * Binds the item_account_manage layout, a LinearLayout row with an avatar ImageView and four
 * TextViews, among them img_clear, which is a TextView. The two inflate methods create the row and
 * pass it into bind. bind resolves the five children one after another and stops at the first
 * absent id. On success the binding keeps the root and every child in final fields, exposed
 * through getRoot and the public fields.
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

public final class ItemAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up as a TextView, so the layout must give img_clear a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView imgClear;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView tagAccountOrg;

  @NonNull
  public final TextView tagCurrentAccount;

  @NonNull
  public final TextView txtUserName;

  private ItemAccountManageBinding(@NonNull LinearLayout rootView, @NonNull TextView imgClear,
      @NonNull ImageView imgUserAvatar, @NonNull TextView tagAccountOrg,
      @NonNull TextView tagCurrentAccount, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.imgUserAvatar = imgUserAvatar;
    this.tagAccountOrg = tagAccountOrg;
    this.tagCurrentAccount = tagCurrentAccount;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params on the row while
    // returning the row itself. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_clear;
      TextView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tag_account_org;
      TextView tagAccountOrg = rootView.findViewById(id);
      if (tagAccountOrg == null) {
        break missingId;
      }

      id = R.id.tag_current_account;
      TextView tagCurrentAccount = rootView.findViewById(id);
      if (tagCurrentAccount == null) {
        break missingId;
      }

      // Looked up last, so if several views are missing the error names an earlier one, such as
      // img_clear.
      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ItemAccountManageBinding((LinearLayout) rootView, imgClear, imgUserAvatar,
          tagAccountOrg, tagCurrentAccount, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
