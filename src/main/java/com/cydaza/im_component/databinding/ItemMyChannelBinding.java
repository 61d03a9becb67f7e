/*
 * Gives typed access to the item_my_channel layout: an ImageView and two text views under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds each child by id and builds
 * the binding only if all three exist. If one is missing, it throws a NullPointerException naming
 * the first id that was not found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemMyChannelBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot hands back this exact view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCur;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvUnreadNum;

  /**
   * Private; only bind creates instances, after confirming each view is present.
   */
  private ItemMyChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCur,
      @NonNull TextView tvChannelName, @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.imgCur = imgCur;
    this.tvChannelName = tvChannelName;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root; addView below attaches it to the
    // parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_my_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyChannelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Labeled block: any null lookup breaks out past the return and falls through to the throw.
    missingId: {
      id = R.id.img_cur;
      ImageView imgCur = rootView.findViewById(id);
      if (imgCur == null) {
        break missingId;
      }

      // This id keeps its mixed-case name, so the resource name in an error for it reads
      // tv_channelName.
      id = R.id.tv_channelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView tvUnreadNum = rootView.findViewById(id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException even
      // though every child was found.
      return new ItemMyChannelBinding((RelativeLayout) rootView, imgCur, tvChannelName,
          tvUnreadNum);
    }
    // If only tv_unread_num is missing, id equals R.id.tv_unread_num here, and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
