/*
 * Wraps the official search footer layout, a LinearLayout root with no child views exposed.
 * inflate builds the tree, and bind only checks and casts the root, so nothing inside it is
 * verified.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FooterOfficialSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterOfficialSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterOfficialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterOfficialSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_official_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterOfficialSearchBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as the root; the @NonNull
    // annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterOfficialSearchBinding((LinearLayout) rootView);
  }
}
