/*
 * Binds the complaint screen layout, a LinearLayout root holding two LinearLayouts, group_lin and
 * signal_lin, and a TitleBar from this module's widgets package rather than EaseTitleBar. inflate
 * creates the tree and defers to bind, which requires all three ids before calling the private
 * constructor.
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
import com.cydaza.im_component.widgets.TitleBar;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLin;

  @NonNull
  public final LinearLayout signalLin;

  /**
   * Typed as the module's own TitleBar, so the title_bar view in this layout must be that class.
   */
  @NonNull
  public final TitleBar titleBar;

  private ActivityComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLin, @NonNull LinearLayout signalLin,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.groupLin = groupLin;
    this.signalLin = signalLin;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only lends layout params; addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.group_lin;
      LinearLayout groupLin = rootView.findViewById(id);
      if (groupLin == null) {
        break missingId;
      }

      id = R.id.signal_lin;
      LinearLayout signalLin = rootView.findViewById(id);
      if (signalLin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; e.g. a missing signal_lin breaks out before
      // title_bar is ever searched.
      return new ActivityComplaintBinding((LinearLayout) rootView, groupLin, signalLin, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
