/*
 * Gives typed access to the eight child views of fragment_application_manage_twopanes under a
 * LinearLayout root: two RecyclerViews, two LinearLayouts and four TextViews. inflate builds the
 * tree from the layout resource and passes it to bind, which is also the entry point when the view
 * already exists. bind looks up every view by id in a fixed order and constructs the binding only
 * when all eight are found, so every public field is non-null for the life of the object.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentApplicationManageTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listOffice;

  @NonNull
  public final RecyclerView listWork;

  @NonNull
  public final LinearLayout llayoutManageApplication;

  @NonNull
  public final LinearLayout llayoutManageGroup;

  @NonNull
  public final TextView txtRemoveOffice;

  @NonNull
  public final TextView txtRemoveWork;

  @NonNull
  public final TextView txtRenameOffice;

  @NonNull
  public final TextView txtRenameWork;

  /**
   * Private, so an instance can only come from inflate or bind, which check each view before
   * calling this.
   */
  private FragmentApplicationManageTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listOffice, @NonNull RecyclerView listWork,
      @NonNull LinearLayout llayoutManageApplication, @NonNull LinearLayout llayoutManageGroup,
      @NonNull TextView txtRemoveOffice, @NonNull TextView txtRemoveWork,
      @NonNull TextView txtRenameOffice, @NonNull TextView txtRenameWork) {
    this.rootView = rootView;
    this.listOffice = listOffice;
    this.listWork = listWork;
    this.llayoutManageApplication = llayoutManageApplication;
    this.llayoutManageGroup = llayoutManageGroup;
    this.txtRemoveOffice = txtRemoveOffice;
    this.txtRemoveWork = txtRemoveWork;
    this.txtRenameOffice = txtRenameOffice;
    this.txtRenameWork = txtRenameWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationManageTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped and nothing is attached; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationManageTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here. When attachToParent is true, the root is added
    // through addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_application_manage_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationManageTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both list_office and list_work are absent, the exception
      // names list_office.
      id = R.id.list_office;
      RecyclerView listOffice = rootView.findViewById(id);
      if (listOffice == null) {
        break missingId;
      }

      id = R.id.list_work;
      RecyclerView listWork = rootView.findViewById(id);
      if (listWork == null) {
        break missingId;
      }

      id = R.id.llayout_manage_application;
      LinearLayout llayoutManageApplication = rootView.findViewById(id);
      if (llayoutManageApplication == null) {
        break missingId;
      }

      id = R.id.llayout_manage_group;
      LinearLayout llayoutManageGroup = rootView.findViewById(id);
      if (llayoutManageGroup == null) {
        break missingId;
      }

      id = R.id.txt_remove_office;
      TextView txtRemoveOffice = rootView.findViewById(id);
      if (txtRemoveOffice == null) {
        break missingId;
      }

      id = R.id.txt_remove_work;
      TextView txtRemoveWork = rootView.findViewById(id);
      if (txtRemoveWork == null) {
        break missingId;
      }

      id = R.id.txt_rename_office;
      TextView txtRenameOffice = rootView.findViewById(id);
      if (txtRenameOffice == null) {
        break missingId;
      }

      id = R.id.txt_rename_work;
      TextView txtRenameWork = rootView.findViewById(id);
      if (txtRenameWork == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentApplicationManageTwopanesBinding((LinearLayout) rootView, listOffice,
          listWork, llayoutManageApplication, llayoutManageGroup, txtRemoveOffice, txtRemoveWork,
          txtRenameOffice, txtRenameWork);
    }
    // id still holds the value set just before the failing lookup, and getResourceName expands it
    // into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
