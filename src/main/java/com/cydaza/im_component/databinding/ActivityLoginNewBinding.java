/*
 * Wraps the root RelativeLayout of the activity_login_new layout and exposes nineteen of its views
 * as final fields, among them three EditText inputs, a login Button, two ListViews, three plain
 * View references and a nested LayoutLoadingBinding for the included loading view. inflate
 * produces the view tree and forwards it to bind; bind may also be used directly on an existing
 * tree. bind looks up ids one by one in a fixed order and aborts at the first absent view with a
 * NullPointerException naming it, so no field of a returned instance is null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtChannel;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final ImageView imgAccountClear;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPwdClear;

  @NonNull
  public final ImageView imgPwdIsShow;

  @NonNull
  public final ImageView imgXiala;

  /**
   * Nested binding for the included loading layout, built in bind from the view found under
   * layout_loading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listAccount;

  @NonNull
  public final ListView listMechanism;

  @NonNull
  public final LinearLayout llayoutaccountRel;

  /**
   * Typed LinearLayout, as is rrayoutPasswordRel; the views under rlayout_channel_rel and
   * rrayout_password_rel must be LinearLayouts or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlayoutChannelRel;

  @NonNull
  public final LinearLayout rrayoutPasswordRel;

  @NonNull
  public final TextView txtphoneLogin;

  /**
   * Typed only as View, so any view class under view_line_1 satisfies the lookup; the same holds
   * for viewLine2 and viewLine3.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Called only from bind once all nineteen lookups have returned non-null.
   */
  private ActivityLoginNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText edtAccount, @NonNull EditText edtChannel, @NonNull EditText edtPwd,
      @NonNull ImageView imgAccountClear, @NonNull ImageView imgClose,
      @NonNull ImageView imgPwdClear, @NonNull ImageView imgPwdIsShow,
      @NonNull ImageView imgXiala, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listAccount, @NonNull ListView listMechanism,
      @NonNull LinearLayout llayoutaccountRel, @NonNull LinearLayout rlayoutChannelRel,
      @NonNull LinearLayout rrayoutPasswordRel, @NonNull TextView txtphoneLogin,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtAccount = edtAccount;
    this.edtChannel = edtChannel;
    this.edtPwd = edtPwd;
    this.imgAccountClear = imgAccountClear;
    this.imgClose = imgClose;
    this.imgPwdClear = imgPwdClear;
    this.imgPwdIsShow = imgPwdIsShow;
    this.imgXiala = imgXiala;
    this.layoutLoading = layoutLoading;
    this.listAccount = listAccount;
    this.listMechanism = listMechanism;
    this.llayoutaccountRel = llayoutaccountRel;
    this.rlayoutChannelRel = rlayoutChannelRel;
    this.rrayoutPasswordRel = rrayoutPasswordRel;
    this.txtphoneLogin = txtphoneLogin;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself, which bind then
    // needs as the RelativeLayout root; attaching happens only through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching so a break leaves id on the missing view;
    // reordering steps changes which id is reported when several are missing.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_account;
      EditText edtAccount = rootView.findViewById(id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edt_channel;
      EditText edtChannel = rootView.findViewById(id);
      if (edtChannel == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = rootView.findViewById(id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.img_account_clear;
      ImageView imgAccountClear = rootView.findViewById(id);
      if (imgAccountClear == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_pwd_clear;
      ImageView imgPwdClear = rootView.findViewById(id);
      if (imgPwdClear == null) {
        break missingId;
      }

      id = R.id.img_pwd_is_show;
      ImageView imgPwdIsShow = rootView.findViewById(id);
      if (imgPwdIsShow == null) {
        break missingId;
      }

      id = R.id.img_xiala;
      ImageView imgXiala = rootView.findViewById(id);
      if (imgXiala == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets the view found under
      // layout_loading; lookups after it continue in the same labeled block.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_account;
      ListView listAccount = rootView.findViewById(id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.list_mechanism;
      ListView listMechanism = rootView.findViewById(id);
      if (listMechanism == null) {
        break missingId;
      }

      id = R.id.llayoutaccount_rel;
      LinearLayout llayoutaccountRel = rootView.findViewById(id);
      if (llayoutaccountRel == null) {
        break missingId;
      }

      id = R.id.rlayout_channel_rel;
      LinearLayout rlayoutChannelRel = rootView.findViewById(id);
      if (rlayoutChannelRel == null) {
        break missingId;
      }

      id = R.id.rrayout_password_rel;
      LinearLayout rrayoutPasswordRel = rootView.findViewById(id);
      if (rrayoutPasswordRel == null) {
        break missingId;
      }

      id = R.id.txtphone_login;
      TextView txtphoneLogin = rootView.findViewById(id);
      if (txtphoneLogin == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a RelativeLayout; any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new ActivityLoginNewBinding((RelativeLayout) rootView, btnLogin, edtAccount, edtChannel,
          edtPwd, imgAccountClear, imgClose, imgPwdClear, imgPwdIsShow, imgXiala,
          binding_layoutLoading, listAccount, listMechanism, llayoutaccountRel, rlayoutChannelRel,
          rrayoutPasswordRel, txtphoneLogin, viewLine1, viewLine2, viewLine3);
    }
    // Example: if edt_channel is missing, btn_login and edt_account are found, id is left at
    // R.id.edt_channel, and the message ends with its resource name, of the form
    // package:id/edt_channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
