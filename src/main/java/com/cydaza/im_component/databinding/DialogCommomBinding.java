/*
 * Maps eight views of the dialog_commom tree, rooted at a LinearLayout, onto final fields, among
 * them a CheckBox and an EditText next to several TextViews. The inflate overloads build the tree
 * and call bind. bind verifies each id in order and throws with the first absent id's resource
 * name instead of returning a partial binding.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class DialogCommomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnConfirm and btnThird are typed as TextView, so the layout may use a TextView or any
   * subclass, such as Button, for these ids.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnThird;

  @NonNull
  public final TextView cusDialogContent;

  @NonNull
  public final TextView cusDialogTitle;

  @NonNull
  public final CheckBox dialogCb;

  @NonNull
  public final EditText edtDialog;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtCancel;

  private DialogCommomBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnThird, @NonNull TextView cusDialogContent,
      @NonNull TextView cusDialogTitle, @NonNull CheckBox dialogCb, @NonNull EditText edtDialog,
      @NonNull LinearLayout layoutContent, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnThird = btnThird;
    this.cusDialogContent = cusDialogContent;
    this.cusDialogTitle = cusDialogTitle;
    this.dialogCb = dialogCb;
    this.edtDialog = edtDialog;
    this.layoutContent = layoutContent;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is never attached and its layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here and for addView below, so it may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_commom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    // The block ends in a return, so control falls out of it only after a break from a failed
    // lookup.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_third;
      TextView btnThird = rootView.findViewById(id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.cus_dialog_content;
      TextView cusDialogContent = rootView.findViewById(id);
      if (cusDialogContent == null) {
        break missingId;
      }

      id = R.id.cus_dialog_title;
      TextView cusDialogTitle = rootView.findViewById(id);
      if (cusDialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_cb;
      CheckBox dialogCb = rootView.findViewById(id);
      if (dialogCb == null) {
        break missingId;
      }

      id = R.id.edt_dialog;
      EditText edtDialog = rootView.findViewById(id);
      if (edtDialog == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      return new DialogCommomBinding((LinearLayout) rootView, btnConfirm, btnThird,
          cusDialogContent, cusDialogTitle, dialogCb, edtDialog, layoutContent, txtCancel);
    }
    // Order decides what is reported: if both btn_confirm and txt_cancel are missing, the message
    // names btn_confirm, since it is checked first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
