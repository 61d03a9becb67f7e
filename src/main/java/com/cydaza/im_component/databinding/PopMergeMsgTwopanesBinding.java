/*
 * Wraps the pop_merge_msg_twopanes layout, exposing its RelativeLayout root and cancel, collect
 * and send TextViews. Either inflate overload ends in bind, which looks up each child by ID and
 * constructs the binding only when all three exist.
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

public final class PopMergeMsgTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popMergeCancel;

  @NonNull
  public final TextView popMergeCollect;

  @NonNull
  public final TextView popMergeSend;

  private PopMergeMsgTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popMergeCancel, @NonNull TextView popMergeCollect,
      @NonNull TextView popMergeSend) {
    this.rootView = rootView;
    this.popMergeCancel = popMergeCancel;
    this.popMergeCollect = popMergeCollect;
    this.popMergeSend = popMergeSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMergeMsgTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMergeMsgTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root parent-based layout params and returns
    // the root itself for bind; attachToParent true assumes parent is non-null.
    View root = inflater.inflate(R.layout.pop_merge_msg_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMergeMsgTwopanesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing view; with
    // pop_merge_cancel present and pop_merge_collect absent, the message names pop_merge_collect
    // and pop_merge_send is never checked.
    missingId: {
      id = R.id.pop_merge_cancel;
      TextView popMergeCancel = rootView.findViewById(id);
      if (popMergeCancel == null) {
        break missingId;
      }

      id = R.id.pop_merge_collect;
      TextView popMergeCollect = rootView.findViewById(id);
      if (popMergeCollect == null) {
        break missingId;
      }

      id = R.id.pop_merge_send;
      TextView popMergeSend = rootView.findViewById(id);
      if (popMergeSend == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout triggers ClassCastException here.
      return new PopMergeMsgTwopanesBinding((RelativeLayout) rootView, popMergeCancel,
          popMergeCollect, popMergeSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
