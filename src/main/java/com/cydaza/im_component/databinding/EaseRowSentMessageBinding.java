/*
 * Holds the views of a sent text-message row, namely the bubble, avatar, selection checkbox,
 * send-status image, progress bar, timestamp, emoji-capable content text and sender name, as final
 * fields under a LinearLayout root. The inflate overloads inflate the row without attaching it,
 * attach it by hand when asked, and pass it to bind. bind finds each of the eight children by id
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.vanniktech.emoji.EmojiTextView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowSentMessageBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; callers add or measure this view, while the public fields point at
   * its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final CheckBox msgSendChoose;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  /**
   * The id is the same content id used by the voice-call row, but the type here is EmojiTextView,
   * so this row's layout must declare that class for the lookup's cast to succeed.
   */
  @NonNull
  public final EmojiTextView tvChatcontent;

  @NonNull
  public final TextView txtUserName;

  private EaseRowSentMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull IMAvatarImage ivUserhead, @NonNull CheckBox msgSendChoose,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull EmojiTextView tvChatcontent, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.msgSendChoose = msgSendChoose;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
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
  public static EaseRowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the row and
    // never the parent, which keeps bind's root cast valid.
    View root = inflater.inflate(R.layout.ease_row_sent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bubble;
      // Each lookup searches the whole subtree under rootView, so a matching id nested anywhere
      // inside the row satisfies it.
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      IMAvatarImage ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.msg_send_choose;
      CheckBox msgSendChoose = rootView.findViewById(id);
      if (msgSendChoose == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      EmojiTextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Built only when no break was taken; the constructor stores the views as given, so the
      // fields refer to the same objects that sit in the view tree.
      return new EaseRowSentMessageBinding((LinearLayout) rootView, bubble, ivUserhead,
          msgSendChoose, msgStatus, progressBar, timestamp, tvChatcontent, txtUserName);
    }
    // Turns the leftover id into its resource name for the message; for example, a layout without
    // the progress bar is reported by the progress_bar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
