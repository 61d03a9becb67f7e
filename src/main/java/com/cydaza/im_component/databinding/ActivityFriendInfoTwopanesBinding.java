/*
 * Binds the activity_friend_info_twopanes layout to typed fields with its own view set: no
 * complaint text, two switches named swiFriend and swiFriend2, and an ImageView under the
 * add-member id. bind resolves the nine ids in order and throws with the first missing name. Both
 * inflate overloads go through bind, so every field of a returned instance is filled.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityFriendInfoTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMAvatarImage friendAvatar;

  /**
   * Despite the llayout prefix this is an ImageView, while the same id is a LinearLayout in
   * ActivityFriendInfoBinding. Code shared between the two screens cannot treat this field as one
   * type.
   */
  @NonNull
  public final ImageView llayoutAddFriendMember;

  @NonNull
  public final LinearLayout llayoutFriendMember;

  /**
   * Bound from swi_friend; swiFriend2 below comes from swi_friend_2, and the two are independent
   * widgets.
   */
  @NonNull
  public final Switch swiFriend;

  @NonNull
  public final Switch swiFriend2;

  @NonNull
  public final EaseTitleBar titleFriendInfo;

  @NonNull
  public final TextView txtFriendChatSearch;

  @NonNull
  public final TextView txtFriendClearMessage;

  @NonNull
  public final TextView txtFriendName;

  private ActivityFriendInfoTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull IMAvatarImage friendAvatar, @NonNull ImageView llayoutAddFriendMember,
      @NonNull LinearLayout llayoutFriendMember, @NonNull Switch swiFriend,
      @NonNull Switch swiFriend2, @NonNull EaseTitleBar titleFriendInfo,
      @NonNull TextView txtFriendChatSearch, @NonNull TextView txtFriendClearMessage,
      @NonNull TextView txtFriendName) {
    this.rootView = rootView;
    this.friendAvatar = friendAvatar;
    this.llayoutAddFriendMember = llayoutAddFriendMember;
    this.llayoutFriendMember = llayoutFriendMember;
    this.swiFriend = swiFriend;
    this.swiFriend2 = swiFriend2;
    this.titleFriendInfo = titleFriendInfo;
    this.txtFriendChatSearch = txtFriendChatSearch;
    this.txtFriendClearMessage = txtFriendClearMessage;
    this.txtFriendName = txtFriendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here differs from the single-pane screen, so each binding class is tied
    // to exactly one layout file. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_friend_info_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInfoTwopanesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each findViewById, and the first null jumps past the return to the
    // error path.
    missingId: {
      id = R.id.friend_avatar;
      IMAvatarImage friendAvatar = rootView.findViewById(id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_add_friend_member;
      // The assignment casts to ImageView. If the layout changes this view's class, bind throws
      // ClassCastException here instead of the missing-view exception.
      ImageView llayoutAddFriendMember = rootView.findViewById(id);
      if (llayoutAddFriendMember == null) {
        break missingId;
      }

      id = R.id.llayout_friend_member;
      LinearLayout llayoutFriendMember = rootView.findViewById(id);
      if (llayoutFriendMember == null) {
        break missingId;
      }

      id = R.id.swi_friend;
      Switch swiFriend = rootView.findViewById(id);
      if (swiFriend == null) {
        break missingId;
      }

      id = R.id.swi_friend_2;
      Switch swiFriend2 = rootView.findViewById(id);
      if (swiFriend2 == null) {
        break missingId;
      }

      id = R.id.title_friend_info;
      EaseTitleBar titleFriendInfo = rootView.findViewById(id);
      if (titleFriendInfo == null) {
        break missingId;
      }

      id = R.id.txt_friend_chat_search;
      TextView txtFriendChatSearch = rootView.findViewById(id);
      if (txtFriendChatSearch == null) {
        break missingId;
      }

      id = R.id.txt_friend_clear_message;
      TextView txtFriendClearMessage = rootView.findViewById(id);
      if (txtFriendClearMessage == null) {
        break missingId;
      }

      id = R.id.txt_friend_name;
      TextView txtFriendName = rootView.findViewById(id);
      if (txtFriendName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a LinearLayout
      // for the cast.
      return new ActivityFriendInfoTwopanesBinding((LinearLayout) rootView, friendAvatar,
          llayoutAddFriendMember, llayoutFriendMember, swiFriend, swiFriend2, titleFriendInfo,
          txtFriendChatSearch, txtFriendClearMessage, txtFriendName);
    }
    // If swi_friend_2 is missing, the first four lookups pass, id is R.id.swi_friend_2, and the
    // thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
