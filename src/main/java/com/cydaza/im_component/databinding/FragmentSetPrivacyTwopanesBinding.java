/*
 * Wraps the fragment_set_privacy_twopanes layout in a typed holder that exposes its LinearLayout
 * root and its EaseTitleBar. Both inflate overloads hand the new root to bind, and bind is the
 * only path to the constructor, so a holder is never created without a title bar.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentSetPrivacyTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  private FragmentSetPrivacyTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPrivacyTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPrivacyTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that container. The
    // false flag stops the inflater from attaching the root itself, so any attaching happens on
    // the next lines and bind always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_set_privacy_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPrivacyTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentSetPrivacyTwopanesBinding((LinearLayout) rootView, titleBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing title bar gives a
    // message ending in ":id/title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
