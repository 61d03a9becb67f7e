/*
 * Wraps the pop_group_clear_record layout, exposing its RelativeLayout root plus a cancel and a
 * clear TextView. The inflate overloads delegate to bind, which resolves both children before
 * constructing the binding, so a returned instance never holds a null field.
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

public final class PopGroupClearRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPopCancel;

  @NonNull
  public final TextView txtPopClear;

  private PopGroupClearRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtPopCancel, @NonNull TextView txtPopClear) {
    this.rootView = rootView;
    this.txtPopCancel = txtPopCancel;
    this.txtPopClear = txtPopClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupClearRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupClearRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflated root, not
    // parent, reaches bind; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.pop_group_clear_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupClearRecordBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed, e.g. txt_pop_clear when txt_pop_cancel
    // was found, and its resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.txt_pop_cancel;
      TextView txtPopCancel = rootView.findViewById(id);
      if (txtPopCancel == null) {
        break missingId;
      }

      id = R.id.txt_pop_clear;
      TextView txtPopClear = rootView.findViewById(id);
      if (txtPopClear == null) {
        break missingId;
      }

      return new PopGroupClearRecordBinding((RelativeLayout) rootView, txtPopCancel, txtPopClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
