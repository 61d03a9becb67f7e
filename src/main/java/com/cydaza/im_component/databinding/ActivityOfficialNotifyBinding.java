/*
 * Binds the activity_official_notify layout, whose root is a LinearLayout, to a RecyclerView and a
 * title bar field. The two inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the two IDs in order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityOfficialNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerOfficialNotify;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityOfficialNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerOfficialNotify, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerOfficialNotify = recyclerOfficialNotify;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialNotifyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. If recycler_official_notify is found but title_bar is not, id
      // still holds R.id.title_bar when the block is left, and the message ends in
      // ":id/title_bar".
      id = R.id.recycler_official_notify;
      RecyclerView recyclerOfficialNotify = rootView.findViewById(id);
      if (recyclerOfficialNotify == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when both lookups returned a view. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityOfficialNotifyBinding((LinearLayout) rootView, recyclerOfficialNotify,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
