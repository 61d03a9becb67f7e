/*
 * Binds the view_myliveview layout, whose top view is a FrameLayout, and resolves an ImageView, a
 * RelativeLayout and a LiveView from it by id. The inflate overloads inflate the layout,
 * optionally attach it to the parent, and pass the root to bind, which checks the three ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;

public final class ViewMyliveviewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the RelativeLayout roots of the sibling bindings, so getRoot
   * returns a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LiveView liveView;

  private ViewMyliveviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgUserAvatar,
      @NonNull RelativeLayout layoutLoading, @NonNull LiveView liveView) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.layoutLoading = layoutLoading;
    this.liveView = liveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyliveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyliveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's LayoutParams; attaching is done below,
    // and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_myliveview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyliveviewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it at the first missing id; if
    // layout_loading is absent, liveView is never searched and the message names layout_loading.
    missingId: {
      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = (RelativeLayout) rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      // This resource id is spelled liveView in camel case, unlike the snake-case ids elsewhere in
      // these bindings.
      id = R.id.liveView;
      LiveView liveView = (LiveView) rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      // The top view must be a FrameLayout or this cast throws ClassCastException.
      return new ViewMyliveviewBinding((FrameLayout) rootView, imgUserAvatar, layoutLoading,
          liveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
