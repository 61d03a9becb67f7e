/*
 * Holds the root LinearLayout of the activity_set_msg_notice layout with its two Switch views, its
 * EaseTitleBar and one TextView, so callers reach them as fields instead of searching by id. Both
 * inflate overloads inflate the layout and hand the result to bind, which resolves every field in
 * one pass and then either builds the object or throws. Because the fields are final, a binding
 * always refers to the tree it was bound to.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySetMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiMsgNotice;

  @NonNull
  public final Switch swiNoticeVoice;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtOnAppOpen;

  /**
   * The constructor only stores references that bind has already checked, and no other code can
   * reach it.
   */
  private ActivitySetMsgNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swiMsgNotice, @NonNull Switch swiNoticeVoice,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtOnAppOpen) {
    this.rootView = rootView;
    this.swiMsgNotice = swiMsgNotice;
    this.swiNoticeVoice = swiNoticeVoice;
    this.titleBar = titleBar;
    this.txtOnAppOpen = txtOnAppOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is built with no parent, so its root has no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater take layout params from parent
    // but still return the layout root. The explicit addView then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_set_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetMsgNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The two switches are checked first, then title_bar, then txt_on_app_open; the first one that
    // is absent decides the id in the exception.
    missingId: {
      id = R.id.swi_msg_notice;
      Switch swiMsgNotice = (Switch) rootView.findViewById(id);
      if (swiMsgNotice == null) {
        break missingId;
      }

      id = R.id.swi_notice_voice;
      Switch swiNoticeVoice = (Switch) rootView.findViewById(id);
      if (swiNoticeVoice == null) {
        break missingId;
      }

      // title_bar must be an EaseTitleBar in this layout, or the cast throws ClassCastException
      // instead of the missing-view error.
      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_on_app_open;
      TextView txtOnAppOpen = (TextView) rootView.findViewById(id);
      if (txtOnAppOpen == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivitySetMsgNoticeBinding((LinearLayout) rootView, swiMsgNotice, swiNoticeVoice,
          titleBar, txtOnAppOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
