/*
 * Binds the image and video collection list layout: a RelativeLayout root with a GridView, a
 * RelativeLayout under rlayout_choose, a delete button, an EaseTitleBar and a select text view.
 * inflate builds the tree and calls bind, which checks five ids in a fixed order and reports the
 * first absent one by resource name instead of returning a partly filled binding.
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

public final class ActivityCollectImgVedioListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final RelativeLayout rlayoutChoose;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtSelect;

  private ActivityCollectImgVedioListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCollectImgVedioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectImgVedioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only borrows the parent's layout params; the root joins the
    // parent through addView below when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_collect_img_vedio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectImgVedioListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated btn_delete id binds whichever view that search reaches first.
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

      // The cast makes RelativeLayout a precondition on the layout root; a different root class
      // throws ClassCastException instead of the missing-view error.
      return new ActivityCollectImgVedioListBinding((RelativeLayout) rootView, btnDelete, gridview,
          rlayoutChoose, titleBar, txtSelect);
    }
    // id holds the failing lookup, e.g. R.id.gridview when only the grid is absent, so the message
    // reads "Missing required view with ID: pkg:id/gridview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
