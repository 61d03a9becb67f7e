/*
 * Gives typed access to a sent-video chat row: a RelativeLayout bubble, the length text, the
 * status button image, avatar, loading panel, selection checkbox, send-status image, progress bar,
 * timestamp and sender name, all under a LinearLayout root. Both inflate overloads inflate the row
 * detached, attach it by hand on request, and pass it to bind. bind checks all ten children by id
 * in a fixed order before constructing, so callers either get a fully populated holder or a
 * NullPointerException that names the first id it could not find.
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

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowSentVideoBinding implements ViewBinding {
  /**
   * Private root that getRoot hands out; every public field was found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Typed TextView, and bind looks it up as one, so the layout's view under this id must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView chattingLengthIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final CheckBox msgSendChoose;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView txtUserName;

  private EaseRowSentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull TextView chattingLengthIv,
      @NonNull ImageView chattingStatusBtn, @NonNull IMAvatarImage ivUserhead,
      @NonNull LinearLayout llLoading, @NonNull CheckBox msgSendChoose,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chattingLengthIv = chattingLengthIv;
    this.chattingStatusBtn = chattingStatusBtn;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.msgSendChoose = msgSendChoose;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the row returned is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the row; the row is
    // attached afterwards only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ease_row_sent_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bubble;
      // A RelativeLayout lookup, matching the field type; a different view class under this id
      // throws ClassCastException at this assignment rather than breaking out.
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chatting_length_iv;
      TextView chattingLengthIv = rootView.findViewById(id);
      if (chattingLengthIv == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = rootView.findViewById(id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      IMAvatarImage ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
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

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; chattingLengthIv is a TextView and
      // chattingStatusBtn an ImageView, so the compiler catches a swap of those two, but not a
      // swap between two same-typed views.
      return new EaseRowSentVideoBinding((LinearLayout) rootView, bubble, chattingLengthIv,
          chattingStatusBtn, ivUserhead, llLoading, msgSendChoose, msgStatus, progressBar, timestamp,
          txtUserName);
    }
    // The leftover id is turned into its full resource name for the exception message; for
    // example, a layout without chatting_status_btn is reported by that name once bubble and
    // chatting_length_iv have been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
