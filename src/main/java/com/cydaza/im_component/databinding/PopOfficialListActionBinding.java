/*
 * Wraps the pop_official_list_action layout, exposing its RelativeLayout root and the txtCancel
 * and txtNotificationList TextViews. The inflate overloads funnel into bind, which locates both
 * children and alone calls the private constructor.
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

public final class PopOfficialListActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtNotificationList;

  private PopOfficialListActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtCancel, @NonNull TextView txtNotificationList) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtNotificationList = txtNotificationList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOfficialListActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOfficialListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the inflated root to bind while parent still provides layout
    // params; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.pop_official_list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOfficialListActionBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips construction and id still names that view, e.g.
    // txt_notification_list if only it is missing, for the exception message.
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_notification_list;
      TextView txtNotificationList = rootView.findViewById(id);
      if (txtNotificationList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a RelativeLayout.
      return new PopOfficialListActionBinding((RelativeLayout) rootView, txtCancel,
          txtNotificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
