/*
 * Binds the activity_set_normal layout: a LinearLayout root that holds an EaseTitleBar and four
 * TextViews, exposed as final fields. inflate builds the view tree from the layout resource and
 * passes it to bind. bind can also take a tree built elsewhere, as long as it contains every
 * required id. A binding is constructed only when all five child views are found, so no field of a
 * returned binding is null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySetNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtClearCache;

  @NonNull
  public final TextView txtFontSize;

  @NonNull
  public final TextView txtImgVideo;

  @NonNull
  public final TextView txtLanguage;

  /**
   * Every argument here has already been found by bind; the constructor just stores the
   * references.
   */
  private ActivitySetNormalBinding(@NonNull LinearLayout rootView, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtClearCache, @NonNull TextView txtFontSize,
      @NonNull TextView txtImgVideo, @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtClearCache = txtClearCache;
    this.txtFontSize = txtFontSize;
    this.txtImgVideo = txtImgVideo;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, the same as calling the three-argument form with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that root is the layout's own view and not the parent; the
    // optional addView below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is title_bar, txt_clear_cache, txt_font_size, txt_img_video, txt_language. With
    // only txt_font_size missing, the first two succeed, id is left at txt_font_size, and the
    // break skips the remaining lookups.
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_clear_cache;
      TextView txtClearCache = (TextView) rootView.findViewById(id);
      if (txtClearCache == null) {
        break missingId;
      }

      id = R.id.txt_font_size;
      TextView txtFontSize = (TextView) rootView.findViewById(id);
      if (txtFontSize == null) {
        break missingId;
      }

      id = R.id.txt_img_video;
      TextView txtImgVideo = (TextView) rootView.findViewById(id);
      if (txtImgVideo == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = (TextView) rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySetNormalBinding((LinearLayout) rootView, titleBar, txtClearCache,
          txtFontSize, txtImgVideo, txtLanguage);
    }
    // id still holds the lookup that failed, because each assignment to id comes just before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
