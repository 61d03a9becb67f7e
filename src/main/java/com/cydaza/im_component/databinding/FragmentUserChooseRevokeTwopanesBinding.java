/*
 * Binds the fragment_user_choose_revoke_twopanes layout to a holder with eighteen typed
 * references. These are buttons, two text inputs, a search-clear button, a user list, several
 * container layouts, text views, a plain divider view, and a nested binding for an included
 * loading layout. inflate creates the tree under a RelativeLayout root and passes it to bind. bind
 * checks every id in declaration order and constructs the holder only when all are present;
 * otherwise it throws with the first missing id. The included loading layout is wrapped through
 * LayoutLoadingBinding.bind during that same pass.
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

public final class FragmentUserChooseRevokeTwopanesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout.
   */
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
   * Holds a nested binding for the included loading layout rather than a raw view, so callers
   * reach that layout's children through this object.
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
   * Typed as Button despite its prefix, so the layout must place a Button or a subclass under
   * txt_cancel, or the assignment in bind fails with a ClassCastException.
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
   * Typed as plain View, so any widget under view_diliver satisfies the lookup.
   */
  @NonNull
  public final View viewDiliver;

  /**
   * Private; bind is the only caller, and it passes references it has already checked for null.
   */
  private FragmentUserChooseRevokeTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull EditText edtLeaveMsg, @NonNull EditText edtQuery,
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
  public static FragmentUserChooseRevokeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout attributes on the root that depend on a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChooseRevokeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it. The inflater is told not
    // to attach, so the optional addView below controls attaching and bind sees the new root
    // itself.
    View root = inflater.inflate(R.layout.fragment_user_choose_revoke_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChooseRevokeTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, leaving id set to
    // the missing view's resource id for the throw below. All eighteen lookups must succeed to
    // reach the constructor.
    missingId: {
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
      // Only this view's existence is checked here; it is not cast, because it is turned into a
      // binding on the next step.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception it throws propagates before a
      // later missing id could be reported.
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

      // The cast requires the root to be a RelativeLayout, otherwise this line throws a
      // ClassCastException even though every child was found.
      return new FragmentUserChooseRevokeTwopanesBinding((RelativeLayout) rootView, btnOk,
          edtLeaveMsg, edtQuery, imgSearchClear, binding_layoutLoading, listUser, llayoutContent,
          llayoutSenderImgs, rlayoutAlert, rlayoutSearchBar, rlayoutUserListTitle, txtCancel,
          txtClose, txtForwardTitle, txtRecent, txtRevokeNewChat, txtSelect, viewDiliver);
    }
    // Turns the numeric id into its package:type/entry name, so a missing list_user produces a
    // message ending in ":id/list_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
