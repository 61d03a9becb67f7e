/*
 * Binds the ease_row_received_video_call layout, a smaller row whose six required views are a
 * bubble, an icon, an avatar and three text views. inflate builds the layout, optionally adds it
 * to the parent, and then calls bind. bind checks each ID in order before calling the private
 * constructor, so every field is non-null. Unlike the other received rows, it neither looks up nor
 * exposes a selection CheckBox or a tv_userid view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowReceivedVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final TextView timestamp;

  /**
   * Looked up as a plain TextView, whereas the message row types the view with the same ID as
   * EmojiTextView.
   */
  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView txtUserName;

  private EaseRowReceivedVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubble, @NonNull ImageView icon, @NonNull IMAvatarImage ivUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvChatcontent, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.icon = icon;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The caller places getRoot in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is left off so bind receives the row root. Attaching happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.ease_row_received_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for every failed lookup. After a break, id holds the ID that was not found.
    missingId: {
      id = R.id.bubble;
      // A view with this ID but of another class causes a ClassCastException on this assignment,
      // before the null check runs.
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      IMAvatarImage ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new EaseRowReceivedVideoCallBinding((LinearLayout) rootView, bubble, icon, ivUserhead,
          timestamp, tvChatcontent, txtUserName);
    }
    // For example, if the bubble and icon are present but iv_userhead is missing, id equals
    // R.id.iv_userhead and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
