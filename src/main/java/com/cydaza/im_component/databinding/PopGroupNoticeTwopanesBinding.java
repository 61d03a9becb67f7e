/*
 * Wraps the pop_group_notice_twopanes layout, exposing its RelativeLayout root and three TextViews
 * for cancel, message and title. Both inflate overloads pass through bind, which checks each child
 * in turn and only then calls the private constructor, so callers cannot get a partly filled
 * binding.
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

public final class PopGroupNoticeTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoticeCancel;

  @NonNull
  public final TextView tvNoticeMsg;

  @NonNull
  public final TextView tvNoticeTitle;

  private PopGroupNoticeTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoticeCancel, @NonNull TextView tvNoticeMsg,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeCancel = tvNoticeCancel;
    this.tvNoticeMsg = tvNoticeMsg;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupNoticeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupNoticeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but attaching later keeps parent-derived layout params while
    // returning the root view itself to bind; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.pop_group_notice_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupNoticeTwopanesBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null: if tv_notice_msg is missing, tv_notice_title is never looked
    // up and id, left at tv_notice_msg, names it in the exception.
    missingId: {
      id = R.id.tv_notice_cancel;
      TextView tvNoticeCancel = rootView.findViewById(id);
      if (tvNoticeCancel == null) {
        break missingId;
      }

      id = R.id.tv_notice_msg;
      TextView tvNoticeMsg = rootView.findViewById(id);
      if (tvNoticeMsg == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new PopGroupNoticeTwopanesBinding((RelativeLayout) rootView, tvNoticeCancel,
          tvNoticeMsg, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
