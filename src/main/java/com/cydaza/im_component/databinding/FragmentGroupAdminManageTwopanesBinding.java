/*
 * Connects code to the views of the fragment_group_admin_manage_twopanes layout, whose
 * LinearLayout root contains a Button, a ListView, a nested LinearLayout, a RelativeLayout and an
 * EaseTitleBar. inflate builds the tree and bind resolves the five children by id in a fixed
 * order. The private constructor receives them only once all have been found. A missing child
 * stops binding with a NullPointerException carrying that child's resource name.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentGroupAdminManageTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdminManegeDone;

  @NonNull
  public final ListView listAdminManege;

  @NonNull
  public final LinearLayout llayoutAdminManegeAdd;

  @NonNull
  public final RelativeLayout rlayoutAdminManegeArea;

  @NonNull
  public final EaseTitleBar titleGroupValidate;

  private FragmentGroupAdminManageTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdminManegeDone, @NonNull ListView listAdminManege,
      @NonNull LinearLayout llayoutAdminManegeAdd,
      @NonNull RelativeLayout rlayoutAdminManegeArea,
      @NonNull EaseTitleBar titleGroupValidate) {
    this.rootView = rootView;
    this.btnAdminManegeDone = btnAdminManegeDone;
    this.listAdminManege = listAdminManege;
    this.llayoutAdminManegeAdd = llayoutAdminManegeAdd;
    this.rlayoutAdminManegeArea = rlayoutAdminManegeArea;
    this.titleGroupValidate = titleGroupValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupAdminManageTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupAdminManageTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_admin_manage_twopanes, parent, false);
    // Attaching after inflating, rather than through the inflater, still hands the layout's own
    // root to bind. A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupAdminManageTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_admin_manege_done;
      Button btnAdminManegeDone = rootView.findViewById(id);
      if (btnAdminManegeDone == null) {
        break missingId;
      }

      id = R.id.list_admin_manege;
      ListView listAdminManege = rootView.findViewById(id);
      if (listAdminManege == null) {
        break missingId;
      }

      // The nested LinearLayout is found by id like the leaf views; bind treats containers and
      // widgets alike as required.
      id = R.id.llayout_admin_manege_add;
      LinearLayout llayoutAdminManegeAdd = rootView.findViewById(id);
      if (llayoutAdminManegeAdd == null) {
        break missingId;
      }

      id = R.id.rlayout_admin_manege_area;
      RelativeLayout rlayoutAdminManegeArea = rootView.findViewById(id);
      if (rlayoutAdminManegeArea == null) {
        break missingId;
      }

      id = R.id.title_group_validate;
      EaseTitleBar titleGroupValidate = rootView.findViewById(id);
      if (titleGroupValidate == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast to LinearLayout, so
      // a layout with another root type throws ClassCastException.
      return new FragmentGroupAdminManageTwopanesBinding((LinearLayout) rootView,
          btnAdminManegeDone, listAdminManege, llayoutAdminManegeAdd, rlayoutAdminManegeArea,
          titleGroupValidate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
