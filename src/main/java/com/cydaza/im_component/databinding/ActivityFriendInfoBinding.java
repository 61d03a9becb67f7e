/*
 * Maps the activity_friend_info layout onto typed fields: a LinearLayout root with an avatar, two
 * LinearLayout rows, two switches, a title bar and several text views. Callers inflate or bind
 * once and then read the fields. bind walks the ids in declaration order and aborts with the
 * resource name of the first one not present, so a constructed binding always holds every view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityFriendInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IMAvatarImage is a custom view. bind's assignment checks that the view under friend_avatar is
   * that class and throws ClassCastException otherwise.
   */
  @NonNull
  public final IMAvatarImage friendAvatar;

  @NonNull
  public final LinearLayout llayoutAddFriendMember;

  @NonNull
  public final LinearLayout llayoutFriendMember;

  /**
   * The two Switch fields are separate widgets with distinct ids, switch_disturb and switch_top.
   * The binding keeps no checked state of its own, so read it from the widgets.
   */
  @NonNull
  public final Switch switchDisturb;

  @NonNull
  public final Switch switchTop;

  @NonNull
  public final EaseTitleBar titleFriendInfo;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView txtFriendChatSearch;

  @NonNull
  public final TextView txtFriendClearMessage;

  @NonNull
  public final TextView txtFriendName;

  private ActivityFriendInfoBinding(@NonNull LinearLayout rootView,
      @NonNull IMAvatarImage friendAvatar, @NonNull LinearLayout llayoutAddFriendMember,
      @NonNull LinearLayout llayoutFriendMember, @NonNull Switch switchDisturb,
      @NonNull Switch switchTop, @NonNull EaseTitleBar titleFriendInfo,
      @NonNull TextView tvComplaint, @NonNull TextView txtFriendChatSearch,
      @NonNull TextView txtFriendClearMessage, @NonNull TextView txtFriendName) {
    this.rootView = rootView;
    this.friendAvatar = friendAvatar;
    this.llayoutAddFriendMember = llayoutAddFriendMember;
    this.llayoutFriendMember = llayoutFriendMember;
    this.switchDisturb = switchDisturb;
    this.switchTop = switchTop;
    this.titleFriendInfo = titleFriendInfo;
    this.tvComplaint = tvComplaint;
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
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. A true attachToParent with a null parent
    // ends in a NullPointerException from addView rather than an inflate error.
    View root = inflater.inflate(R.layout.activity_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits at the first null. The missing view's id is then still in id, because every
    // step assigns id before calling findViewById.
    missingId: {
      id = R.id.friend_avatar;
      IMAvatarImage friendAvatar = rootView.findViewById(id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_add_friend_member;
      LinearLayout llayoutAddFriendMember = rootView.findViewById(id);
      if (llayoutAddFriendMember == null) {
        break missingId;
      }

      id = R.id.llayout_friend_member;
      LinearLayout llayoutFriendMember = rootView.findViewById(id);
      if (llayoutFriendMember == null) {
        break missingId;
      }

      id = R.id.switch_disturb;
      Switch switchDisturb = rootView.findViewById(id);
      if (switchDisturb == null) {
        break missingId;
      }

      id = R.id.switch_top;
      Switch switchTop = rootView.findViewById(id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.title_friend_info;
      EaseTitleBar titleFriendInfo = rootView.findViewById(id);
      if (titleFriendInfo == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      TextView tvComplaint = rootView.findViewById(id);
      if (tvComplaint == null) {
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

      // Reached only when all ten lookups succeeded; the root cast requires a LinearLayout.
      return new ActivityFriendInfoBinding((LinearLayout) rootView, friendAvatar,
          llayoutAddFriendMember, llayoutFriendMember, switchDisturb, switchTop, titleFriendInfo,
          tvComplaint, txtFriendChatSearch, txtFriendClearMessage, txtFriendName);
    }
    // Example: if tv_complaint is absent, the six earlier lookups succeed, id is
    // R.id.tv_complaint, and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
