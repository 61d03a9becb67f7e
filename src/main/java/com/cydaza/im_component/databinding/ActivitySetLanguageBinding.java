/*
 * Wraps the view tree of the activity_set_language layout and keeps direct references to its title
 * bar and four text views. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up each child by id once, so the fields are fixed for the life of the object. getRoot returns
 * the LinearLayout at the top of the tree.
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

public final class ActivitySetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtComplexCn;

  @NonNull
  public final TextView txtEnglish;

  @NonNull
  public final TextView txtFollowSystem;

  @NonNull
  public final TextView txtSimpleCn;

  /**
   * The constructor is private, so instances come only from bind, after it has found every view.
   */
  private ActivitySetLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtComplexCn,
      @NonNull TextView txtEnglish, @NonNull TextView txtFollowSystem,
      @NonNull TextView txtSimpleCn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtComplexCn = txtComplexCn;
    this.txtEnglish = txtEnglish;
    this.txtFollowSystem = txtFollowSystem;
    this.txtSimpleCn = txtSimpleCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes inflate return the layout's own
    // root instead of the parent, while parent can still supply layout params. When attachToParent
    // is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Views are looked up in field order, so the first missing one is reported: if txt_english and
    // txt_simple_cn were both absent, the message names txt_english.
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_complex_cn;
      TextView txtComplexCn = (TextView) rootView.findViewById(id);
      if (txtComplexCn == null) {
        break missingId;
      }

      id = R.id.txt_english;
      TextView txtEnglish = (TextView) rootView.findViewById(id);
      if (txtEnglish == null) {
        break missingId;
      }

      id = R.id.txt_follow_system;
      TextView txtFollowSystem = (TextView) rootView.findViewById(id);
      if (txtFollowSystem == null) {
        break missingId;
      }

      id = R.id.txt_simple_cn;
      TextView txtSimpleCn = (TextView) rootView.findViewById(id);
      if (txtSimpleCn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySetLanguageBinding((LinearLayout) rootView, titleBar, txtComplexCn,
          txtEnglish, txtFollowSystem, txtSimpleCn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
