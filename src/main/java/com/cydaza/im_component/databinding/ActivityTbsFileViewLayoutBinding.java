/*
 * Wraps the activity_tbs_file_view_layout layout in an object holding typed references to its root
 * LinearLayout and six child views. Either inflate overload reaches bind, which looks up every
 * child by ID and hands them to the private constructor, so a returned binding has all fields set.
 * If any child is absent, bind throws a NullPointerException naming that resource instead of
 * returning, and if the root is not a LinearLayout the cast in bind fails. Fields are final and
 * set once, so the binding stays tied to the view tree it was built from.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityTbsFileViewLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetryWithTbs;

  @NonNull
  public final TextView btnViewWithOtherApp;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llErrorHandle;

  @NonNull
  public final TextView tvTitle;

  private ActivityTbsFileViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetryWithTbs, @NonNull TextView btnViewWithOtherApp,
      @NonNull FrameLayout flRootview, @NonNull ImageView imgBack,
      @NonNull LinearLayout llErrorHandle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetryWithTbs = btnRetryWithTbs;
    this.btnViewWithOtherApp = btnViewWithOtherApp;
    this.flRootview = flRootview;
    this.imgBack = imgBack;
    this.llErrorHandle = llErrorHandle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbsFileViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbsFileViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; the parent is still passed so the root gets layout params
    // matching it.
    View root = inflater.inflate(R.layout.activity_tbs_file_view_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbsFileViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_retry_with_tbs;
      TextView btnRetryWithTbs = rootView.findViewById(id);
      if (btnRetryWithTbs == null) {
        break missingId;
      }

      id = R.id.btn_view_with_other_app;
      TextView btnViewWithOtherApp = rootView.findViewById(id);
      if (btnViewWithOtherApp == null) {
        break missingId;
      }

      id = R.id.fl_rootview;
      FrameLayout flRootview = rootView.findViewById(id);
      if (flRootview == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_error_handle;
      LinearLayout llErrorHandle = rootView.findViewById(id);
      if (llErrorHandle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTbsFileViewLayoutBinding((LinearLayout) rootView, btnRetryWithTbs,
          btnViewWithOtherApp, flRootview, imgBack, llErrorHandle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
