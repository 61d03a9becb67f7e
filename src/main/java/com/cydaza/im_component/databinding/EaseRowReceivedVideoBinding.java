/*
 * Gives typed access to the ease_row_received_video layout through eight required view fields and
 * a LinearLayout root. Callers inflate the layout through either inflate overload, both of which
 * end in bind, or call bind on a root they already have. bind resolves the IDs one after another
 * and passes them to the private constructor only when none is missing, so every field is non-null
 * after construction. A missing view ends binding with an exception that carries the first missing
 * ID's resource name.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowReceivedVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, not BubbleLayout, so code that handles rows of several types cannot
   * treat this bubble the same way as the BubbleLayout ones.
   */
  @NonNull
  public final RelativeLayout bubble;

  /**
   * Typed as TextView. bind fails if the view with this ID is not a TextView.
   */
  @NonNull
  public final TextView chattingLengthIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtUserName;

  private EaseRowReceivedVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull TextView chattingLengthIv,
      @NonNull ImageView chattingStatusBtn, @NonNull IMAvatarImage ivUserhead,
      @NonNull CheckBox msgRecChoose, @NonNull TextView timestamp, @NonNull TextView tvUserid,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chattingLengthIv = chattingLengthIv;
    this.chattingStatusBtn = chattingStatusBtn;
    this.ivUserhead = ivUserhead;
    this.msgRecChoose = msgRecChoose;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams, and
    // the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the row root, which bind needs. If
    // attachToParent is true, parent must not be null, or the addView call below throws.
    View root = inflater.inflate(R.layout.ease_row_received_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id still set. Falling through the end of the block
    // means binding failed.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // Checked second, so if bubble and this view are both missing, only the bubble ID is
      // reported.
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

      id = R.id.msg_rec_choose;
      CheckBox msgRecChoose = rootView.findViewById(id);
      if (msgRecChoose == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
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

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException even though every child view was found.
      return new EaseRowReceivedVideoBinding((LinearLayout) rootView, bubble, chattingLengthIv,
          chattingStatusBtn, ivUserhead, msgRecChoose, timestamp, tvUserid, txtUserName);
    }
    // Turns the leftover id into a resource name such as the package's id/tv_userid entry, so the
    // thrown message says which layout view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
