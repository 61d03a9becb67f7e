/*
 * Binds the work-circle layout, giving typed access to its RelativeLayout root and ten children:
 * two ImageViews, a LinearLayout, an XRecyclerView, two RelativeLayouts, three TextViews and a
 * plain View. Both inflate overloads inflate R.layout.activity_work_circle and end in bind. bind
 * checks every child before calling the private constructor, so any instance that exists has all
 * eleven references set. The binding only holds references; listeners, adapters and visibility are
 * left to its callers.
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

public final class ActivityWorkCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPublishCircle;

  @NonNull
  public final LinearLayout llayoutVideo;

  /**
   * Typed as XRecyclerView; an element of another class under this ID is found but fails the
   * implicit cast on assignment in bind.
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
   * Declared as plain View, so any element type under this ID satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes arguments in field order.
   */
  private ActivityWorkCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgPublishCircle, @NonNull LinearLayout llayoutVideo,
      @NonNull XRecyclerView recyclerview, @NonNull RelativeLayout rlayoutDilog,
      @NonNull RelativeLayout rlayoutTitle, @NonNull TextView txtCancle,
      @NonNull TextView txtPhotoAlbum, @NonNull TextView txtTitle, @NonNull View view) {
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

  @NonNull
  public static ActivityWorkCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached with parent used for layout params, then added with
   * addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityWorkCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in a fixed order with id tracking the current one. Example: if
    // txt_photoAlbum is missing, the seven lookups from img_back through txt_cancle succeed, the
    // eighth returns null, and the exception names txt_photoAlbum.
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

      // findViewById also tests rootView itself, so a root carrying this ID would match itself
      // rather than a child.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityWorkCircleBinding((RelativeLayout) rootView, imgBack, imgPublishCircle,
          llayoutVideo, recyclerview, rlayoutDilog, rlayoutTitle, txtCancle, txtPhotoAlbum,
          txtTitle, view);
    }
    // Converts the ID left in id into its resource name for the exception message; only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
