/*
 * Binds the activity_user_choose_revoke layout, rooted at a RelativeLayout, to eighteen typed
 * child references: buttons, two EditTexts, a user list, several layout containers and labels, a
 * plain View and a nested LayoutLoadingBinding. Both inflate overloads funnel into bind, which
 * looks up every child by ID in declaration order and only then calls the private constructor, so
 * every view passed to it is non-null. The first absent child stops the lookup and produces a
 * NullPointerException carrying that child's resource name. This layout has no EaseTitleBar; its
 * title area is held as a RelativeLayout.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityUserChooseRevokeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtLeaveMsg;

  @NonNull
  public final EditText edtQuery;

  @NonNull
  public final ImageButton imgSearchClear;

  /**
   * A nested binding for the included loading layout, built from the view found under
   * layout_loading, not a view itself.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listUser;

  @NonNull
  public final LinearLayout llayoutContent;

  @NonNull
  public final LinearLayout llayoutSenderImgs;

  @NonNull
  public final RelativeLayout rlayoutAlert;

  @NonNull
  public final RelativeLayout rlayoutSearchBar;

  @NonNull
  public final RelativeLayout rlayoutUserListTitle;

  /**
   * Typed as Button; bind assigns the findViewById result to a Button, so the view under
   * txt_cancel must be a Button or that assignment throws ClassCastException.
   */
  @NonNull
  public final Button txtCancel;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtForwardTitle;

  @NonNull
  public final TextView txtRecent;

  @NonNull
  public final TextView txtRevokeNewChat;

  @NonNull
  public final TextView txtSelect;

  /**
   * Kept as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View viewDiliver;

  private ActivityUserChooseRevokeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull EditText edtLeaveMsg, @NonNull EditText edtQuery,
      @NonNull ImageButton imgSearchClear, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listUser, @NonNull LinearLayout llayoutContent,
      @NonNull LinearLayout llayoutSenderImgs, @NonNull RelativeLayout rlayoutAlert,
      @NonNull RelativeLayout rlayoutSearchBar, @NonNull RelativeLayout rlayoutUserListTitle,
      @NonNull Button txtCancel, @NonNull TextView txtClose, @NonNull TextView txtForwardTitle,
      @NonNull TextView txtRecent, @NonNull TextView txtRevokeNewChat, @NonNull TextView txtSelect,
      @NonNull View viewDiliver) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edtLeaveMsg = edtLeaveMsg;
    this.edtQuery = edtQuery;
    this.imgSearchClear = imgSearchClear;
    this.layoutLoading = layoutLoading;
    this.listUser = listUser;
    this.llayoutContent = llayoutContent;
    this.llayoutSenderImgs = llayoutSenderImgs;
    this.rlayoutAlert = rlayoutAlert;
    this.rlayoutSearchBar = rlayoutSearchBar;
    this.rlayoutUserListTitle = rlayoutUserListTitle;
    this.txtCancel = txtCancel;
    this.txtClose = txtClose;
    this.txtForwardTitle = txtForwardTitle;
    this.txtRecent = txtRecent;
    this.txtRevokeNewChat = txtRevokeNewChat;
    this.txtSelect = txtSelect;
    this.viewDiliver = viewDiliver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChooseRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChooseRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root for bind; attachment, if asked
    // for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_choose_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChooseRevokeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // With eighteen checks, order matters for diagnosis: if edt_query and txt_select are both
      // absent, only edt_query is reported, since the block is left at its first break.
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_leave_msg;
      EditText edtLeaveMsg = rootView.findViewById(id);
      if (edtLeaveMsg == null) {
        break missingId;
      }

      id = R.id.edt_query;
      EditText edtQuery = rootView.findViewById(id);
      if (edtQuery == null) {
        break missingId;
      }

      id = R.id.img_search_clear;
      ImageButton imgSearchClear = rootView.findViewById(id);
      if (imgSearchClear == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutLoadingBinding.bind is never handed null.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_user;
      ListView listUser = rootView.findViewById(id);
      if (listUser == null) {
        break missingId;
      }

      id = R.id.llayout_content;
      LinearLayout llayoutContent = rootView.findViewById(id);
      if (llayoutContent == null) {
        break missingId;
      }

      id = R.id.llayout_sender_imgs;
      LinearLayout llayoutSenderImgs = rootView.findViewById(id);
      if (llayoutSenderImgs == null) {
        break missingId;
      }

      id = R.id.rlayout_alert;
      RelativeLayout rlayoutAlert = rootView.findViewById(id);
      if (rlayoutAlert == null) {
        break missingId;
      }

      id = R.id.rlayout_search_bar;
      RelativeLayout rlayoutSearchBar = rootView.findViewById(id);
      if (rlayoutSearchBar == null) {
        break missingId;
      }

      id = R.id.rlayout_user_list_title;
      RelativeLayout rlayoutUserListTitle = rootView.findViewById(id);
      if (rlayoutUserListTitle == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      Button txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_forward_title;
      TextView txtForwardTitle = rootView.findViewById(id);
      if (txtForwardTitle == null) {
        break missingId;
      }

      id = R.id.txt_recent;
      TextView txtRecent = rootView.findViewById(id);
      if (txtRecent == null) {
        break missingId;
      }

      id = R.id.txt_revoke_new_chat;
      TextView txtRevokeNewChat = rootView.findViewById(id);
      if (txtRevokeNewChat == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      id = R.id.view_diliver;
      View viewDiliver = rootView.findViewById(id);
      if (viewDiliver == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eighteen lookups succeed, so a root of
      // another class fails with ClassCastException rather than the missing-view message.
      return new ActivityUserChooseRevokeBinding((RelativeLayout) rootView, btnOk, edtLeaveMsg,
          edtQuery, imgSearchClear, binding_layoutLoading, listUser, llayoutContent,
          llayoutSenderImgs, rlayoutAlert, rlayoutSearchBar, rlayoutUserListTitle, txtCancel,
          txtClose, txtForwardTitle, txtRecent, txtRevokeNewChat, txtSelect, viewDiliver);
    }
    // Reached only via a break; id then holds the ID of the child that was not found, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
