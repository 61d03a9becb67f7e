/*
 * Wraps the pop_login_out_twopanes layout, exposing its RelativeLayout root and the loginOut and
 * loginOutCancel TextViews. Both inflate overloads hand the new root to bind, which finds the two
 * children and is the only caller of the constructor.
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

public final class PopLoginOutTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView loginOutCancel;

  private PopLoginOutTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginOut, @NonNull TextView loginOutCancel) {
    this.rootView = rootView;
    this.loginOut = loginOut;
    this.loginOutCancel = loginOutCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginOutTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginOutTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the inflater returning the root view that bind
    // expects; attachToParent true with no parent throws in addView.
    View root = inflater.inflate(R.layout.pop_login_out_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginOutTwopanesBinding bind(@NonNull View rootView) {
    int id;
    // login_out is checked before login_out_cancel, so when both are missing the exception names
    // only login_out, the ID held in id at the break.
    missingId: {
      id = R.id.login_out;
      TextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.login_out_cancel;
      TextView loginOutCancel = rootView.findViewById(id);
      if (loginOutCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PopLoginOutTwopanesBinding((RelativeLayout) rootView, loginOut, loginOutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
