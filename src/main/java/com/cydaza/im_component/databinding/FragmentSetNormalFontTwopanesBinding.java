/*
 * Holds the views of the fragment_set_normal_font_twopanes layout in final fields. These are two
 * IMAvatarImage views, nine TextView views and an EaseTitleBar under a LinearLayout root.
 * Inflation and binding are split: inflate only turns the layout into a view tree and optionally
 * attaches it, then hands the tree to bind. bind resolves all twelve views and is the only path to
 * the private constructor. An instance therefore never holds a null field, and its fields keep the
 * views found at bind time.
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
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class FragmentSetNormalFontTwopanesBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is typed LinearLayout because bind casts the
   * view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the module's own IMAvatarImage type, so the view under R.id.img_left_avatar must
   * be that class. findViewById's generic return is cast to it on assignment in bind.
   */
  @NonNull
  public final IMAvatarImage imgLeftAvatar;

  @NonNull
  public final IMAvatarImage imgRightAvatar;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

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
   * Takes the root plus eleven views in the same order bind finds them. All must already be
   * non-null.
   */
  private FragmentSetNormalFontTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull IMAvatarImage imgLeftAvatar, @NonNull IMAvatarImage imgRightAvatar,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtFollowSystem, @NonNull TextView txtLarge, @NonNull TextView txtLargeX,
      @NonNull TextView txtLargeXx, @NonNull TextView txtSmall, @NonNull TextView txtStandard) {
    this.rootView = rootView;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.textLeft = textLeft;
    this.textRight = textRight;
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
  public static FragmentSetNormalFontTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNormalFontTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root itself, which bind
    // needs. Attaching, when requested, is done by hand on the next lines, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_normal_font_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNormalFontTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The views are searched in field order. findViewById checks rootView itself and then its
      // whole subtree, so a view may sit at any depth.
      id = R.id.img_left_avatar;
      IMAvatarImage imgLeftAvatar = rootView.findViewById(id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.img_right_avatar;
      IMAvatarImage imgRightAvatar = rootView.findViewById(id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = rootView.findViewById(id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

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

      // All eleven lookups passed. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FragmentSetNormalFontTwopanesBinding((LinearLayout) rootView, imgLeftAvatar,
          imgRightAvatar, textLeft, textRight, titleBar, txtFollowSystem, txtLarge, txtLargeX,
          txtLargeXx, txtSmall, txtStandard);
    }
    // After a break, id names the first view not found. If txt_large is missing, for example, the
    // exception names txt_large, and txt_large_x through txt_standard were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
