/*
 * Wraps the pop_delete_account layout, exposing its RelativeLayout root and two TextViews as typed
 * fields. Both inflate overloads funnel into bind, which looks up every child and is the only path
 * that builds an instance.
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

public final class PopDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final TextView txtCancel;

  private PopDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDeleteAccount, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params from the parent while still
    // returning the inflated root, which bind needs; attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.pop_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it on the first missing view: if
    // txt_cancel alone is absent, the message names txt_cancel.
    missingId: {
      id = R.id.btn_delete_account;
      TextView btnDeleteAccount = rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      return new PopDeleteAccountBinding((RelativeLayout) rootView, btnDeleteAccount, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
