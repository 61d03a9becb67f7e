/*
 * Binds the activity_group_avatar layout to four typed child views under a RelativeLayout root.
 * inflate builds the tree and calls bind. bind confirms each child exists, throws on the first
 * absent one, and otherwise returns a new binding.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgTitleBack;

  @NonNull
  public final ImageView imgTitleRight;

  /**
   * Held as a RelativeLayout directly, not as a nested binding.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  private ActivityGroupAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgTitleBack,
      @NonNull ImageView imgTitleRight, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgTitleBack = imgTitleBack;
    this.imgTitleRight = imgTitleRight;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value returned is the layout root even when a parent is
    // given; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAvatarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks run from img_avatar to loading_layout; if img_title_right is missing, id holds
    // R.id.img_title_right when control leaves the block.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_title_back;
      ImageView imgTitleBack = rootView.findViewById(id);
      if (imgTitleBack == null) {
        break missingId;
      }

      id = R.id.img_title_right;
      ImageView imgTitleRight = rootView.findViewById(id);
      if (imgTitleRight == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a RelativeLayout for this cast to
      // succeed.
      return new ActivityGroupAvatarBinding((RelativeLayout) rootView, imgAvatar, imgTitleBack,
          imgTitleRight, loadingLayout);
    }
    // Converts the saved id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
