/*
 * Gives typed access to the widgets of the group-notice editing layout, including an IMAvatarImage
 * avatar and a loading overlay. inflate loads R.layout.activity_group_update_notice and always
 * ends in bind. bind resolves twelve required child views by ID inside the given root and only
 * then builds the instance through the private constructor. Fields are final and public, so
 * callers read widgets straight off the binding, while the root view is reached only through
 * getRoot.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityGroupUpdateNoticeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout so callers can use it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divView;

  @NonNull
  public final EditText edtUpdateNoticeContent;

  @NonNull
  public final ImageView imgTitleBack;

  /**
   * Typed as the project's own IMAvatarImage. The layout must declare that class at
   * img_update_avatar, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final IMAvatarImage imgUpdateAvatar;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout llayoutTitle;

  @NonNull
  public final LinearLayout llayoutUpdateInfo;

  @NonNull
  public final TextView txtNoticeDesc;

  @NonNull
  public final TextView txtTitleDone;

  @NonNull
  public final TextView txtTitleEdit;

  @NonNull
  public final TextView txtUpdateName;

  @NonNull
  public final TextView txtUpdateNoticeTime;

  private ActivityGroupUpdateNoticeBinding(@NonNull RelativeLayout rootView, @NonNull View divView,
      @NonNull EditText edtUpdateNoticeContent, @NonNull ImageView imgTitleBack,
      @NonNull IMAvatarImage imgUpdateAvatar, @NonNull RelativeLayout layoutLoading,
      @NonNull LinearLayout llayoutTitle, @NonNull LinearLayout llayoutUpdateInfo,
      @NonNull TextView txtNoticeDesc, @NonNull TextView txtTitleDone,
      @NonNull TextView txtTitleEdit, @NonNull TextView txtUpdateName,
      @NonNull TextView txtUpdateNoticeTime) {
    this.rootView = rootView;
    this.divView = divView;
    this.edtUpdateNoticeContent = edtUpdateNoticeContent;
    this.imgTitleBack = imgTitleBack;
    this.imgUpdateAvatar = imgUpdateAvatar;
    this.layoutLoading = layoutLoading;
    this.llayoutTitle = llayoutTitle;
    this.llayoutUpdateInfo = llayoutUpdateInfo;
    this.txtNoticeDesc = txtNoticeDesc;
    this.txtTitleDone = txtTitleDone;
    this.txtTitleEdit = txtTitleEdit;
    this.txtUpdateName = txtUpdateName;
    this.txtUpdateNoticeTime = txtUpdateNoticeTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityGroupUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the top view comes back unparented and can be handed to bind
   * directly. When attachToParent is true the view is added with addView, which needs a non-null
   * parent. A parent that is supplied but not attached to still lets the inflater build matching
   * layout params.
   */
  @NonNull
  public static ActivityGroupUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_update_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupUpdateNoticeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it names the culprit for the
    // exception below.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks straight to the
    // throw, skipping the rest. Lookups are scoped to rootView's subtree, so the same ID name used
    // in other layouts, such as layout_loading, does not clash.
    missingId: {
      id = R.id.div_view;
      View divView = rootView.findViewById(id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.edt_update_notice_content;
      EditText edtUpdateNoticeContent = rootView.findViewById(id);
      if (edtUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.img_title_back;
      ImageView imgTitleBack = rootView.findViewById(id);
      if (imgTitleBack == null) {
        break missingId;
      }

      id = R.id.img_update_avatar;
      IMAvatarImage imgUpdateAvatar = rootView.findViewById(id);
      if (imgUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.llayout_title;
      LinearLayout llayoutTitle = rootView.findViewById(id);
      if (llayoutTitle == null) {
        break missingId;
      }

      id = R.id.llayout_update_info;
      LinearLayout llayoutUpdateInfo = rootView.findViewById(id);
      if (llayoutUpdateInfo == null) {
        break missingId;
      }

      id = R.id.txt_notice_desc;
      TextView txtNoticeDesc = rootView.findViewById(id);
      if (txtNoticeDesc == null) {
        break missingId;
      }

      id = R.id.txt_title_done;
      TextView txtTitleDone = rootView.findViewById(id);
      if (txtTitleDone == null) {
        break missingId;
      }

      id = R.id.txt_title_edit;
      TextView txtTitleEdit = rootView.findViewById(id);
      if (txtTitleEdit == null) {
        break missingId;
      }

      id = R.id.txt_update_name;
      TextView txtUpdateName = rootView.findViewById(id);
      if (txtUpdateName == null) {
        break missingId;
      }

      id = R.id.txt_update_notice_time;
      TextView txtUpdateNoticeTime = rootView.findViewById(id);
      if (txtUpdateNoticeTime == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view. The cast assumes the top view is a
      // RelativeLayout, matching the field type.
      return new ActivityGroupUpdateNoticeBinding((RelativeLayout) rootView, divView,
          edtUpdateNoticeContent, imgTitleBack, imgUpdateAvatar, layoutLoading, llayoutTitle,
          llayoutUpdateInfo, txtNoticeDesc, txtTitleDone, txtTitleEdit, txtUpdateName,
          txtUpdateNoticeTime);
    }
    // getResourceName turns an ID into a "package:type/name" string for the message. The exception
    // type is NullPointerException even though nothing was dereferenced; it marks the missing
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
