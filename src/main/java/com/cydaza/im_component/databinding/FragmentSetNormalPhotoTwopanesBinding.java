/*
 * Binds the fragment_set_normal_photo_twopanes layout, two Switch views and an EaseTitleBar under
 * a LinearLayout root, to final fields. inflate builds the tree and passes it to bind, which finds
 * all three views or throws before any instance exists.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentSetNormalPhotoTwopanesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiPhoto;

  @NonNull
  public final Switch swiVideo;

  @NonNull
  public final EaseTitleBar titleBar;

  private FragmentSetNormalPhotoTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swiPhoto, @NonNull Switch swiVideo, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.swiPhoto = swiPhoto;
    this.swiVideo = swiVideo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNormalPhotoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNormalPhotoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is the layout's top view. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_normal_photo_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNormalPhotoTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.swi_photo;
      Switch swiPhoto = rootView.findViewById(id);
      if (swiPhoto == null) {
        break missingId;
      }

      id = R.id.swi_video;
      Switch swiVideo = rootView.findViewById(id);
      if (swiVideo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only once swi_photo, swi_video and title_bar are all found.
      return new FragmentSetNormalPhotoTwopanesBinding((LinearLayout) rootView, swiPhoto, swiVideo,
          titleBar);
    }
    // id names the view whose lookup returned null. If swi_video is missing, for example,
    // title_bar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
