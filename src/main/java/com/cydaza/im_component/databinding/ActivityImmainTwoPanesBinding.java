/*
 * Wraps the root RelativeLayout of the activity_immain_two_panes layout and exposes twelve of its
 * descendant views as final fields, including a nested LayoutLoadingBinding for the included
 * loading view. Callers get an instance either through inflate, which builds the view tree and
 * then delegates to bind, or through bind directly on a tree inflated elsewhere. bind looks up
 * every view by id in a fixed order and throws on the first one that is absent, so a constructed
 * instance holds a non-null reference in each field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityImmainTwoPanesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the passed view to RelativeLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomBarLayout blayout1;

  @NonNull
  public final DrawerLayout draw;

  @NonNull
  public final FrameLayout frgLeftPanel;

  @NonNull
  public final FrameLayout frgRightPanel;

  @NonNull
  public final ImageView imgUserAvatar;

  /**
   * Holds a binding for the included layout rather than the raw view; bind wraps the view found
   * under layout_loading with LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listMyOrgan;

  @NonNull
  public final LinearLayout llayoutDrawLeftMenu;

  @NonNull
  public final LinearLayout llayoutLeftMenu;

  @NonNull
  public final RelativeLayout rlayoutDrawer;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final NoScrollViewPager vpContent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityImmainTwoPanesBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomBarLayout blayout1, @NonNull DrawerLayout draw,
      @NonNull FrameLayout frgLeftPanel, @NonNull FrameLayout frgRightPanel,
      @NonNull ImageView imgUserAvatar, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listMyOrgan, @NonNull LinearLayout llayoutDrawLeftMenu,
      @NonNull LinearLayout llayoutLeftMenu, @NonNull RelativeLayout rlayoutDrawer,
      @NonNull TextView txtUserName, @NonNull NoScrollViewPager vpContent) {
    this.rootView = rootView;
    this.blayout1 = blayout1;
    this.draw = draw;
    this.frgLeftPanel = frgLeftPanel;
    this.frgRightPanel = frgRightPanel;
    this.imgUserAvatar = imgUserAvatar;
    this.layoutLoading = layoutLoading;
    this.listMyOrgan = listMyOrgan;
    this.llayoutDrawLeftMenu = llayoutDrawLeftMenu;
    this.llayoutLeftMenu = llayoutLeftMenu;
    this.rlayoutDrawer = rlayoutDrawer;
    this.txtUserName = txtUserName;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmainTwoPanesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmainTwoPanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, never by the inflater. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_immain_two_panes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmainTwoPanesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found; lookups run in the order written and
    // later ones are skipped.
    missingId: {
      id = R.id.blayout_1;
      BottomBarLayout blayout1 = rootView.findViewById(id);
      if (blayout1 == null) {
        break missingId;
      }

      id = R.id.draw;
      DrawerLayout draw = rootView.findViewById(id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.frg_left_panel;
      FrameLayout frgLeftPanel = rootView.findViewById(id);
      if (frgLeftPanel == null) {
        break missingId;
      }

      id = R.id.frg_right_panel;
      FrameLayout frgRightPanel = rootView.findViewById(id);
      if (frgRightPanel == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Reached only after the null check above, so LayoutLoadingBinding.bind always receives a
      // non-null view.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_my_organ;
      ListView listMyOrgan = rootView.findViewById(id);
      if (listMyOrgan == null) {
        break missingId;
      }

      id = R.id.llayout_draw_left_menu;
      LinearLayout llayoutDrawLeftMenu = rootView.findViewById(id);
      if (llayoutDrawLeftMenu == null) {
        break missingId;
      }

      id = R.id.llayout_left_menu;
      LinearLayout llayoutLeftMenu = rootView.findViewById(id);
      if (llayoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.rlayout_drawer;
      RelativeLayout rlayoutDrawer = rootView.findViewById(id);
      if (rlayoutDrawer == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.vp_content;
      NoScrollViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityImmainTwoPanesBinding((RelativeLayout) rootView, blayout1, draw,
          frgLeftPanel, frgRightPanel, imgUserAvatar, binding_layoutLoading, listMyOrgan,
          llayoutDrawLeftMenu, llayoutLeftMenu, rlayoutDrawer, txtUserName, vpContent);
    }
    // Example: if draw is absent, id still holds R.id.draw, getResourceName gives a name of the
    // form package:id/draw, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
