/*
 * Binds the ease_row_received_voice layout, the largest row in this group, with eleven required
 * views and a LinearLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind, which is also usable on an existing tree. bind looks up the views in a fixed order and
 * builds the instance only if all are present, so every public field is non-null. The row mixes a
 * BubbleLayout bubble with a RelativeLayout length container, and the first missing ID is reported
 * in a NullPointerException.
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

public final class EaseRowReceivedVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  /**
   * One of two ImageView fields. bind looks up each by its own ID, so they cannot be confused even
   * though they share a type.
   */
  @NonNull
  public final ImageView ivUnreadVoice;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RelativeLayout container found by ID. bind fails if the view with this ID is of another
   * class.
   */
  @NonNull
  public final RelativeLayout rlVoiceLength;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, and called only from bind after all eleven lookups succeed. Its argument order must
   * match the parameter order, because several parameters share a type.
   */
  private EaseRowReceivedVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubble, @NonNull ImageView ivUnreadVoice,
      @NonNull IMAvatarImage ivUserhead, @NonNull ImageView ivVoice,
      @NonNull CheckBox msgRecChoose, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlVoiceLength, @NonNull TextView timestamp,
      @NonNull TextView tvLength, @NonNull TextView tvUserid, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUnreadVoice = ivUnreadVoice;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.msgRecChoose = msgRecChoose;
    this.progressBar = progressBar;
    this.rlVoiceLength = rlVoiceLength;
    this.timestamp = timestamp;
    this.tvLength = tvLength;
    this.tvUserid = tvUserid;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the row is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the row root. The addView call
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.ease_row_received_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // Each findViewById searches the root and all its descendants. A view with this ID but of
      // another class throws ClassCastException instead of returning null.
      id = R.id.iv_unread_voice;
      ImageView ivUnreadVoice = rootView.findViewById(id);
      if (ivUnreadVoice == null) {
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

      id = R.id.msg_rec_choose;
      CheckBox msgRecChoose = rootView.findViewById(id);
      if (msgRecChoose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Checked after progress_bar, so if both are missing only progress_bar is reported.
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

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // after every lookup has succeeded.
      return new EaseRowReceivedVoiceBinding((LinearLayout) rootView, bubble, ivUnreadVoice,
          ivUserhead, ivVoice, msgRecChoose, progressBar, rlVoiceLength, timestamp, tvLength,
          tvUserid, txtUserName);
    }
    // For example, if every view up to tv_length is found but tv_length is not, id equals
    // R.id.tv_length and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
