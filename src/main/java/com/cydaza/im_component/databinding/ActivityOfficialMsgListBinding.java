/*
 * Gives typed access to the list view and title bar of the activity_official_msg_list layout,
 * whose root has to be a LinearLayout. Both inflate methods end in bind, and a root that is
 * already inflated can be passed to bind directly. bind looks up each required view by ID. It
 * either builds the binding or throws, naming the first ID it could not find, so every field of an
 * existing instance is non-null.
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

public final class ActivityOfficialMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listPushMsg;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Private, so an instance can only come from bind once every lookup has succeeded.
   */
  private ActivityOfficialMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listPushMsg, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.listPushMsg = listPushMsg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets the parent's layout parameters, but does not
   * let the inflater attach it. The root is added by hand only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static ActivityOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialMsgListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_push_msg;
      ListView listPushMsg = rootView.findViewById(id);
      if (listPushMsg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new ActivityOfficialMsgListBinding((LinearLayout) rootView, listPushMsg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
