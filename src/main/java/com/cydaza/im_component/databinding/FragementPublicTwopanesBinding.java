/*
 * Binds the two-panes fragment layout: a RelativeLayout root holding 19 named child views, among
 * them a MyTitleBar and two MyListView lists. The no_visible_ and some_ id prefixes each cover the
 * same seven-view set: image, list, outer and inner RelativeLayout, select image, title and plain
 * view. The private_ and public ids add two more images and two more containers. inflate builds
 * the tree and passes it to bind, which must find all 19 views before the constructor is called,
 * so no field of a returned binding is null.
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

public final class FragementPublicTwopanesBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPublic;

  @NonNull
  public final MyTitleBar myTitleBar;

  @NonNull
  public final ImageView noVisibleImg;

  /**
   * Typed as MyListView despite its name, so the view carrying no_visible_recyclerview in the
   * layout must be a MyListView or a subclass.
   */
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
   * Declared as plain View, so any view type carrying this id satisfies the lookup; someView is
   * declared the same way.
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
   * Parameter order must match the call in bind exactly. Many neighbours share a type, such as the
   * six ImageView and six RelativeLayout child parameters, so swapping two would still compile yet
   * leave a field pointing at the wrong view.
   */
  private FragementPublicTwopanesBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView imgPublic, @NonNull MyTitleBar myTitleBar, @NonNull ImageView noVisibleImg,
                                         @NonNull MyListView noVisibleRecyclerview, @NonNull RelativeLayout noVisibleRel,
                                         @NonNull ImageView noVisibleSelectImg, @NonNull RelativeLayout noVisibleSubRel,
                                         @NonNull TextView noVisibleTitle, @NonNull View noVisibleView, @NonNull ImageView privateImg,
                                         @NonNull RelativeLayout privateRel, @NonNull RelativeLayout rlayoutPublic,
                                         @NonNull ImageView someImg, @NonNull MyListView someRecyclerview,
                                         @NonNull RelativeLayout someRel, @NonNull ImageView someSelectImg,
                                         @NonNull RelativeLayout someSubRel, @NonNull TextView someTitle,
                                         @NonNull View someView) {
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
  public static FragementPublicTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementPublicTwopanesBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and attaching is a separate step, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragement_public_twopanes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // never gets here because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementPublicTwopanesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order below, so when several views are missing only the first is
    // reported. For example, if both no_visible_img and some_img are absent, the message names
    // no_visible_img.
    missingId: {
      id = R.id.img_public;
      ImageView imgPublic = rootView.findViewById(id);
      if (imgPublic == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      // findViewById casts its result to the declared type without a check. A view with id
      // myTitleBar that is not a MyTitleBar therefore throws a ClassCastException on this
      // assignment rather than breaking out.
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

      // The 19 views are passed in declaration order, and the cast requires rootView itself to be
      // a RelativeLayout.
      return new FragementPublicTwopanesBinding((RelativeLayout) rootView, imgPublic, myTitleBar,
          noVisibleImg, noVisibleRecyclerview, noVisibleRel, noVisibleSelectImg, noVisibleSubRel,
          noVisibleTitle, noVisibleView, privateImg, privateRel, rlayoutPublic, someImg,
          someRecyclerview, someRel, someSelectImg, someSubRel, someTitle, someView);
    }
    // Reached only through a break, with id set to the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
