/*
 * Binds the activity_public layout, whose root must be a RelativeLayout, to nineteen child views.
 * These are a MyTitleBar, a public image and layout, a private image and layout, and two groups of
 * seven views with the prefixes no_visible and some. Both inflate overloads inflate the layout and
 * pass the root to bind. bind checks every ID in turn and builds the binding only when all
 * nineteen are found. A single missing view makes it throw a NullPointerException naming that ID,
 * so no instance exists with a null field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyListView;
import com.cydaza.im_component.widgets.MyTitleBar;

public final class ActivityPublicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPublic;

  @NonNull
  public final MyTitleBar myTitleBar;

  /**
   * The no_visible fields and the some fields form two groups with matching parts: a
   * RelativeLayout, a nested sub RelativeLayout, an image, a select image, a TextView title, a
   * plain View and a MyListView.
   */
  @NonNull
  public final ImageView noVisibleImg;

  @NonNull
  public final MyListView noVisibleRecyclerview;

  @NonNull
  public final RelativeLayout noVisibleRel;

  @NonNull
  public final ImageView noVisibleSelectImg;

  @NonNull
  public final RelativeLayout noVisibleSubRel;

  @NonNull
  public final TextView noVisibleTitle;

  /**
   * Typed as a plain View, as is someView, so only View methods are available without a further
   * cast.
   */
  @NonNull
  public final View noVisibleView;

  @NonNull
  public final ImageView privateImg;

  @NonNull
  public final RelativeLayout privateRel;

  @NonNull
  public final RelativeLayout rlayoutPublic;

  @NonNull
  public final ImageView someImg;

  @NonNull
  public final MyListView someRecyclerview;

  @NonNull
  public final RelativeLayout someRel;

  @NonNull
  public final ImageView someSelectImg;

  @NonNull
  public final RelativeLayout someSubRel;

  @NonNull
  public final TextView someTitle;

  @NonNull
  public final View someView;

  /**
   * Parameters follow the order of the field declarations, and bind passes them in that order.
   * Adding a view means changing the field, this parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityPublicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPublic,
      @NonNull MyTitleBar myTitleBar, @NonNull ImageView noVisibleImg,
      @NonNull MyListView noVisibleRecyclerview, @NonNull RelativeLayout noVisibleRel,
      @NonNull ImageView noVisibleSelectImg, @NonNull RelativeLayout noVisibleSubRel,
      @NonNull TextView noVisibleTitle, @NonNull View noVisibleView, @NonNull ImageView privateImg,
      @NonNull RelativeLayout privateRel, @NonNull RelativeLayout rlayoutPublic,
      @NonNull ImageView someImg, @NonNull MyListView someRecyclerview,
      @NonNull RelativeLayout someRel, @NonNull ImageView someSelectImg,
      @NonNull RelativeLayout someSubRel, @NonNull TextView someTitle, @NonNull View someView) {
    this.rootView = rootView;
    this.imgPublic = imgPublic;
    this.myTitleBar = myTitleBar;
    this.noVisibleImg = noVisibleImg;
    this.noVisibleRecyclerview = noVisibleRecyclerview;
    this.noVisibleRel = noVisibleRel;
    this.noVisibleSelectImg = noVisibleSelectImg;
    this.noVisibleSubRel = noVisibleSubRel;
    this.noVisibleTitle = noVisibleTitle;
    this.noVisibleView = noVisibleView;
    this.privateImg = privateImg;
    this.privateRel = privateRel;
    this.rlayoutPublic = rlayoutPublic;
    this.someImg = someImg;
    this.someRecyclerview = someRecyclerview;
    this.someRel = someRel;
    this.someSelectImg = someSelectImg;
    this.someSubRel = someSubRel;
    this.someTitle = someTitle;
    this.someView = someView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for layout parameters but is not attached by the inflater. It
   * is added by hand only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the ID names, so the first name in that order is
    // the one reported. If private_rel and some_title are both missing, the exception names
    // private_rel.
    missingId: {
      id = R.id.img_public;
      ImageView imgPublic = rootView.findViewById(id);
      if (imgPublic == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      MyTitleBar myTitleBar = rootView.findViewById(id);
      if (myTitleBar == null) {
        break missingId;
      }

      id = R.id.no_visible_img;
      ImageView noVisibleImg = rootView.findViewById(id);
      if (noVisibleImg == null) {
        break missingId;
      }

      id = R.id.no_visible_recyclerview;
      // The result is assigned to MyListView, so if the view with this ID has another type, the
      // assignment throws ClassCastException before the null check runs.
      MyListView noVisibleRecyclerview = rootView.findViewById(id);
      if (noVisibleRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_visible_rel;
      RelativeLayout noVisibleRel = rootView.findViewById(id);
      if (noVisibleRel == null) {
        break missingId;
      }

      id = R.id.no_visible_select_img;
      ImageView noVisibleSelectImg = rootView.findViewById(id);
      if (noVisibleSelectImg == null) {
        break missingId;
      }

      id = R.id.no_visible_sub_rel;
      RelativeLayout noVisibleSubRel = rootView.findViewById(id);
      if (noVisibleSubRel == null) {
        break missingId;
      }

      id = R.id.no_visible_title;
      TextView noVisibleTitle = rootView.findViewById(id);
      if (noVisibleTitle == null) {
        break missingId;
      }

      id = R.id.no_visible_view;
      // A plain View target accepts any view type, so this check fails only when the ID is absent
      // from the tree.
      View noVisibleView = rootView.findViewById(id);
      if (noVisibleView == null) {
        break missingId;
      }

      id = R.id.private_img;
      ImageView privateImg = rootView.findViewById(id);
      if (privateImg == null) {
        break missingId;
      }

      id = R.id.private_rel;
      RelativeLayout privateRel = rootView.findViewById(id);
      if (privateRel == null) {
        break missingId;
      }

      id = R.id.rlayout_public;
      RelativeLayout rlayoutPublic = rootView.findViewById(id);
      if (rlayoutPublic == null) {
        break missingId;
      }

      id = R.id.some_img;
      ImageView someImg = rootView.findViewById(id);
      if (someImg == null) {
        break missingId;
      }

      id = R.id.some_recyclerview;
      MyListView someRecyclerview = rootView.findViewById(id);
      if (someRecyclerview == null) {
        break missingId;
      }

      id = R.id.some_rel;
      RelativeLayout someRel = rootView.findViewById(id);
      if (someRel == null) {
        break missingId;
      }

      id = R.id.some_select_img;
      ImageView someSelectImg = rootView.findViewById(id);
      if (someSelectImg == null) {
        break missingId;
      }

      id = R.id.some_sub_rel;
      RelativeLayout someSubRel = rootView.findViewById(id);
      if (someSubRel == null) {
        break missingId;
      }

      id = R.id.some_title;
      TextView someTitle = rootView.findViewById(id);
      if (someTitle == null) {
        break missingId;
      }

      id = R.id.some_view;
      View someView = rootView.findViewById(id);
      if (someView == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups have succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityPublicBinding((RelativeLayout) rootView, imgPublic, myTitleBar,
          noVisibleImg, noVisibleRecyclerview, noVisibleRel, noVisibleSelectImg, noVisibleSubRel,
          noVisibleTitle, noVisibleView, privateImg, privateRel, rlayoutPublic, someImg,
          someRecyclerview, someRel, someSelectImg, someSubRel, someTitle, someView);
    }
    // id holds the last ID tried, which is the one that failed. getResourceName turns it into a
    // "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
