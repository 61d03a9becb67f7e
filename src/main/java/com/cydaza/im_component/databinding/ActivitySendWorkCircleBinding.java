/*
 * Gives typed access to twenty-one child views of the activity_send_work_circle layout, whose root
 * is a RelativeLayout. The inflate overloads create the tree and pass it to bind, which looks up
 * each child in a fixed order. bind wraps the layout_loading child in its own
 * LayoutLoadingBinding, and only then calls the private constructor with all references at once.
 * If any lookup returns null, no binding is built and a NullPointerException names the first
 * missing ID, so callers never see a partly filled object.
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

public final class ActivitySendWorkCircleBinding implements ViewBinding {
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
   * Holds a nested binding built from the view with ID layout_loading, not that view itself.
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
   * Found by ID like the other children and kept apart from rootView, which is the inflated root
   * returned by getRoot.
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
   * Typed as plain View, so any widget class under R.id.view satisfies the lookup; the same holds
   * for view1.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which passes non-null references for every
   * parameter in the order the fields are declared.
   */
  private ActivitySendWorkCircleBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySendWorkCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendWorkCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the attach happens in the addView below, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_work_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendWorkCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and read only after a break, so it always names the
    // view that was missing.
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
      // Looked up as View because the typed children are resolved by LayoutLoadingBinding.bind,
      // which is reached only once the null check passes.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.llayout_video;
      // The lookups run in field order and stop at the first null. If llayout_video and
      // recyclerview are both missing, only llayout_video is reported and recyclerview is never
      // searched for.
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

      // The cast assumes a RelativeLayout root, otherwise ClassCastException. Arguments must match
      // the constructor's parameter order exactly; many share a type, so a swap such as
      // rlayoutLeft with rlayoutPostion would compile but wire fields to the wrong views.
      return new ActivitySendWorkCircleBinding((RelativeLayout) rootView, edtContent, imgPosion,
          imgRemind, imgVisible, binding_layoutLoading, llayoutVideo, recyclerview, rlayoutDilog,
          rlayoutLeft, rlayoutPostion, rlayoutRemind, rlayoutRoot, rlayoutVisibal, txtCancle,
          txtPhotoAlbum, txtPostion, txtRemind, txtSend, txtVisible, view, view1);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
