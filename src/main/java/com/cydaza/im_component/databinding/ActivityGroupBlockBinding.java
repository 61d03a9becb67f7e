/*
 * Binds the activity_group_block layout to five typed child views under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up each child by id. It throws at the first missing
 * child and otherwise passes all of them to the private constructor.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupBlockBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddBlock;

  @NonNull
  public final ImageView btnDelBlock;

  @NonNull
  public final EaseTitleBar groupBlockTitle;

  @NonNull
  public final LinearLayout groupLin;

  @NonNull
  public final LinearLayout layoutAvatarContainer;

  private ActivityGroupBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddBlock, @NonNull ImageView btnDelBlock,
      @NonNull EaseTitleBar groupBlockTitle, @NonNull LinearLayout groupLin,
      @NonNull LinearLayout layoutAvatarContainer) {
    this.rootView = rootView;
    this.btnAddBlock = btnAddBlock;
    this.btnDelBlock = btnDelBlock;
    this.groupBlockTitle = groupBlockTitle;
    this.groupLin = groupLin;
    this.layoutAvatarContainer = layoutAvatarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params but not attached to, so bind receives the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.activity_group_block, parent, false);
    if (attachToParent) {
      // Attaching is explicit here; with a null parent and attachToParent set to true, this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBlockBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run from btn_add_block to layout_avatar_container; the first null breaks out with id
    // naming that view, for example R.id.group_lin if only that one is absent.
    missingId: {
      id = R.id.btn_add_block;
      ImageView btnAddBlock = rootView.findViewById(id);
      if (btnAddBlock == null) {
        break missingId;
      }

      id = R.id.btn_del_block;
      ImageView btnDelBlock = rootView.findViewById(id);
      if (btnDelBlock == null) {
        break missingId;
      }

      id = R.id.group_block_title;
      EaseTitleBar groupBlockTitle = rootView.findViewById(id);
      if (groupBlockTitle == null) {
        break missingId;
      }

      id = R.id.group_lin;
      LinearLayout groupLin = rootView.findViewById(id);
      if (groupLin == null) {
        break missingId;
      }

      id = R.id.layout_avatar_container;
      LinearLayout layoutAvatarContainer = rootView.findViewById(id);
      if (layoutAvatarContainer == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ActivityGroupBlockBinding((LinearLayout) rootView, btnAddBlock, btnDelBlock,
          groupBlockTitle, groupLin, layoutAvatarContainer);
    }
    // The numeric id is mapped to its package:type/entry resource name so the error says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
