/*
 * Binds the forward-to-chat chooser layout: a RelativeLayout root with a friend list, a
 * leave-message box, an alert panel and an included loading layout. inflate creates the view tree
 * and hands it to bind, which looks up each of the thirteen child ids in a fixed order, wraps the
 * included loading view in its own binding, and only then calls the private constructor. A binding
 * therefore exists only when every listed view was found, and each public field is final, so it
 * stays pointed at the same view for the binding's life.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityChatGroupForwardChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View diliverView;

  @NonNull
  public final EditText edtLeaveMsg;

  /**
   * Holds a nested binding built from the view found under layout_loading, not that view itself.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listFriend;

  @NonNull
  public final LinearLayout llayoutContent;

  @NonNull
  public final LinearLayout llayoutSenderImgs;

  @NonNull
  public final RelativeLayout rlayoutAlert;

  /**
   * Here title_bar is typed as a RelativeLayout, so only RelativeLayout methods apply to it.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Despite the txt prefix, txt_cancel is bound as a Button.
   */
  @NonNull
  public final Button txtCancel;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtForwardTitle;

  @NonNull
  public final TextView txtSelect;

  private ActivityChatGroupForwardChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull View diliverView, @NonNull EditText edtLeaveMsg,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull ListView listFriend,
      @NonNull LinearLayout llayoutContent, @NonNull LinearLayout llayoutSenderImgs,
      @NonNull RelativeLayout rlayoutAlert, @NonNull RelativeLayout titleBar,
      @NonNull Button txtCancel, @NonNull TextView txtClose, @NonNull TextView txtForwardTitle,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.diliverView = diliverView;
    this.edtLeaveMsg = edtLeaveMsg;
    this.layoutLoading = layoutLoading;
    this.listFriend = listFriend;
    this.llayoutContent = llayoutContent;
    this.llayoutSenderImgs = llayoutSenderImgs;
    this.rlayoutAlert = rlayoutAlert;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtClose = txtClose;
    this.txtForwardTitle = txtForwardTitle;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupForwardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupForwardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent, when given, only
    // supplies layout parameters, and addView below attaches it if asked.
    View root = inflater.inflate(R.layout.activity_chat_group_forward_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupForwardChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.diliver_view;
      View diliverView = rootView.findViewById(id);
      if (diliverView == null) {
        break missingId;
      }

      id = R.id.edt_leave_msg;
      EditText edtLeaveMsg = rootView.findViewById(id);
      if (edtLeaveMsg == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Fetched as a plain View because the included layout is turned into its own binding class
      // on the next step.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Only reached once layout_loading was found, so the nested bind is never handed null.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_friend;
      ListView listFriend = rootView.findViewById(id);
      if (listFriend == null) {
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

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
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

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      // Lookups stop at the first missing id, so the error names only that one; e.g. if both
      // txt_close and txt_select are absent, the message reports txt_close because it is checked
      // first.
      return new ActivityChatGroupForwardChooseBinding((RelativeLayout) rootView, btnOk, diliverView,
          edtLeaveMsg, binding_layoutLoading, listFriend, llayoutContent, llayoutSenderImgs,
          rlayoutAlert, titleBar, txtCancel, txtClose, txtForwardTitle, txtSelect);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g.
    // "pkg:id/txt_close", which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
