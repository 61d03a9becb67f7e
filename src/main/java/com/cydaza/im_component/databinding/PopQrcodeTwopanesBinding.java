/*
 * Binds a popup layout whose root is a RelativeLayout holding five TextViews, and keeps each one
 * in a final field so callers never repeat the lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds every view by id in a fixed order, then either builds the
 * instance or throws, naming the first id it could not find.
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

/**
 * Its references are fixed at construction, and the private constructor means instances come only
 * from bind.
 */
public final class PopQrcodeTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtChangeStyle;

  @NonNull
  public final TextView txtResetQrcode;

  @NonNull
  public final TextView txtSaveImage;

  @NonNull
  public final TextView txtScanQrcode;

  private PopQrcodeTwopanesBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtChangeStyle, @NonNull TextView txtResetQrcode,
      @NonNull TextView txtSaveImage, @NonNull TextView txtScanQrcode) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtChangeStyle = txtChangeStyle;
    this.txtResetQrcode = txtResetQrcode;
    this.txtSaveImage = txtSaveImage;
    this.txtScanQrcode = txtScanQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrcodeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrcodeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params while
    // leaving the attaching to the next step; when attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.pop_qrcode_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeTwopanesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // This order decides which id the error reports when several are missing: cancel, change
      // style, reset, save, then scan.
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_change_style;
      TextView txtChangeStyle = rootView.findViewById(id);
      if (txtChangeStyle == null) {
        break missingId;
      }

      id = R.id.txt_reset_qrcode;
      TextView txtResetQrcode = rootView.findViewById(id);
      if (txtResetQrcode == null) {
        break missingId;
      }

      id = R.id.txt_save_image;
      TextView txtSaveImage = rootView.findViewById(id);
      if (txtSaveImage == null) {
        break missingId;
      }

      id = R.id.txt_scan_qrcode;
      TextView txtScanQrcode = rootView.findViewById(id);
      if (txtScanQrcode == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // even when all five ids are present.
      return new PopQrcodeTwopanesBinding((RelativeLayout) rootView, txtCancel, txtChangeStyle,
          txtResetQrcode, txtSaveImage, txtScanQrcode);
    }
    // Example: if txt_change_style is absent, the break leaves id at R.id.txt_change_style, and
    // the message ends with its full name, of the form package:id/txt_change_style; the ids after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
