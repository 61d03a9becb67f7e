/*
 * Binds the activity_setting layout, the largest here: a RelativeLayout root with a LinearLayout,
 * a nested RelativeLayout, an EaseTitleBar and eleven TextViews, all kept as final public fields.
 * Both inflate overloads build the tree from the layout resource and finish in bind. bind walks
 * the fourteen ids in a fixed order and either returns a fully filled binding or throws for the
 * first id it cannot find. getRoot returns the RelativeLayout that holds them all.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Unlike the setting-screen bindings above, the root here is a RelativeLayout, so getRoot and
   * the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llayoutAbout;

  /**
   * findViewById searches the whole subtree under rootView, so nested views such as this one
   * resolve as well as direct children.
   */
  @NonNull
  public final RelativeLayout rlayoutLogout;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAccountSafe;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtManageAccount;

  @NonNull
  public final TextView txtMsgNotice;

  @NonNull
  public final TextView txtNormal;

  @NonNull
  public final TextView txtPlugin;

  @NonNull
  public final TextView txtPopCancel;

  @NonNull
  public final TextView txtPopLogout;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtVersion;

  /**
   * Most parameters share the type TextView, so swapping two arguments in the call from bind would
   * still compile and silently mislabel fields. The argument order must stay in step with the
   * assignments below.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llayoutAbout, @NonNull RelativeLayout rlayoutLogout,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtAccountSafe,
      @NonNull TextView txtHelp, @NonNull TextView txtLogout,
      @NonNull TextView txtManageAccount, @NonNull TextView txtMsgNotice,
      @NonNull TextView txtNormal, @NonNull TextView txtPlugin, @NonNull TextView txtPopCancel,
      @NonNull TextView txtPopLogout, @NonNull TextView txtPrivacy, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.llayoutAbout = llayoutAbout;
    this.rlayoutLogout = rlayoutLogout;
    this.titleBar = titleBar;
    this.txtAccountSafe = txtAccountSafe;
    this.txtHelp = txtHelp;
    this.txtLogout = txtLogout;
    this.txtManageAccount = txtManageAccount;
    this.txtMsgNotice = txtMsgNotice;
    this.txtNormal = txtNormal;
    this.txtPlugin = txtPlugin;
    this.txtPopCancel = txtPopCancel;
    this.txtPopLogout = txtPopLogout;
    this.txtPrivacy = txtPrivacy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: there is no parent for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent depends on attach being false here. When
    // attachToParent is true, the addView below runs on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Fourteen lookups run in field order. With both txt_help and txt_version absent, id holds
    // txt_help when the break happens, so only that one is reported.
    missingId: {
      id = R.id.llayout_about;
      LinearLayout llayoutAbout = (LinearLayout) rootView.findViewById(id);
      if (llayoutAbout == null) {
        break missingId;
      }

      id = R.id.rlayout_logout;
      RelativeLayout rlayoutLogout = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutLogout == null) {
        break missingId;
      }

      // title_bar must be an EaseTitleBar in this layout; a view of another type with that id
      // fails the cast instead of being reported as missing.
      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_account_safe;
      TextView txtAccountSafe = (TextView) rootView.findViewById(id);
      if (txtAccountSafe == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = (TextView) rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = (TextView) rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_manage_account;
      TextView txtManageAccount = (TextView) rootView.findViewById(id);
      if (txtManageAccount == null) {
        break missingId;
      }

      id = R.id.txt_msg_notice;
      TextView txtMsgNotice = (TextView) rootView.findViewById(id);
      if (txtMsgNotice == null) {
        break missingId;
      }

      id = R.id.txt_normal;
      TextView txtNormal = (TextView) rootView.findViewById(id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txt_plugin;
      TextView txtPlugin = (TextView) rootView.findViewById(id);
      if (txtPlugin == null) {
        break missingId;
      }

      id = R.id.txt_pop_cancel;
      TextView txtPopCancel = (TextView) rootView.findViewById(id);
      if (txtPopCancel == null) {
        break missingId;
      }

      id = R.id.txt_pop_logout;
      TextView txtPopLogout = (TextView) rootView.findViewById(id);
      if (txtPopLogout == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = (TextView) rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = (TextView) rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, matching the type of the root field.
      return new ActivitySettingBinding((RelativeLayout) rootView, llayoutAbout, rlayoutLogout,
          titleBar, txtAccountSafe, txtHelp, txtLogout, txtManageAccount, txtMsgNotice, txtNormal,
          txtPlugin, txtPopCancel, txtPopLogout, txtPrivacy, txtVersion);
    }
    // id is still the one whose lookup returned null; its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
