/*
 * Binds the row layout for a sent voice message. inflate builds the tree from its layout resource
 * and passes the root to bind. bind resolves ten child views in a fixed order (bubble, avatar,
 * voice icon, selection checkbox, status icon, progress bar, length container and three text
 * views) and passes them to the private constructor. Callers read the results from the public
 * final fields. A missing child stops the bind with a NullPointerException that names it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowSentVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the root to it; a different top
   * element throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Checkbox for selecting the message; bind requires it to be present like every other field,
   * even if a caller never uses it.
   */
  @NonNull
  public final CheckBox msgSendChoose;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlVoiceLength;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView txtUserName;

  private EaseRowSentVoiceBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull IMAvatarImage ivUserhead, @NonNull ImageView ivVoice,
      @NonNull CheckBox msgSendChoose, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlVoiceLength,
      @NonNull TextView timestamp, @NonNull TextView tvLength, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.msgSendChoose = msgSendChoose;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rlVoiceLength = rlVoiceLength;
    this.timestamp = timestamp;
    this.tvLength = tvLength;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root's layout params come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the manual addView below does the
    // attaching. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ease_row_sent_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentVoiceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in the order below and stop at the first null. If both msg_status and tv_length
    // are missing, for example, only msg_status is reported, because it is checked first.
    missingId: {
      id = R.id.bubble;
      // findViewById also matches the root itself, and when an id occurs more than once it returns
      // the first match found in the tree.
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      IMAvatarImage ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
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

      id = R.id.rl_voice_length;
      RelativeLayout rlVoiceLength = rootView.findViewById(id);
      if (rlVoiceLength == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed, so every field passed on here is non-null.
      return new EaseRowSentVoiceBinding((LinearLayout) rootView, bubble, ivUserhead, ivVoice,
          msgSendChoose, msgStatus, progressBar, rlVoiceLength, timestamp, tvLength, txtUserName);
    }
    // The error path uses the id from the last assignment, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
