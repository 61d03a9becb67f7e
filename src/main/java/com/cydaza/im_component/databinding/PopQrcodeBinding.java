/*
 * Wraps the pop_qrcode layout, exposing its RelativeLayout root and five TextViews for cancel,
 * change style, reset, save image and scan. Both inflate overloads pass the new root to bind,
 * which looks up all five children in turn and calls the private constructor only when none is
 * missing, so every public field is non-null.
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

public final class PopQrcodeBinding implements ViewBinding {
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

  private PopQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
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
  public static PopQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater without attaching lets the root pick up parent's layout params
    // while the call returns the root itself for bind; attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break reports the earliest missing view: with
    // txt_reset_qrcode and txt_scan_qrcode both absent, only txt_reset_qrcode is named and the
    // later lookups never run.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PopQrcodeBinding((RelativeLayout) rootView, txtCancel, txtChangeStyle,
          txtResetQrcode, txtSaveImage, txtScanQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
