/*
 * Gives typed access to the six id'd views of the activity_mine_qrcode layout: three images, two
 * texts and an EaseTitleBar. Inflating through either inflate method ends in bind, which can also
 * wrap an existing root. bind checks the six ids in field order and creates the object only when
 * every one resolves, and throws otherwise.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityMineQrcodeBinding implements ViewBinding {
  /**
   * getRoot returns this same reference, typed as LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final ImageView imgUserSex;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtUserAddress;

  @NonNull
  public final TextView txtUserName;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private ActivityMineQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgUserAvatar, @NonNull ImageView imgUserSex,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtUserAddress,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgQrcode = imgQrcode;
    this.imgUserAvatar = imgUserAvatar;
    this.imgUserSex = imgUserSex;
    this.titleBar = titleBar;
    this.txtUserAddress = txtUserAddress;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_qrcode, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the inflate call above never attaches, so
      // this is the only place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineQrcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.img_qrcode;
      // findViewById searches rootView and all its descendants, so each view may sit at any depth
      // of the layout.
      ImageView imgQrcode = rootView.findViewById(id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.img_user_sex;
      // Example: if img_user_sex is missing, the block exits here and title_bar and the later ids
      // are never looked up.
      ImageView imgUserSex = rootView.findViewById(id);
      if (imgUserSex == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_user_address;
      TextView txtUserAddress = rootView.findViewById(id);
      if (txtUserAddress == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ActivityMineQrcodeBinding((LinearLayout) rootView, imgQrcode, imgUserAvatar,
          imgUserSex, titleBar, txtUserAddress, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
