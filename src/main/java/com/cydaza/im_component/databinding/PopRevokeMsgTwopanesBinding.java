/*
 * Binds a popup layout rooted in a RelativeLayout that holds three TextViews, resolving them once
 * so callers keep direct references. inflate creates the tree and hands its root to bind. bind
 * looks up the three ids in a fixed order and fails fast on the first one that is absent.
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

public final class PopRevokeMsgTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtForwardCancle;

  @NonNull
  public final TextView txtForwardItem;

  @NonNull
  public final TextView txtForwardMerge;

  private PopRevokeMsgTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtForwardCancle, @NonNull TextView txtForwardItem,
      @NonNull TextView txtForwardMerge) {
    this.rootView = rootView;
    this.txtForwardCancle = txtForwardCancle;
    this.txtForwardItem = txtForwardItem;
    this.txtForwardMerge = txtForwardMerge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRevokeMsgTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRevokeMsgTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; if attachToParent is true, parent
    // must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.pop_revoke_msg_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRevokeMsgTwopanesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // A missing view is reported in this order: cancel, then item, then merge.
      id = R.id.txt_forward_cancle;
      TextView txtForwardCancle = rootView.findViewById(id);
      if (txtForwardCancle == null) {
        break missingId;
      }

      id = R.id.txt_forward_item;
      TextView txtForwardItem = rootView.findViewById(id);
      if (txtForwardItem == null) {
        break missingId;
      }

      id = R.id.txt_forward_merge;
      TextView txtForwardMerge = rootView.findViewById(id);
      if (txtForwardMerge == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a RelativeLayout root; any other type throws
      // ClassCastException.
      return new PopRevokeMsgTwopanesBinding((RelativeLayout) rootView, txtForwardCancle,
          txtForwardItem, txtForwardMerge);
    }
    // getResourceName turns the numeric id into a readable name for the message; for example, a
    // missing txt_forward_merge gives a name ending in id/txt_forward_merge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
