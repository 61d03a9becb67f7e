/*
 * Binds the activity_user_block layout, a LinearLayout root holding a ListView and an
 * EaseTitleBar, to typed final fields. The inflate overloads create the view tree and pass it to
 * bind, which finds both children by ID and builds the binding, or throws a NullPointerException
 * naming the first absent ID.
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

public final class ActivityUserBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listUserBlock;

  @NonNull
  public final EaseTitleBar userBlockTitle;

  private ActivityUserBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listUserBlock, @NonNull EaseTitleBar userBlockTitle) {
    this.rootView = rootView;
    this.listUserBlock = listUserBlock;
    this.userBlockTitle = userBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent; attaching is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBlockBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The list is checked before the title, so if both are absent the message names
      // list_user_block.
      id = R.id.list_user_block;
      ListView listUserBlock = rootView.findViewById(id);
      if (listUserBlock == null) {
        break missingId;
      }

      id = R.id.user_block_title;
      EaseTitleBar userBlockTitle = rootView.findViewById(id);
      if (userBlockTitle == null) {
        break missingId;
      }

      return new ActivityUserBlockBinding((LinearLayout) rootView, listUserBlock, userBlockTitle);
    }
    // getResourceName gives the full resource name for the ID that failed, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
