/*
 * Wraps the root RelativeLayout of the activity_local_image layout and exposes eighteen descendant
 * views as final fields: image buttons, action rows, a RecyclerView, a title bar container and
 * several text labels. inflate turns the layout into a view tree and passes it to bind; bind can
 * also be called on a tree inflated elsewhere. bind resolves each id in a fixed order and stops at
 * the first absent one with a NullPointerException naming it, so every field of a built instance
 * is non-null. Instances hold no state beyond these references.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityLocalImageBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView imgActionResult;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llayoutAcitonButtom;

  @NonNull
  public final LinearLayout llayoutAction;

  @NonNull
  public final LinearLayout llayoutActionRevoke;

  /**
   * A RecyclerView reference only; bind assigns no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recPicAndVideo;

  @NonNull
  public final RelativeLayout rlayoutActionResult;

  /**
   * Typed as RelativeLayout, so the title_bar view in this layout must be a RelativeLayout or bind
   * fails with ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtAcitonCancel;

  @NonNull
  public final TextView txtAcitonDelete;

  @NonNull
  public final TextView txtAcitonForward;

  @NonNull
  public final TextView txtAcitonMerge;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSelect;

  /**
   * Reachable only from bind, after all eighteen lookups have succeeded.
   */
  private ActivityLocalImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnDownload, @NonNull ImageView imgActionResult,
      @NonNull ImageView imgBack, @NonNull ImageView imgCollect, @NonNull ImageView imgShare,
      @NonNull LinearLayout llayoutAcitonButtom, @NonNull LinearLayout llayoutAction,
      @NonNull LinearLayout llayoutActionRevoke, @NonNull RecyclerView recPicAndVideo,
      @NonNull RelativeLayout rlayoutActionResult, @NonNull RelativeLayout titleBar,
      @NonNull TextView txtAcitonCancel, @NonNull TextView txtAcitonDelete,
      @NonNull TextView txtAcitonForward, @NonNull TextView txtAcitonMerge,
      @NonNull TextView txtCancel, @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.imgActionResult = imgActionResult;
    this.imgBack = imgBack;
    this.imgCollect = imgCollect;
    this.imgShare = imgShare;
    this.llayoutAcitonButtom = llayoutAcitonButtom;
    this.llayoutAction = llayoutAction;
    this.llayoutActionRevoke = llayoutActionRevoke;
    this.recPicAndVideo = recPicAndVideo;
    this.rlayoutActionResult = rlayoutActionResult;
    this.titleBar = titleBar;
    this.txtAcitonCancel = txtAcitonCancel;
    this.txtAcitonDelete = txtAcitonDelete;
    this.txtAcitonForward = txtAcitonForward;
    this.txtAcitonMerge = txtAcitonMerge;
    this.txtCancel = txtCancel;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the inflated root itself; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_local_image, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalImageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the error path with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_action_result;
      ImageView imgActionResult = rootView.findViewById(id);
      if (imgActionResult == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llayout_aciton_buttom;
      LinearLayout llayoutAcitonButtom = rootView.findViewById(id);
      if (llayoutAcitonButtom == null) {
        break missingId;
      }

      id = R.id.llayout_action;
      LinearLayout llayoutAction = rootView.findViewById(id);
      if (llayoutAction == null) {
        break missingId;
      }

      id = R.id.llayout_action_revoke;
      LinearLayout llayoutActionRevoke = rootView.findViewById(id);
      if (llayoutActionRevoke == null) {
        break missingId;
      }

      id = R.id.rec_pic_and_video;
      RecyclerView recPicAndVideo = rootView.findViewById(id);
      if (recPicAndVideo == null) {
        break missingId;
      }

      id = R.id.rlayout_action_result;
      RelativeLayout rlayoutActionResult = rootView.findViewById(id);
      if (rlayoutActionResult == null) {
        break missingId;
      }

      // findViewById returns its result cast to the declared type, so a view with this id of a
      // different class throws ClassCastException instead of reaching the null check.
      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_aciton_cancel;
      TextView txtAcitonCancel = rootView.findViewById(id);
      if (txtAcitonCancel == null) {
        break missingId;
      }

      id = R.id.txt_aciton_delete;
      TextView txtAcitonDelete = rootView.findViewById(id);
      if (txtAcitonDelete == null) {
        break missingId;
      }

      id = R.id.txt_aciton_forward;
      TextView txtAcitonForward = rootView.findViewById(id);
      if (txtAcitonForward == null) {
        break missingId;
      }

      id = R.id.txt_aciton_merge;
      TextView txtAcitonMerge = rootView.findViewById(id);
      if (txtAcitonMerge == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      return new ActivityLocalImageBinding((RelativeLayout) rootView, btnDelete, btnDownload,
          imgActionResult, imgBack, imgCollect, imgShare, llayoutAcitonButtom, llayoutAction,
          llayoutActionRevoke, recPicAndVideo, rlayoutActionResult, titleBar, txtAcitonCancel,
          txtAcitonDelete, txtAcitonForward, txtAcitonMerge, txtCancel, txtSelect);
    }
    // Example: if every view through llayout_action exists but llayout_action_revoke does not, id
    // holds R.id.llayout_action_revoke, later lookups never run, and the message names
    // llayout_action_revoke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
