/*
 * Gives typed access to the views of the fragment_work_circle_twopanes layout, whose
 * RelativeLayout root holds ten required children, including an XRecyclerView and a plain View.
 * The inflate overloads produce the view tree and pass it to bind. bind checks the children one by
 * one and constructs the binding only when all ten are found. If any is absent, it throws
 * NullPointerException naming the first id that failed.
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
import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;

public final class FragmentWorkCircleTwopanesBinding implements ViewBinding {
  /**
   * RelativeLayout here, unlike the LinearLayout roots of the neighbouring layouts, so getRoot
   * returns a RelativeLayout and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPublishCircle;

  @NonNull
  public final LinearLayout llayoutVideo;

  /**
   * Typed as the XRecyclerView widget from the com.jcodecraeer library. findViewById infers that
   * type from the assignment in bind, so a view of another class under this id throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final XRecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlayoutDilog;

  @NonNull
  public final RelativeLayout rlayoutTitle;

  @NonNull
  public final TextView txtCancle;

  @NonNull
  public final TextView txtPhotoAlbum;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as View, so whatever widget carries the id view in the layout is accepted without a
   * type check.
   */
  @NonNull
  public final View view;

  private FragmentWorkCircleTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgPublishCircle,
      @NonNull LinearLayout llayoutVideo, @NonNull XRecyclerView recyclerview,
      @NonNull RelativeLayout rlayoutDilog, @NonNull RelativeLayout rlayoutTitle,
      @NonNull TextView txtCancle, @NonNull TextView txtPhotoAlbum, @NonNull TextView txtTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPublishCircle = imgPublishCircle;
    this.llayoutVideo = llayoutVideo;
    this.recyclerview = recyclerview;
    this.rlayoutDilog = rlayoutDilog;
    this.rlayoutTitle = rlayoutTitle;
    this.txtCancle = txtCancle;
    this.txtPhotoAlbum = txtPhotoAlbum;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching, leaving the caller to place the root.
   */
  @NonNull
  public static FragmentWorkCircleTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkCircleTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // that container without attaching it. The manual addView then attaches only on request, and
    // that request requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_circle_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkCircleTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups run in declaration order and stop at the first null. If the layout had
    // everything up to rlayout_dilog but no rlayout_title, id would hold R.id.rlayout_title and
    // neither txt_cancle, txt_photoAlbum, txt_title nor view would be looked up.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_publish_circle;
      ImageView imgPublishCircle = rootView.findViewById(id);
      if (imgPublishCircle == null) {
        break missingId;
      }

      id = R.id.llayout_video;
      LinearLayout llayoutVideo = rootView.findViewById(id);
      if (llayoutVideo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      XRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlayout_dilog;
      RelativeLayout rlayoutDilog = rootView.findViewById(id);
      if (rlayoutDilog == null) {
        break missingId;
      }

      id = R.id.rlayout_title;
      RelativeLayout rlayoutTitle = rootView.findViewById(id);
      if (rlayoutTitle == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast here requires a RelativeLayout.
      return new FragmentWorkCircleTwopanesBinding((RelativeLayout) rootView, imgBack,
          imgPublishCircle, llayoutVideo, recyclerview, rlayoutDilog, rlayoutTitle, txtCancle,
          txtPhotoAlbum, txtTitle, view);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
