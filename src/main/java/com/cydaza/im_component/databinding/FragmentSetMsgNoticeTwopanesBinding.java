/*
 * Exposes the views of the fragment_set_msg_notice_twopanes layout (four Switch views and an
 * EaseTitleBar under a LinearLayout root) as final fields. Both inflate overloads end in bind,
 * which finds every view once and builds the instance through the private constructor. Callers
 * that already hold an inflated view can call bind directly.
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

public final class FragmentSetMsgNoticeTwopanesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiInfoNotice;

  @NonNull
  public final Switch swiMsgNotice;

  @NonNull
  public final Switch swiNoticeVoice;

  @NonNull
  public final Switch swiVideoNotice;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Private, so the only way to get an instance is through bind, after each of the five views has
   * been found non-null.
   */
  private FragmentSetMsgNoticeTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swiInfoNotice, @NonNull Switch swiMsgNotice, @NonNull Switch swiNoticeVoice,
      @NonNull Switch swiVideoNotice, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.swiInfoNotice = swiInfoNotice;
    this.swiMsgNotice = swiMsgNotice;
    this.swiNoticeVoice = swiNoticeVoice;
    this.swiVideoNotice = swiVideoNotice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetMsgNoticeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetMsgNoticeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that root is always the layout's own top
    // view and never parent. A given parent still supplies its layout parameters. With
    // attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_set_msg_notice_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetMsgNoticeTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.swi_info_notice;
      Switch swiInfoNotice = rootView.findViewById(id);
      if (swiInfoNotice == null) {
        break missingId;
      }

      id = R.id.swi_msg_notice;
      Switch swiMsgNotice = rootView.findViewById(id);
      if (swiMsgNotice == null) {
        break missingId;
      }

      id = R.id.swi_notice_voice;
      Switch swiNoticeVoice = rootView.findViewById(id);
      if (swiNoticeVoice == null) {
        break missingId;
      }

      id = R.id.swi_video_notice;
      Switch swiVideoNotice = rootView.findViewById(id);
      if (swiVideoNotice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSetMsgNoticeTwopanesBinding((LinearLayout) rootView, swiInfoNotice,
          swiMsgNotice, swiNoticeVoice, swiVideoNotice, titleBar);
    }
    // id still holds the lookup that failed. For example, if swi_msg_notice is absent, id stays
    // R.id.swi_msg_notice and the last three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
