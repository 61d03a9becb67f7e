/*
 * Binds the fragment_setting_twopanes layout, whose root is a RelativeLayout, to one holder with
 * typed references to its title bar, an about container and nine text views. inflate builds the
 * view tree and passes its root to bind. bind looks up each view in a fixed order and either
 * constructs the holder with all of them or throws with the first id it could not find. Callers
 * then reach the widgets through the public final fields and reach the tree through getRoot.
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

public final class FragmentSettingTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llayoutAbout;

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
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private FragmentSettingTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llayoutAbout, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtAccountSafe, @NonNull TextView txtHelp, @NonNull TextView txtLogout,
      @NonNull TextView txtManageAccount, @NonNull TextView txtMsgNotice,
      @NonNull TextView txtNormal, @NonNull TextView txtPlugin, @NonNull TextView txtPrivacy,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.llayoutAbout = llayoutAbout;
    this.titleBar = titleBar;
    this.txtAccountSafe = txtAccountSafe;
    this.txtHelp = txtHelp;
    this.txtLogout = txtLogout;
    this.txtManageAccount = txtManageAccount;
    this.txtMsgNotice = txtMsgNotice;
    this.txtNormal = txtNormal;
    this.txtPlugin = txtPlugin;
    this.txtPrivacy = txtPrivacy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to derive layout params from, and
    // the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. When
    // attachToParent is true, the root is added explicitly afterwards, and bind is still called on
    // the root itself.
    View root = inflater.inflate(R.layout.fragment_setting_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so execution
    // falls through to the throw while id still holds the failing resource id. Reaching the return
    // means all eleven lookups succeeded, in the order the fields are declared.
    missingId: {
      id = R.id.llayout_about;
      LinearLayout llayoutAbout = rootView.findViewById(id);
      if (llayoutAbout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_account_safe;
      TextView txtAccountSafe = rootView.findViewById(id);
      if (txtAccountSafe == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_manage_account;
      TextView txtManageAccount = rootView.findViewById(id);
      if (txtManageAccount == null) {
        break missingId;
      }

      id = R.id.txt_msg_notice;
      TextView txtMsgNotice = rootView.findViewById(id);
      if (txtMsgNotice == null) {
        break missingId;
      }

      id = R.id.txt_normal;
      TextView txtNormal = rootView.findViewById(id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txt_plugin;
      TextView txtPlugin = rootView.findViewById(id);
      if (txtPlugin == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentSettingTwopanesBinding((RelativeLayout) rootView, llayoutAbout, titleBar,
          txtAccountSafe, txtHelp, txtLogout, txtManageAccount, txtMsgNotice, txtNormal, txtPlugin,
          txtPrivacy, txtVersion);
    }
    // getResourceName gives the package:type/entry form, so a missing txt_help produces a message
    // ending in ":id/txt_help".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
