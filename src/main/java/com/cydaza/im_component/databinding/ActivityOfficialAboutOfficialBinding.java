/*
 * Gives typed access to the four id'd views of the activity_official_about_official layout: an
 * EaseTitleBar and three TextViews. The inflate methods create the layout and pass its root to
 * bind. bind looks the four ids up in order and constructs the object only if all resolve;
 * otherwise it throws naming the first missing one.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityOfficialAboutOfficialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAccountEntity;

  @NonNull
  public final TextView txtDesc;

  /**
   * Only bind calls this, with views already checked against null.
   */
  private ActivityOfficialAboutOfficialBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtAccount,
      @NonNull TextView txtAccountEntity, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtAccount = txtAccount;
    this.txtAccountEntity = txtAccountEntity;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialAboutOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialAboutOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching waits for the check below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_official_about_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialAboutOfficialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported: if both txt_account and txt_account_entity
      // are missing, only txt_account is named.
      id = R.id.txt_account_entity;
      TextView txtAccountEntity = rootView.findViewById(id);
      if (txtAccountEntity == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      return new ActivityOfficialAboutOfficialBinding((LinearLayout) rootView, titleBar,
          txtAccount, txtAccountEntity, txtDesc);
    }
    // Example: a missing txt_desc leaves id at R.id.txt_desc, and the message ends in id/txt_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
