/*
 * Binds the ease_row_chat_history_swipe layout, whose root is a SwipeLayout. Both inflate
 * overloads end in bind. bind looks up twelve child views by id, stores the root itself as
 * listIteaseLayout, and builds the holder through the private constructor. The fields include two
 * buttons, an EmojiTextView for the message, and a plain View for unreadDisMsgNumber. The first
 * absent id aborts binding with a NullPointerException that names it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.vanniktech.emoji.EmojiTextView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowChatHistorySwipeBinding implements ViewBinding {
  /**
   * Kept private and typed as SwipeLayout, so getRoot gives callers the swipe container without a
   * cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final IMAvatarImage avatar;

  @NonNull
  public final Button chatListDelete;

  @NonNull
  public final Button chatListNote;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final RelativeLayout layoutAvatar;

  /**
   * Same instance as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final SwipeLayout listIteaseLayout;

  @NonNull
  public final EmojiTextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLin;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View unreadDisMsgNumber;

  @NonNull
  public final TextView unreadMsgNumber;

  private EaseRowChatHistorySwipeBinding(@NonNull SwipeLayout rootView,
      @NonNull IMAvatarImage avatar, @NonNull Button chatListDelete, @NonNull Button chatListNote,
      @NonNull ImageView groupAvatar, @NonNull RelativeLayout layoutAvatar,
      @NonNull SwipeLayout listIteaseLayout, @NonNull EmojiTextView message, @NonNull TextView name,
      @NonNull LinearLayout nameLin, @NonNull TextView time, @NonNull TextView tvChannelName,
      @NonNull View unreadDisMsgNumber, @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatListDelete = chatListDelete;
    this.chatListNote = chatListNote;
    this.groupAvatar = groupAvatar;
    this.layoutAvatar = layoutAvatar;
    this.listIteaseLayout = listIteaseLayout;
    this.message = message;
    this.name = name;
    this.nameLin = nameLin;
    this.time = time;
    this.tvChannelName = tvChannelName;
    this.unreadDisMsgNumber = unreadDisMsgNumber;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowChatHistorySwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowChatHistorySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching separately keeps root at the
    // SwipeLayout that bind casts. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ease_row_chat_history_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowChatHistorySwipeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      IMAvatarImage avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_list_delete;
      Button chatListDelete = rootView.findViewById(id);
      if (chatListDelete == null) {
        break missingId;
      }

      id = R.id.chat_list_note;
      Button chatListNote = rootView.findViewById(id);
      if (chatListNote == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps layout_avatar's value. Because that lookup already
      // succeeded, the stale value never reaches the error path; a non-SwipeLayout root throws
      // ClassCastException instead.
      SwipeLayout listIteaseLayout = (SwipeLayout) rootView;

      id = R.id.message;
      // findViewById is generic, so its result is cast to EmojiTextView on assignment. A view with
      // this id but of another type throws ClassCastException rather than breaking to the
      // missing-id path.
      EmojiTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_lin;
      LinearLayout nameLin = rootView.findViewById(id);
      if (nameLin == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_channelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.unread_dis_msg_number;
      View unreadDisMsgNumber = rootView.findViewById(id);
      if (unreadDisMsgNumber == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = rootView.findViewById(id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      return new EaseRowChatHistorySwipeBinding((SwipeLayout) rootView, avatar, chatListDelete,
          chatListNote, groupAvatar, layoutAvatar, listIteaseLayout, message, name, nameLin, time,
          tvChannelName, unreadDisMsgNumber, unreadMsgNumber);
    }
    // Example: if the delete and note buttons are found but group_avatar is absent, id holds
    // R.id.group_avatar and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
