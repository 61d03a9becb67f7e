/*
 * Binds the seven required views of the ease_row_received_message layout to final public fields,
 * with the root available through getRoot. Both inflate overloads build the layout and hand its
 * root to bind, and bind can also be called on a view tree that already exists. bind checks each
 * ID in a fixed order and only then calls the private constructor, so a returned instance never
 * holds a null view. The first missing ID is reported by resource name in a NullPointerException.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.vanniktech.emoji.EmojiTextView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final TextView timestamp;

  /**
   * This is the only field typed as EmojiTextView, so the view with the tv_chatcontent ID must be
   * that class or a subclass.
   */
  @NonNull
  public final EmojiTextView tvChatcontent;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtUserName;

  private EaseRowReceivedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubble, @NonNull IMAvatarImage ivUserhead,
      @NonNull CheckBox msgRecChoose, @NonNull TextView timestamp,
      @NonNull EmojiTextView tvChatcontent, @NonNull TextView tvUserid,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.msgRecChoose = msgRecChoose;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvUserid = tvUserid;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and never attaches the row. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent supply LayoutParams for the root.
    // The row is still returned unattached, so bind sees the row's own root.
    View root = inflater.inflate(R.layout.ease_row_received_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as one shared failure exit. Each null check breaks out of it, and
    // only a fully successful pass returns from inside.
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

      id = R.id.tv_chatcontent;
      // findViewById returns the type the variable asks for. A view with this ID but of another
      // class throws ClassCastException on assignment and never reaches the null check.
      EmojiTextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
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

      return new EaseRowReceivedMessageBinding((LinearLayout) rootView, bubble, ivUserhead,
          msgRecChoose, timestamp, tvChatcontent, tvUserid, txtUserName);
    }
    // Converts the numeric ID left in id into its resource name, so the message shows the name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
