/*
 * Wraps the fragment_mine_set_sex_twopanes layout and exposes its root LinearLayout, a title bar
 * LinearLayout and four TextViews as final fields. Both inflate overloads lead into bind. bind
 * looks up each child by ID under the root in a fixed order and passes them all to the private
 * constructor. An instance therefore exists only when every view was found, and its references
 * never change afterwards.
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

import com.cydaza.im_component.R;

public final class FragmentMineSetSexTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtMan;

  @NonNull
  public final TextView txtWoman;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private FragmentMineSetSexTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBar, @NonNull TextView txtCancel, @NonNull TextView txtDone,
      @NonNull TextView txtMan, @NonNull TextView txtWoman) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtDone = txtDone;
    this.txtMan = txtMan;
    this.txtWoman = txtWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineSetSexTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, and the root is added by hand
   * afterwards. This keeps the returned View as the layout's own root rather than parent. parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentMineSetSexTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_set_sex_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineSetSexTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves the labeled block with id still holding that
    // view's ID. For example, if txt_cancel is absent, title_bar has already passed and the error
    // names txt_cancel; later views are never searched.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txt_man;
      TextView txtMan = rootView.findViewById(id);
      if (txtMan == null) {
        break missingId;
      }

      id = R.id.txt_woman;
      TextView txtWoman = rootView.findViewById(id);
      if (txtWoman == null) {
        break missingId;
      }

      // Finding every child is not enough: this cast throws ClassCastException if the root passed
      // in is not a LinearLayout.
      return new FragmentMineSetSexTwopanesBinding((LinearLayout) rootView, titleBar, txtCancel,
          txtDone, txtMan, txtWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
