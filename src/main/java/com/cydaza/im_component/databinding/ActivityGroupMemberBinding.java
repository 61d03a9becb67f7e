/*
 * Binds the activity_group_member layout, a RelativeLayout holding a delete button, a member grid,
 * an included loading layout and a title bar, to typed fields. inflate builds the tree and hands
 * it to bind, which checks each child in turn and throws, naming the first one missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final GridView gridMember;

  /**
   * Stored as a nested binding that bind creates from the layout_loading child, so the inner views
   * are reached through this field.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final EaseTitleBar titleBarGroupMember;

  private ActivityGroupMemberBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull GridView gridMember, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull EaseTitleBar titleBarGroupMember) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridMember = gridMember;
    this.layoutLoading = layoutLoading;
    this.titleBarGroupMember = titleBarGroupMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added to parent here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // The block exits early on the first null lookup and keeps id at the ID that failed, so the
    // error below can name it.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.grid_member;
      GridView gridMember = rootView.findViewById(id);
      if (gridMember == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the layout_loading check has passed, so the included view is known to
      // exist before it is wrapped.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.title_bar_group_member;
      EaseTitleBar titleBarGroupMember = rootView.findViewById(id);
      if (titleBarGroupMember == null) {
        break missingId;
      }

      return new ActivityGroupMemberBinding((RelativeLayout) rootView, btnDelete, gridMember,
          binding_layoutLoading, titleBarGroupMember);
    }
    // For example, if grid_member is absent, btn_delete passes, grid_member fails, and the message
    // names grid_member.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
