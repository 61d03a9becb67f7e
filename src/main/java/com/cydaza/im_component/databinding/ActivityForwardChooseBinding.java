/*
 * Exposes the views of the activity_forward_choose layout, rooted in a RelativeLayout, as final
 * fields, including a nested binding for an included loading layout. inflate delegates to bind,
 * which resolves the ids in a fixed order, stops at the first absent one and throws with its
 * resource name. The nested LayoutLoadingBinding is created in the middle of that sequence, so its
 * own checks run before the later lookups. The binding holds no state besides these references and
 * the root.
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
import com.cydaza.im_component.utils.WordsNavigation;

public final class ActivityForwardChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with its type. Where a simple name could mean either, Java picks the
   * variable over the type, so an unqualified WordsNavigation in an expression here refers to this
   * field.
   */
  @NonNull
  public final WordsNavigation WordsNavigation;

  @NonNull
  public final Button btnOk;

  /**
   * Declared as plain View, so any view type under diliver_view satisfies bind; callers must cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View diliverView;

  @NonNull
  public final EditText edtLeaveMsg;

  /**
   * Holds a binding for the included layout rather than a view. Its root is the view with id
   * layout_loading, and its inner views come from LayoutLoadingBinding.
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
   * Unlike the EaseTitleBar fields in the other bindings, this title bar is a RelativeLayout, so
   * it offers container behaviour only.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Typed Button despite the txt prefix; bind fails with ClassCastException if the layout puts a
   * non-Button view under txt_cancel.
   */
  @NonNull
  public final Button txtCancel;

  @NonNull
  public final TextView txtCenter;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtForwardTitle;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtSelect;

  private ActivityForwardChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull WordsNavigation WordsNavigation, @NonNull Button btnOk, @NonNull View diliverView,
      @NonNull EditText edtLeaveMsg, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listFriend, @NonNull LinearLayout llayoutContent,
      @NonNull LinearLayout llayoutSenderImgs, @NonNull RelativeLayout rlayoutAlert,
      @NonNull RelativeLayout titleBar, @NonNull Button txtCancel, @NonNull TextView txtCenter,
      @NonNull TextView txtClose, @NonNull TextView txtForwardTitle, @NonNull TextView txtGroup,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.WordsNavigation = WordsNavigation;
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
    this.txtCenter = txtCenter;
    this.txtClose = txtClose;
    this.txtForwardTitle = txtForwardTitle;
    this.txtGroup = txtGroup;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forward_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.WordsNavigation;
      WordsNavigation WordsNavigation = rootView.findViewById(id);
      if (WordsNavigation == null) {
        break missingId;
      }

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
      // The included layout's root must carry the id layout_loading. Calling bind on it then runs
      // that binding's own required-view checks, which can throw before any of the later ids below
      // are looked up.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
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

      id = R.id.txt_center;
      TextView txtCenter = rootView.findViewById(id);
      if (txtCenter == null) {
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

      id = R.id.txt_group;
      TextView txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Arguments match the
      // constructor parameters one for one, so adding a view means updating both the constructor
      // and this call.
      return new ActivityForwardChooseBinding((RelativeLayout) rootView, WordsNavigation, btnOk,
          diliverView, edtLeaveMsg, binding_layoutLoading, listFriend, llayoutContent,
          llayoutSenderImgs, rlayoutAlert, titleBar, txtCancel, txtCenter, txtClose,
          txtForwardTitle, txtGroup, txtSelect);
    }
    // Example: with btn_ok absent, WordsNavigation was found and id is R.id.btn_ok, so the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
