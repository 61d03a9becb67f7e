/*
 * Gives typed access to a Switch and a title bar in the activity_set_img_video layout, whose root
 * is a LinearLayout. The inflate overloads build the tree and pass it to bind, which creates the
 * binding only when both children exist.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySetImgVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiMsgNotice;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivitySetImgVideoBinding(@NonNull LinearLayout rootView, @NonNull Switch swiMsgNotice,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.swiMsgNotice = swiMsgNotice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_img_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetImgVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // swi_msg_notice is searched first, so if both views are missing the message names
    // swi_msg_notice and title_bar is never looked up.
    missingId: {
      id = R.id.swi_msg_notice;
      Switch swiMsgNotice = rootView.findViewById(id);
      if (swiMsgNotice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; other root types throw
      // ClassCastException.
      return new ActivitySetImgVideoBinding((LinearLayout) rootView, swiMsgNotice, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
