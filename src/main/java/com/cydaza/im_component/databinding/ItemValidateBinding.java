/*
 * Exposes the ten child views of the item_validate layout, whose root is a LinearLayout, as typed
 * final fields: a Button, an avatar ImageView, a RelativeLayout and seven TextViews. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by ID in declaration
 * order and either builds the holder or throws a NullPointerException naming the first ID it
 * cannot find. A binding belongs to the one tree it was built from.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * Despite its name, this field is typed as TextView, so only TextView methods are available on
   * it without a cast.
   */
  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final ImageView validateAvatar;

  @NonNull
  public final TextView validateMessage;

  @NonNull
  public final TextView validateName;

  @NonNull
  public final RelativeLayout validateRel;

  @NonNull
  public final TextView validateState;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private ItemValidateBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnReject, @NonNull TextView tvAdd, @NonNull TextView tvAgree,
      @NonNull TextView tvPass, @NonNull ImageView validateAvatar,
      @NonNull TextView validateMessage, @NonNull TextView validateName,
      @NonNull RelativeLayout validateRel, @NonNull TextView validateState) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.tvAdd = tvAdd;
    this.tvAgree = tvAgree;
    this.tvPass = tvPass;
    this.validateAvatar = validateAvatar;
    this.validateMessage = validateMessage;
    this.validateName = validateName;
    this.validateRel = validateRel;
    this.validateState = validateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs.
    // The parent, if any, only supplies layout params before the addView below.
    View root = inflater.inflate(R.layout.item_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidateBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // For example, if tv_pass is missing, btn_agree through tv_agree are found, id is set to
    // tv_pass, and findViewById returns null. The break then skips the constructor call, leaving
    // tv_pass for the message.
    missingId: {
      id = R.id.btn_agree;
      // btn_agree is cast to Button, while btn_reject below is cast to TextView. Each cast throws
      // ClassCastException if the layout's view has another type.
      Button btnAgree = (Button) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = (TextView) rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = (TextView) rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.validate_avatar;
      ImageView validateAvatar = (ImageView) rootView.findViewById(id);
      if (validateAvatar == null) {
        break missingId;
      }

      id = R.id.validate_message;
      TextView validateMessage = (TextView) rootView.findViewById(id);
      if (validateMessage == null) {
        break missingId;
      }

      id = R.id.validate_name;
      TextView validateName = (TextView) rootView.findViewById(id);
      if (validateName == null) {
        break missingId;
      }

      id = R.id.validate_rel;
      RelativeLayout validateRel = (RelativeLayout) rootView.findViewById(id);
      if (validateRel == null) {
        break missingId;
      }

      id = R.id.validate_state;
      TextView validateState = (TextView) rootView.findViewById(id);
      if (validateState == null) {
        break missingId;
      }

      return new ItemValidateBinding((LinearLayout) rootView, btnAgree, btnReject, tvAdd, tvAgree,
          tvPass, validateAvatar, validateMessage, validateName, validateRel, validateState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
