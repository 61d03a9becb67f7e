/*
 * Gives typed access to ten views of the constact_headview tree, which is rooted at a
 * LinearLayout, through final fields. The inflate overloads create the tree and defer to bind.
 * bind checks each id in a fixed order, then either builds the binding through the private
 * constructor or throws naming the first absent id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ConstactHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout llayoutChannel;

  @NonNull
  public final LinearLayout llayoutGroup;

  @NonNull
  public final LinearLayout llayoutLabel;

  @NonNull
  public final LinearLayout llayoutNewFriend;

  @NonNull
  public final LinearLayout llayoutThePublic;

  /**
   * view1 through viewV4 are typed as plain View, so any widget with the matching id passes the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewV2;

  @NonNull
  public final View viewV3;

  @NonNull
  public final View viewV4;

  private ConstactHeadviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull LinearLayout llayoutChannel, @NonNull LinearLayout llayoutGroup,
      @NonNull LinearLayout llayoutLabel, @NonNull LinearLayout llayoutNewFriend,
      @NonNull LinearLayout llayoutThePublic, @NonNull View view1, @NonNull View viewV2,
      @NonNull View viewV3, @NonNull View viewV4) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.llayoutChannel = llayoutChannel;
    this.llayoutGroup = llayoutGroup;
    this.llayoutLabel = llayoutLabel;
    this.llayoutNewFriend = llayoutNewFriend;
    this.llayoutThePublic = llayoutThePublic;
    this.view1 = view1;
    this.viewV2 = viewV2;
    this.viewV3 = viewV3;
    this.viewV4 = viewV4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstactHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's layout_ attributes; the three-argument
    // overload keeps them when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstactHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the same path serves both
    // values of attachToParent; parent must not be null when it is true.
    View root = inflater.inflate(R.layout.constact_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstactHeadviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    // Leaving this block by break is the only way to reach the throw below, and id then still
    // names the lookup that returned null.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_channel;
      LinearLayout llayoutChannel = rootView.findViewById(id);
      if (llayoutChannel == null) {
        break missingId;
      }

      id = R.id.llayout_group;
      LinearLayout llayoutGroup = rootView.findViewById(id);
      if (llayoutGroup == null) {
        break missingId;
      }

      id = R.id.llayout_label;
      LinearLayout llayoutLabel = rootView.findViewById(id);
      if (llayoutLabel == null) {
        break missingId;
      }

      id = R.id.llayout_new_friend;
      LinearLayout llayoutNewFriend = rootView.findViewById(id);
      if (llayoutNewFriend == null) {
        break missingId;
      }

      id = R.id.llayout_the_public;
      LinearLayout llayoutThePublic = rootView.findViewById(id);
      if (llayoutThePublic == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_v2;
      View viewV2 = rootView.findViewById(id);
      if (viewV2 == null) {
        break missingId;
      }

      id = R.id.view_v3;
      View viewV3 = rootView.findViewById(id);
      if (viewV3 == null) {
        break missingId;
      }

      id = R.id.view_v4;
      View viewV4 = rootView.findViewById(id);
      if (viewV4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all ten lookups have succeeded.
      return new ConstactHeadviewBinding((LinearLayout) rootView, imgAvatar, llayoutChannel,
          llayoutGroup, llayoutLabel, llayoutNewFriend, llayoutThePublic, view1, viewV2, viewV3,
          viewV4);
    }
    // Example: if img_avatar and llayout_channel exist but llayout_group does not, the message
    // reports llayout_group's full resource name, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
