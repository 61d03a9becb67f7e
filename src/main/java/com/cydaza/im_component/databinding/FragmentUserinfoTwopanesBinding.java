/*
 * Binds the fragment_userinfo_twopanes layout, rooted in a LinearLayout, to a holder with fifteen
 * typed references. These are a grid, an avatar widget, container layouts, a title bar and nine
 * text views. inflate creates the tree and passes its root to bind. bind checks each id in
 * declaration order and constructs the holder only if every view is found; otherwise it throws
 * with the first missing id. The holder has no mutable state: every field is final and set once in
 * the private constructor.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class FragmentUserinfoTwopanesBinding implements ViewBinding {
  /**
   * Returned through getRoot as a LinearLayout; the cast in bind is where that type is enforced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridUserFriendsArea;

  /**
   * The lookup in bind is typed as IMAvatarImage, so the view under img_user_avatar must be that
   * class or a subclass.
   */
  @NonNull
  public final IMAvatarImage imgUserAvatar;

  @NonNull
  public final LinearLayout llayoutUserFriendsArea;

  @NonNull
  public final RelativeLayout rlayoutUserSendMessage;

  @NonNull
  public final RelativeLayout rlayoutUserSendVideo;

  /**
   * Found under title_user_info, not title_bar, so this layout is not interchangeable with the
   * other title-bar layouts that use title_bar.
   */
  @NonNull
  public final EaseTitleBar titleUserInfo;

  @NonNull
  public final TextView txtUserCompetence;

  @NonNull
  public final TextView txtUserDepartment;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserMore;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserPhone;

  @NonNull
  public final TextView txtUserPosition;

  @NonNull
  public final TextView txtUserRealName;

  @NonNull
  public final TextView txtUserTag;

  /**
   * Private, so instances come only from bind, after each reference has passed its null check.
   */
  private FragmentUserinfoTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridUserFriendsArea, @NonNull IMAvatarImage imgUserAvatar,
      @NonNull LinearLayout llayoutUserFriendsArea,
      @NonNull RelativeLayout rlayoutUserSendMessage, @NonNull RelativeLayout rlayoutUserSendVideo,
      @NonNull EaseTitleBar titleUserInfo, @NonNull TextView txtUserCompetence,
      @NonNull TextView txtUserDepartment, @NonNull TextView txtUserEmail,
      @NonNull TextView txtUserMore, @NonNull TextView txtUserName, @NonNull TextView txtUserPhone,
      @NonNull TextView txtUserPosition, @NonNull TextView txtUserRealName,
      @NonNull TextView txtUserTag) {
    this.rootView = rootView;
    this.gridUserFriendsArea = gridUserFriendsArea;
    this.imgUserAvatar = imgUserAvatar;
    this.llayoutUserFriendsArea = llayoutUserFriendsArea;
    this.rlayoutUserSendMessage = rlayoutUserSendMessage;
    this.rlayoutUserSendVideo = rlayoutUserSendVideo;
    this.titleUserInfo = titleUserInfo;
    this.txtUserCompetence = txtUserCompetence;
    this.txtUserDepartment = txtUserDepartment;
    this.txtUserEmail = txtUserEmail;
    this.txtUserMore = txtUserMore;
    this.txtUserName = txtUserName;
    this.txtUserPhone = txtUserPhone;
    this.txtUserPosition = txtUserPosition;
    this.txtUserRealName = txtUserRealName;
    this.txtUserTag = txtUserTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserinfoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's container-dependent layout attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserinfoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. If attachToParent is
    // true, the root is added afterwards, and bind then receives the root itself.
    View root = inflater.inflate(R.layout.fragment_userinfo_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserinfoTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A lookup that returns null breaks out of this labelled block, skipping the return and
    // leaving id holding the failing resource id for the throw below.
    missingId: {
      id = R.id.grid_user_friends_area;
      GridView gridUserFriendsArea = rootView.findViewById(id);
      if (gridUserFriendsArea == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      // findViewById searches rootView and its descendants. If the id is on a view of another
      // type, the assignment throws a ClassCastException rather than reaching the null check.
      IMAvatarImage imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_user_friends_area;
      LinearLayout llayoutUserFriendsArea = rootView.findViewById(id);
      if (llayoutUserFriendsArea == null) {
        break missingId;
      }

      id = R.id.rlayout_user_send_message;
      RelativeLayout rlayoutUserSendMessage = rootView.findViewById(id);
      if (rlayoutUserSendMessage == null) {
        break missingId;
      }

      id = R.id.rlayout_user_send_video;
      RelativeLayout rlayoutUserSendVideo = rootView.findViewById(id);
      if (rlayoutUserSendVideo == null) {
        break missingId;
      }

      id = R.id.title_user_info;
      EaseTitleBar titleUserInfo = rootView.findViewById(id);
      if (titleUserInfo == null) {
        break missingId;
      }

      id = R.id.txt_user_competence;
      TextView txtUserCompetence = rootView.findViewById(id);
      if (txtUserCompetence == null) {
        break missingId;
      }

      id = R.id.txt_user_department;
      TextView txtUserDepartment = rootView.findViewById(id);
      if (txtUserDepartment == null) {
        break missingId;
      }

      id = R.id.txt_user_email;
      TextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txt_user_more;
      TextView txtUserMore = rootView.findViewById(id);
      if (txtUserMore == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_phone;
      TextView txtUserPhone = rootView.findViewById(id);
      if (txtUserPhone == null) {
        break missingId;
      }

      id = R.id.txt_user_position;
      TextView txtUserPosition = rootView.findViewById(id);
      if (txtUserPosition == null) {
        break missingId;
      }

      id = R.id.txt_user_real_name;
      TextView txtUserRealName = rootView.findViewById(id);
      if (txtUserRealName == null) {
        break missingId;
      }

      id = R.id.txt_user_tag;
      TextView txtUserTag = rootView.findViewById(id);
      if (txtUserTag == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast requires the layout root to
      // be a LinearLayout.
      return new FragmentUserinfoTwopanesBinding((LinearLayout) rootView, gridUserFriendsArea,
          imgUserAvatar, llayoutUserFriendsArea, rlayoutUserSendMessage, rlayoutUserSendVideo,
          titleUserInfo, txtUserCompetence, txtUserDepartment, txtUserEmail, txtUserMore,
          txtUserName, txtUserPhone, txtUserPosition, txtUserRealName, txtUserTag);
    }
    // The message uses the full package:type/entry name, so a missing txt_user_tag produces a
    // message ending in ":id/txt_user_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
