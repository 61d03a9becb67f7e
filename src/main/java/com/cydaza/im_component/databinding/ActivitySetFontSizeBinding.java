/*
 * Gives typed access to the views of the activity_set_font_size layout: a title bar and six text
 * views under a LinearLayout root. The inflate overloads build the tree and pass it to bind, which
 * finds each child by ID in a fixed order. bind creates the binding only when all seven exist;
 * otherwise it throws a NullPointerException with the first missing ID's resource name.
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

public final class ActivitySetFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtFollowSystem;

  @NonNull
  public final TextView txtLarge;

  @NonNull
  public final TextView txtLargeX;

  @NonNull
  public final TextView txtLargeXx;

  @NonNull
  public final TextView txtSmall;

  @NonNull
  public final TextView txtStandard;

  /**
   * Parameter order follows the field order, and bind passes arguments in that same order; all six
   * TextView parameters share a type, so a reorder would still compile while mixing up the fields.
   */
  private ActivitySetFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtFollowSystem,
      @NonNull TextView txtLarge, @NonNull TextView txtLargeX, @NonNull TextView txtLargeXx,
      @NonNull TextView txtSmall, @NonNull TextView txtStandard) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtFollowSystem = txtFollowSystem;
    this.txtLarge = txtLarge;
    this.txtLargeX = txtLargeX;
    this.txtLargeXx = txtLargeXx;
    this.txtSmall = txtSmall;
    this.txtStandard = txtStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches by hand and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, and a break skips the rest. So with txt_large_x and
    // txt_small both missing, the message names only txt_large_x.
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_follow_system;
      TextView txtFollowSystem = rootView.findViewById(id);
      if (txtFollowSystem == null) {
        break missingId;
      }

      id = R.id.txt_large;
      TextView txtLarge = rootView.findViewById(id);
      if (txtLarge == null) {
        break missingId;
      }

      id = R.id.txt_large_x;
      TextView txtLargeX = rootView.findViewById(id);
      if (txtLargeX == null) {
        break missingId;
      }

      id = R.id.txt_large_xx;
      TextView txtLargeXx = rootView.findViewById(id);
      if (txtLargeXx == null) {
        break missingId;
      }

      id = R.id.txt_small;
      TextView txtSmall = rootView.findViewById(id);
      if (txtSmall == null) {
        break missingId;
      }

      id = R.id.txt_standard;
      TextView txtStandard = rootView.findViewById(id);
      if (txtStandard == null) {
        break missingId;
      }

      return new ActivitySetFontSizeBinding((LinearLayout) rootView, titleBar, txtFollowSystem,
          txtLarge, txtLargeX, txtLargeXx, txtSmall, txtStandard);
    }
    // Runs only after a break; getResourceName yields the package:type/name form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
