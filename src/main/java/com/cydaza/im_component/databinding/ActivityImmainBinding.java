/*
 * Binds the activity_immain layout, whose root is a RelativeLayout, to eleven typed fields,
 * including a DrawerLayout, a NoScrollViewPager and a nested LayoutLoadingBinding. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required id in a
 * fixed order, wraps the layout_loading view in its own binding and builds the instance only when
 * every lookup succeeds. The first id that cannot be found stops binding with a
 * NullPointerException that carries its resource name.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.chaychan.library.BottomBarLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.NoScrollViewPager;

public final class ActivityImmainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomBarLayout blayout1;

  /**
   * Found by id under the RelativeLayout root. Because a DrawerLayout cannot also be that
   * RelativeLayout, this drawer is a descendant of the root and not the root itself.
   */
  @NonNull
  public final DrawerLayout draw;

  @NonNull
  public final ImageView imgIcMenu;

  @NonNull
  public final ImageView imgUserAvatar;

  /**
   * Nested binding for the included layout under layout_loading; its inner views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listMyOrgan;

  @NonNull
  public final LinearLayout llayoutDrawLeftMenu;

  @NonNull
  public final RelativeLayout rlayoutDrawer;

  @NonNull
  public final TextView txtUserName;

  /**
   * Typed as plain View, so any widget under view_has_new_msg is accepted without a cast.
   */
  @NonNull
  public final View viewHasNewMsg;

  /**
   * Must be a NoScrollViewPager from the project's utils package, or the cast in bind fails.
   */
  @NonNull
  public final NoScrollViewPager vpContent;

  private ActivityImmainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomBarLayout blayout1, @NonNull DrawerLayout draw, @NonNull ImageView imgIcMenu,
      @NonNull ImageView imgUserAvatar, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listMyOrgan, @NonNull LinearLayout llayoutDrawLeftMenu,
      @NonNull RelativeLayout rlayoutDrawer, @NonNull TextView txtUserName,
      @NonNull View viewHasNewMsg, @NonNull NoScrollViewPager vpContent) {
    this.rootView = rootView;
    this.blayout1 = blayout1;
    this.draw = draw;
    this.imgIcMenu = imgIcMenu;
    this.imgUserAvatar = imgUserAvatar;
    this.layoutLoading = layoutLoading;
    this.listMyOrgan = listMyOrgan;
    this.llayoutDrawLeftMenu = llayoutDrawLeftMenu;
    this.rlayoutDrawer = rlayoutDrawer;
    this.txtUserName = txtUserName;
    this.viewHasNewMsg = viewHasNewMsg;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout_ attributes are not turned into layout params until the
    // root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. A true attachToParent
    // then adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_immain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks here with id set to the missing lookup. For example, if blayout_1 is
    // found but draw is not, the error names draw and no later lookups run.
    missingId: {
      id = R.id.blayout_1;
      BottomBarLayout blayout1 = (BottomBarLayout) rootView.findViewById(id);
      if (blayout1 == null) {
        break missingId;
      }

      id = R.id.draw;
      DrawerLayout draw = (DrawerLayout) rootView.findViewById(id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.img_ic_menu;
      ImageView imgIcMenu = (ImageView) rootView.findViewById(id);
      if (imgIcMenu == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Reached only after the null check, so LayoutLoadingBinding.bind never receives null.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_my_organ;
      ListView listMyOrgan = (ListView) rootView.findViewById(id);
      if (listMyOrgan == null) {
        break missingId;
      }

      id = R.id.llayout_draw_left_menu;
      LinearLayout llayoutDrawLeftMenu = (LinearLayout) rootView.findViewById(id);
      if (llayoutDrawLeftMenu == null) {
        break missingId;
      }

      id = R.id.rlayout_drawer;
      RelativeLayout rlayoutDrawer = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutDrawer == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = (TextView) rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.view_has_new_msg;
      View viewHasNewMsg = rootView.findViewById(id);
      if (viewHasNewMsg == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // If the id holds a different widget class, the cast throws ClassCastException rather than
      // taking the missing-view path.
      NoScrollViewPager vpContent = (NoScrollViewPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; rootView must be the RelativeLayout root for
      // its cast to work.
      return new ActivityImmainBinding((RelativeLayout) rootView, blayout1, draw, imgIcMenu,
          imgUserAvatar, binding_layoutLoading, listMyOrgan, llayoutDrawLeftMenu, rlayoutDrawer,
          txtUserName, viewHasNewMsg, vpContent);
    }
    // Converts the leftover id into a name of the form package:id/entry so that the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
