/*
 * Gives typed access to the views of the header_account_manage layout, a RelativeLayout root with
 * three TextViews. The inflate overloads create the view tree and pass it to bind. bind resolves
 * each TextView by id before the private constructor runs, and otherwise throws naming the first
 * one it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class HeaderAccountManageBinding implements ViewBinding {
  /**
   * The RelativeLayout that getRoot returns. bind casts its argument to this type, so any other
   * root class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDescClear;

  @NonNull
  public final TextView txtTipsClear;

  @NonNull
  public final TextView txtTipsManage;

  private HeaderAccountManageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDescClear, @NonNull TextView txtTipsClear,
      @NonNull TextView txtTipsManage) {
    this.rootView = rootView;
    this.txtDescClear = txtDescClear;
    this.txtTipsClear = txtTipsClear;
    this.txtTipsManage = txtTipsManage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no container-specific layout
   * params.
   */
  @NonNull
  public static HeaderAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the header's own root. addView runs only when
    // asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.header_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAccountManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Three lookups run in order. If txt_desc_clear exists but txt_tips_clear does not, id stays
    // at R.id.txt_tips_clear, and txt_tips_manage is never checked.
    missingId: {
      id = R.id.txt_desc_clear;
      TextView txtDescClear = rootView.findViewById(id);
      if (txtDescClear == null) {
        break missingId;
      }

      id = R.id.txt_tips_clear;
      TextView txtTipsClear = rootView.findViewById(id);
      if (txtTipsClear == null) {
        break missingId;
      }

      id = R.id.txt_tips_manage;
      TextView txtTipsManage = rootView.findViewById(id);
      if (txtTipsManage == null) {
        break missingId;
      }

      return new HeaderAccountManageBinding((RelativeLayout) rootView, txtDescClear, txtTipsClear,
          txtTipsManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
