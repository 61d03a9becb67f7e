/*
 * Gives typed access to the group validation layout: a LinearLayout root holding a ListView and an
 * EaseTitleBar. inflate loads R.layout.activity_group_validate and passes the top view to bind,
 * which requires both children to be present before constructing the immutable binding.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listGroupAgree;

  @NonNull
  public final EaseTitleBar titleGroupValidate;

  private ActivityGroupValidateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listGroupAgree, @NonNull EaseTitleBar titleGroupValidate) {
    this.rootView = rootView;
    this.listGroupAgree = listGroupAgree;
    this.titleGroupValidate = titleGroupValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, then attaches by hand with addView. This way bind always
   * receives the layout's own root, and parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityGroupValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupValidateBinding bind(@NonNull View rootView) {
    int id;
    // list_group_agree is checked before title_group_validate, so if both are missing the message
    // names list_group_agree.
    missingId: {
      id = R.id.list_group_agree;
      ListView listGroupAgree = rootView.findViewById(id);
      if (listGroupAgree == null) {
        break missingId;
      }

      id = R.id.title_group_validate;
      EaseTitleBar titleGroupValidate = rootView.findViewById(id);
      if (titleGroupValidate == null) {
        break missingId;
      }

      // Needs the top view to be a LinearLayout, or the cast throws a ClassCastException.
      return new ActivityGroupValidateBinding((LinearLayout) rootView, listGroupAgree,
          titleGroupValidate);
    }
    // Reports the missing view's resource name rather than its bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
