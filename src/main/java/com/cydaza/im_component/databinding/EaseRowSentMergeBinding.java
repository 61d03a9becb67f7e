/*
 * Gives typed access to the views of a sent merged-message row: a title, an emoji-capable content
 * text, the send status and progress, a selection checkbox, the avatar, the timestamp and the
 * sender name, laid out around a bubble. Both inflate paths inflate the row detached, optionally
 * add it to a parent, and then hand it to bind. bind resolves the nine child views in a fixed
 * order and throws on the first absent one, so the resulting holder's final fields are all
 * non-null.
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

public final class EaseRowSentMergeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the LinearLayout that bind received and
   * searched.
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
   * Declared as EmojiTextView, so the layout must use that class, or a subclass of it, under this
   * id; a plain TextView there makes bind fail with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final EmojiTextView txtMergeContent;

  @NonNull
  public final TextView txtMergeTitle;

  @NonNull
  public final TextView txtUserName;

  private EaseRowSentMergeBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull IMAvatarImage ivUserhead, @NonNull CheckBox msgSendChoose,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull EmojiTextView txtMergeContent, @NonNull TextView txtMergeTitle,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.msgSendChoose = msgSendChoose;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.txtMergeContent = txtMergeContent;
    this.txtMergeTitle = txtMergeTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row receives no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, even when attachToParent is true, so root stays the row itself;
    // the addView below attaches it, and a null parent there would throw.
    View root = inflater.inflate(R.layout.ease_row_sent_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentMergeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bubble;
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

      // The content view is looked up before the title; when both are absent, the content view's
      // id is the one reported.
      id = R.id.txt_merge_content;
      EmojiTextView txtMergeContent = rootView.findViewById(id);
      if (txtMergeContent == null) {
        break missingId;
      }

      id = R.id.txt_merge_title;
      TextView txtMergeTitle = rootView.findViewById(id);
      if (txtMergeTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // All nine lookups passed; the cast on rootView is the only check that the root is a
      // LinearLayout, and the arguments follow the constructor's parameter order.
      return new EaseRowSentMergeBinding((LinearLayout) rootView, bubble, ivUserhead, msgSendChoose,
          msgStatus, progressBar, timestamp, txtMergeContent, txtMergeTitle, txtUserName);
    }
    // The resource name comes from the id left over from the failed lookup, and a
    // NullPointerException carrying it is thrown, so bind never returns an incomplete holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
