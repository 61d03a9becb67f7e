/*
 * Binds the group edit two-panes layout: a LinearLayout root with an EditText and two ImageViews
 * with ids img_back and img_manage_edit_cancle. inflate creates the tree and bind resolves the
 * three views in declaration order before the private constructor stores them.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentApplicationManageGroupEditTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtManage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgManageEditCancle;

  private FragmentApplicationManageGroupEditTwopanesBinding(@NonNull LinearLayout rootView,
                                                            @NonNull EditText edtManage, @NonNull ImageView imgBack,
                                                            @NonNull ImageView imgManageEditCancle) {
    this.rootView = rootView;
    this.edtManage = edtManage;
    this.imgBack = imgBack;
    this.imgManageEditCancle = imgManageEditCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationManageGroupEditTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationManageGroupEditTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.fragment_application_manage_group_edit_twopanes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationManageGroupEditTwopanesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edt_manage;
      EditText edtManage = rootView.findViewById(id);
      if (edtManage == null) {
        break missingId;
      }

      // The same id img_back is bound in FragmentApplicationManageAppTwopanesBinding. findViewById
      // searches only rootView and its descendants, so each binding gets the view from its own
      // tree.
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_manage_edit_cancle;
      ImageView imgManageEditCancle = rootView.findViewById(id);
      if (imgManageEditCancle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; the cast throws a ClassCastException otherwise,
      // even after all three lookups succeed.
      return new FragmentApplicationManageGroupEditTwopanesBinding((LinearLayout) rootView,
          edtManage, imgBack, imgManageEditCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
