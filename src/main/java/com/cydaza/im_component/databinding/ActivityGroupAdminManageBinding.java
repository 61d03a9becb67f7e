/*
 * Binds the activity_group_admin_manage layout to typed fields, with the included loading section
 * wrapped in a LayoutLoadingBinding. Creation always goes through bind, either directly or after
 * inflate. bind resolves each child, stops at the first missing id with an exception, and
 * otherwise passes all of them to the private constructor.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupAdminManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridAdmin;

  @NonNull
  public final ImageView imgGroupAvatar;

  /**
   * A nested binding; its root is the view found under R.id.layout_loading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final EaseTitleBar tlayoutTitle;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLabelGroupManage;

  /**
   * Typed as a plain View, so bind accepts any view class under view_div.
   */
  @NonNull
  public final View viewDiv;

  private ActivityGroupAdminManageBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridAdmin, @NonNull ImageView imgGroupAvatar,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull EaseTitleBar tlayoutTitle,
      @NonNull TextView txtDesc, @NonNull TextView txtLabelGroupManage, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.gridAdmin = gridAdmin;
    this.imgGroupAvatar = imgGroupAvatar;
    this.layoutLoading = layoutLoading;
    this.tlayoutTitle = tlayoutTitle;
    this.txtDesc = txtDesc;
    this.txtLabelGroupManage = txtLabelGroupManage;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAdminManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAdminManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the inflated root itself is returned;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_group_admin_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAdminManageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup jumps past the return to the throw, with id left on the view that was not
    // found.
    missingId: {
      id = R.id.grid_admin;
      GridView gridAdmin = rootView.findViewById(id);
      if (gridAdmin == null) {
        break missingId;
      }

      id = R.id.img_group_avatar;
      ImageView imgGroupAvatar = rootView.findViewById(id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Binding the include happens right after its own null check, so a missing layout_loading is
      // reported by this method rather than inside the nested bind.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.tlayout_title;
      EaseTitleBar tlayoutTitle = rootView.findViewById(id);
      if (tlayoutTitle == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_label_group_manage;
      TextView txtLabelGroupManage = rootView.findViewById(id);
      if (txtLabelGroupManage == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = rootView.findViewById(id);
      if (viewDiv == null) {
        break missingId;
      }

      // The view given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityGroupAdminManageBinding((RelativeLayout) rootView, gridAdmin, imgGroupAvatar,
          binding_layoutLoading, tlayoutTitle, txtDesc, txtLabelGroupManage, viewDiv);
    }
    // Produces a message naming the missing view by its resource name, such as one ending in
    // id/txt_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
