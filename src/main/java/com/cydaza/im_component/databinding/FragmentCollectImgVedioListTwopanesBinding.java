/*
 * Binds fragment_collect_img_vedio_list_twopanes, which has a Button, a GridView, a nested
 * RelativeLayout, an EaseTitleBar and a TextView under a RelativeLayout root. Both inflate
 * overloads lead into bind. bind resolves the five ids in declaration order and throws naming the
 * first missing one, so a returned binding never holds a null field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentCollectImgVedioListTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final GridView gridview;

  /**
   * rlayoutChoose is a RelativeLayout inside the root RelativeLayout. They share a class, but only
   * the root is returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlayoutChoose;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtSelect;

  private FragmentCollectImgVedioListTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull GridView gridview,
      @NonNull RelativeLayout rlayoutChoose, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridview = gridview;
    this.rlayoutChoose = rlayoutChoose;
    this.titleBar = titleBar;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectImgVedioListTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are dropped because the inflater has
    // no container to create them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectImgVedioListTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_img_vedio_list_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectImgVedioListTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.rlayout_choose;
      RelativeLayout rlayoutChoose = rootView.findViewById(id);
      if (rlayoutChoose == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      return new FragmentCollectImgVedioListTwopanesBinding((RelativeLayout) rootView, btnDelete,
          gridview, rlayoutChoose, titleBar, txtSelect);
    }
    // Reached only after a break; getResourceName expands the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
