/*
 * Gives typed access to the views of the activity_send_friend_message layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand it to bind, which checks five IDs
 * in a fixed order. bind throws a NullPointerException naming the first absent one. The
 * loading_rel child alone is kept as a nested LayoutLoadingBinding rather than a raw view, so its
 * inner views are reached through loadingRel.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySendFriendMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtMessge;

  /**
   * A binding object, not a View; its root is the view found under R.id.loading_rel.
   */
  @NonNull
  public final LayoutLoadingBinding loadingRel;

  @NonNull
  public final EaseTitleBar titbar;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvLable1;

  private ActivitySendFriendMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtMessge, @NonNull LayoutLoadingBinding loadingRel,
      @NonNull EaseTitleBar titbar, @NonNull TextView tvLable, @NonNull TextView tvLable1) {
    this.rootView = rootView;
    this.edtMessge = edtMessge;
    this.loadingRel = loadingRel;
    this.titbar = titbar;
    this.tvLable = tvLable;
    this.tvLable1 = tvLable1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_friend_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFriendMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edt_messge;
      EditText edtMessge = rootView.findViewById(id);
      if (edtMessge == null) {
        break missingId;
      }

      id = R.id.loading_rel;
      // Fetched as a plain View since only its presence is checked here; LayoutLoadingBinding.bind
      // runs only after the null check, so it never receives null.
      View loadingRel = rootView.findViewById(id);
      if (loadingRel == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingRel = LayoutLoadingBinding.bind(loadingRel);

      id = R.id.titbar;
      EaseTitleBar titbar = rootView.findViewById(id);
      if (titbar == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = rootView.findViewById(id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_lable1;
      TextView tvLable1 = rootView.findViewById(id);
      if (tvLable1 == null) {
        break missingId;
      }

      return new ActivitySendFriendMessageBinding((RelativeLayout) rootView, edtMessge,
          binding_loadingRel, titbar, tvLable, tvLable1);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
