/*
 * Wraps the pop_group_avatar layout, exposing its RelativeLayout root and four TextViews (cancel,
 * choose, save and take photo) as typed fields. Both inflate overloads end in bind, the only path
 * that builds an instance, so every field is non-null once construction succeeds.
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

public final class PopGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPopCancel;

  @NonNull
  public final TextView txtPopChoosePhoto;

  @NonNull
  public final TextView txtPopSavePhoto;

  @NonNull
  public final TextView txtPopTakePhoto;

  private PopGroupAvatarBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtPopCancel,
      @NonNull TextView txtPopChoosePhoto, @NonNull TextView txtPopSavePhoto,
      @NonNull TextView txtPopTakePhoto) {
    this.rootView = rootView;
    this.txtPopCancel = txtPopCancel;
    this.txtPopChoosePhoto = txtPopChoosePhoto;
    this.txtPopSavePhoto = txtPopSavePhoto;
    this.txtPopTakePhoto = txtPopTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it yet
    // returns the root itself for bind; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.pop_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id tracks the current one, so a break reports only the first
    // absent view; if txt_pop_save_photo and txt_pop_take_photo are both missing, the message
    // names txt_pop_save_photo.
    missingId: {
      id = R.id.txt_pop_cancel;
      TextView txtPopCancel = rootView.findViewById(id);
      if (txtPopCancel == null) {
        break missingId;
      }

      id = R.id.txt_pop_choose_photo;
      TextView txtPopChoosePhoto = rootView.findViewById(id);
      if (txtPopChoosePhoto == null) {
        break missingId;
      }

      id = R.id.txt_pop_save_photo;
      TextView txtPopSavePhoto = rootView.findViewById(id);
      if (txtPopSavePhoto == null) {
        break missingId;
      }

      id = R.id.txt_pop_take_photo;
      TextView txtPopTakePhoto = rootView.findViewById(id);
      if (txtPopTakePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // RelativeLayout.
      return new PopGroupAvatarBinding((RelativeLayout) rootView, txtPopCancel, txtPopChoosePhoto,
          txtPopSavePhoto, txtPopTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
