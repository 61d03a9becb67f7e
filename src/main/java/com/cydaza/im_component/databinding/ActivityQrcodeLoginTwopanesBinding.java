/*
 * Binds the activity_qrcode_login_twopanes layout, whose root is a RelativeLayout, to its two
 * image views. The inflate overloads inflate the layout and forward the root to bind. bind
 * requires both views: it returns a binding when both are found and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityQrcodeLoginTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgQrBack;

  @NonNull
  public final ImageView imgQrLogin;

  /**
   * Private, so both image fields are non-null in every instance, since bind is the only caller.
   */
  private ActivityQrcodeLoginTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgQrBack, @NonNull ImageView imgQrLogin) {
    this.rootView = rootView;
    this.imgQrBack = imgQrBack;
    this.imgQrLogin = imgQrLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeLoginTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true the root is added to parent
   * by hand, so parent must not be null in that case.
   */
  @NonNull
  public static ActivityQrcodeLoginTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_login_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeLoginTwopanesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // img_qr_back is checked first. If both views are missing, the message names img_qr_back and
    // not img_qr_login.
    missingId: {
      id = R.id.img_qr_back;
      ImageView imgQrBack = rootView.findViewById(id);
      if (imgQrBack == null) {
        break missingId;
      }

      id = R.id.img_qr_login;
      ImageView imgQrLogin = rootView.findViewById(id);
      if (imgQrLogin == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new ActivityQrcodeLoginTwopanesBinding((RelativeLayout) rootView, imgQrBack,
          imgQrLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
