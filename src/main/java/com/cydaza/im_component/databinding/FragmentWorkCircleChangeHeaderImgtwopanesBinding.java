/*
 * Binds the fragment_work_circle_change_header_imgtwopanes layout, rooted in a LinearLayout, to a
 * holder with four references: a title bar under ease_change_img, a container layout and two text
 * views. inflate creates the tree and passes the root to bind. bind looks up the four ids in order
 * and builds the holder only when all are present; otherwise it throws with the first missing id.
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

public final class FragmentWorkCircleChangeHeaderImgtwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar easeChangeImg;

  @NonNull
  public final LinearLayout llayoutChangeFromOther;

  @NonNull
  public final TextView txtChangeFromNew;

  @NonNull
  public final TextView txtChangeFromPhone;

  private FragmentWorkCircleChangeHeaderImgtwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar easeChangeImg, @NonNull LinearLayout llayoutChangeFromOther,
      @NonNull TextView txtChangeFromNew, @NonNull TextView txtChangeFromPhone) {
    this.rootView = rootView;
    this.easeChangeImg = easeChangeImg;
    this.llayoutChangeFromOther = llayoutChangeFromOther;
    this.txtChangeFromNew = txtChangeFromNew;
    this.txtChangeFromPhone = txtChangeFromPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkCircleChangeHeaderImgtwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkCircleChangeHeaderImgtwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater does not attach, so the addView
    // below decides attachment and bind always gets the new root.
    View root = inflater.inflate(R.layout.fragment_work_circle_change_header_imgtwopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkCircleChangeHeaderImgtwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the last id tried, which is the one that was missing.
    missingId: {
      id = R.id.ease_change_img;
      // The title bar here lives under ease_change_img, so changing that id in the layout breaks
      // this lookup.
      EaseTitleBar easeChangeImg = rootView.findViewById(id);
      if (easeChangeImg == null) {
        break missingId;
      }

      id = R.id.llayout_change_from_other;
      LinearLayout llayoutChangeFromOther = rootView.findViewById(id);
      if (llayoutChangeFromOther == null) {
        break missingId;
      }

      id = R.id.txt_change_from_new;
      TextView txtChangeFromNew = rootView.findViewById(id);
      if (txtChangeFromNew == null) {
        break missingId;
      }

      id = R.id.txt_change_from_phone;
      TextView txtChangeFromPhone = rootView.findViewById(id);
      if (txtChangeFromPhone == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast still requires the layout root to be a LinearLayout.
      return new FragmentWorkCircleChangeHeaderImgtwopanesBinding((LinearLayout) rootView,
          easeChangeImg, llayoutChangeFromOther, txtChangeFromNew, txtChangeFromPhone);
    }
    // getResourceName returns the package:type/entry name, so a missing txt_change_from_phone
    // produces a message ending in ":id/txt_change_from_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
