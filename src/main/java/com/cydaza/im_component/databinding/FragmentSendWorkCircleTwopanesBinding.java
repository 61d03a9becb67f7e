/*
 * Wraps the fragment_send_work_circle_twopanes layout. It exposes a RelativeLayout root and
 * twenty-one children, one of them a nested LayoutLoadingBinding built from the layout_loading
 * view. inflate builds the tree and passes its root to bind. bind finds each child by ID in
 * declaration order and hands the nested view to LayoutLoadingBinding.bind as soon as it is found.
 * An instance is created only after every lookup succeeds, so all references are non-null and
 * fixed once returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

/**
 * 功能：发布工作圈
 */
public final class FragmentSendWorkCircleTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgPosion;

  @NonNull
  public final ImageView imgRemind;

  @NonNull
  public final ImageView imgVisible;

  /**
   * Holds the object returned by LayoutLoadingBinding.bind for the layout_loading view, not the
   * View itself. Its children are therefore reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout llayoutVideo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlayoutDilog;

  @NonNull
  public final RelativeLayout rlayoutLeft;

  @NonNull
  public final RelativeLayout rlayoutPostion;

  @NonNull
  public final RelativeLayout rlayoutRemind;

  /**
   * findViewById also checks rootView itself, so this may be the same object as rootView if the
   * root carries the rlayout_root ID.
   */
  @NonNull
  public final RelativeLayout rlayoutRoot;

  @NonNull
  public final RelativeLayout rlayoutVisibal;

  @NonNull
  public final TextView txtCancle;

  @NonNull
  public final TextView txtPhotoAlbum;

  @NonNull
  public final TextView txtPostion;

  @NonNull
  public final TextView txtRemind;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final TextView txtVisible;

  /**
   * view and view1 are typed as plain View, so any widget class with these IDs satisfies them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Receives the already-built nested binding in the layoutLoading position, after bind has
   * confirmed every other argument is non-null.
   */
  private FragmentSendWorkCircleTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtContent, @NonNull ImageView imgPosion, @NonNull ImageView imgRemind,
      @NonNull ImageView imgVisible, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LinearLayout llayoutVideo, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlayoutDilog, @NonNull RelativeLayout rlayoutLeft,
      @NonNull RelativeLayout rlayoutPostion, @NonNull RelativeLayout rlayoutRemind,
      @NonNull RelativeLayout rlayoutRoot, @NonNull RelativeLayout rlayoutVisibal,
      @NonNull TextView txtCancle, @NonNull TextView txtPhotoAlbum, @NonNull TextView txtPostion,
      @NonNull TextView txtRemind, @NonNull TextView txtSend, @NonNull TextView txtVisible,
      @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.imgPosion = imgPosion;
    this.imgRemind = imgRemind;
    this.imgVisible = imgVisible;
    this.layoutLoading = layoutLoading;
    this.llayoutVideo = llayoutVideo;
    this.recyclerview = recyclerview;
    this.rlayoutDilog = rlayoutDilog;
    this.rlayoutLeft = rlayoutLeft;
    this.rlayoutPostion = rlayoutPostion;
    this.rlayoutRemind = rlayoutRemind;
    this.rlayoutRoot = rlayoutRoot;
    this.rlayoutVisibal = rlayoutVisibal;
    this.txtCancle = txtCancle;
    this.txtPhotoAlbum = txtPhotoAlbum;
    this.txtPostion = txtPostion;
    this.txtRemind = txtRemind;
    this.txtSend = txtSend;
    this.txtVisible = txtVisible;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendWorkCircleTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only on request, so bind always
   * receives the layout root. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static FragmentSendWorkCircleTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_work_circle_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendWorkCircleTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, with id holding that view's ID. For example, if recyclerview
    // is missing, the first six views are found and the nested binding is already built, and the
    // error names recyclerview.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.img_posion;
      ImageView imgPosion = rootView.findViewById(id);
      if (imgPosion == null) {
        break missingId;
      }

      id = R.id.img_remind;
      ImageView imgRemind = rootView.findViewById(id);
      if (imgRemind == null) {
        break missingId;
      }

      id = R.id.img_visible;
      ImageView imgVisible = rootView.findViewById(id);
      if (imgVisible == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because it is passed to LayoutLoadingBinding.bind rather than
      // stored directly.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs before the remaining fifteen lookups. Anything thrown inside this call propagates
      // straight out of bind without going through the missing-ID path below.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.llayout_video;
      LinearLayout llayoutVideo = rootView.findViewById(id);
      if (llayoutVideo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlayout_dilog;
      RelativeLayout rlayoutDilog = rootView.findViewById(id);
      if (rlayoutDilog == null) {
        break missingId;
      }

      id = R.id.rlayout_left;
      RelativeLayout rlayoutLeft = rootView.findViewById(id);
      if (rlayoutLeft == null) {
        break missingId;
      }

      id = R.id.rlayout_postion;
      RelativeLayout rlayoutPostion = rootView.findViewById(id);
      if (rlayoutPostion == null) {
        break missingId;
      }

      id = R.id.rlayout_remind;
      RelativeLayout rlayoutRemind = rootView.findViewById(id);
      if (rlayoutRemind == null) {
        break missingId;
      }

      id = R.id.rlayout_root;
      RelativeLayout rlayoutRoot = rootView.findViewById(id);
      if (rlayoutRoot == null) {
        break missingId;
      }

      id = R.id.rlayout_visibal;
      RelativeLayout rlayoutVisibal = rootView.findViewById(id);
      if (rlayoutVisibal == null) {
        break missingId;
      }

      id = R.id.txt_cancle;
      TextView txtCancle = rootView.findViewById(id);
      if (txtCancle == null) {
        break missingId;
      }

      id = R.id.txt_photoAlbum;
      TextView txtPhotoAlbum = rootView.findViewById(id);
      if (txtPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.txt_postion;
      TextView txtPostion = rootView.findViewById(id);
      if (txtPostion == null) {
        break missingId;
      }

      id = R.id.txt_remind;
      TextView txtRemind = rootView.findViewById(id);
      if (txtRemind == null) {
        break missingId;
      }

      id = R.id.txt_send;
      TextView txtSend = rootView.findViewById(id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.txt_visible;
      TextView txtVisible = rootView.findViewById(id);
      if (txtVisible == null) {
        break missingId;
      }

      // As a plain View, this only fails when the ID is absent; no class mismatch can occur.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws after all twenty-one
      // children have been resolved.
      return new FragmentSendWorkCircleTwopanesBinding((RelativeLayout) rootView, edtContent,
          imgPosion, imgRemind, imgVisible, binding_layoutLoading, llayoutVideo, recyclerview,
          rlayoutDilog, rlayoutLeft, rlayoutPostion, rlayoutRemind, rlayoutRoot, rlayoutVisibal,
          txtCancle, txtPhotoAlbum, txtPostion, txtRemind, txtSend, txtVisible, view, view1);
    }
    // Reached only by a break, so id names the first absent view and not one checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
