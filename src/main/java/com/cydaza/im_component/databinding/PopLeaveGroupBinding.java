/*
 * Wraps the pop_leave_group layout, exposing its RelativeLayout root and cancel and confirm
 * TextViews. Instances come only from bind, reached directly or through either inflate overload,
 * and bind requires both children to exist.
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

public final class PopLeaveGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPopCancel;

  @NonNull
  public final TextView txtPopConfirm;

  private PopLeaveGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtPopCancel,
      @NonNull TextView txtPopConfirm) {
    this.rootView = rootView;
    this.txtPopCancel = txtPopCancel;
    this.txtPopConfirm = txtPopConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLeaveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent, while
    // parent still supplies its layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_leave_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeaveGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into one exit; id keeps the failing ID, so a
    // missing txt_pop_confirm yields a message naming txt_pop_confirm.
    missingId: {
      id = R.id.txt_pop_cancel;
      TextView txtPopCancel = rootView.findViewById(id);
      if (txtPopCancel == null) {
        break missingId;
      }

      id = R.id.txt_pop_confirm;
      TextView txtPopConfirm = rootView.findViewById(id);
      if (txtPopConfirm == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a RelativeLayout.
      return new PopLeaveGroupBinding((RelativeLayout) rootView, txtPopCancel, txtPopConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
