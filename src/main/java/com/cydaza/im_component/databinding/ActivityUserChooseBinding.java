/*
 * Binds the activity_user_choose layout, rooted at a RelativeLayout, to typed references for its
 * search bar, done button, user list, title bar and a nested LayoutLoadingBinding. Inflation goes
 * through bind, which looks up nine children in a fixed order and stops at the first absent one,
 * throwing a NullPointerException with its resource name; only when all are found is the private
 * constructor called. The loading child is not stored as a raw view but wrapped by
 * LayoutLoadingBinding.bind, so callers reach its inner views through that nested binding.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityUserChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final LinearLayout chosenAdd;

  @NonNull
  public final RelativeLayout deleteRel;

  @NonNull
  public final EditText edtQuery;

  @NonNull
  public final ImageButton imgSearchClear;

  /**
   * Holds a binding for an included layout rather than a view; its root is the view found under
   * layout_loading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listUser;

  @NonNull
  public final RelativeLayout searchRel;

  @NonNull
  public final EaseTitleBar userListTitle;

  private ActivityUserChooseBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDone,
      @NonNull LinearLayout chosenAdd, @NonNull RelativeLayout deleteRel,
      @NonNull EditText edtQuery, @NonNull ImageButton imgSearchClear,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull ListView listUser,
      @NonNull RelativeLayout searchRel, @NonNull EaseTitleBar userListTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.chosenAdd = chosenAdd;
    this.deleteRel = deleteRel;
    this.edtQuery = edtQuery;
    this.imgSearchClear = imgSearchClear;
    this.layoutLoading = layoutLoading;
    this.listUser = listUser;
    this.searchRel = searchRel;
    this.userListTitle = userListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_user_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChooseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with both btn_done and list_user absent, the break
      // happens at btn_done and the message names it.
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.chosen_add;
      LinearLayout chosenAdd = rootView.findViewById(id);
      if (chosenAdd == null) {
        break missingId;
      }

      id = R.id.delete_rel;
      RelativeLayout deleteRel = rootView.findViewById(id);
      if (deleteRel == null) {
        break missingId;
      }

      id = R.id.edt_query;
      EditText edtQuery = rootView.findViewById(id);
      if (edtQuery == null) {
        break missingId;
      }

      id = R.id.img_search_clear;
      ImageButton imgSearchClear = rootView.findViewById(id);
      if (imgSearchClear == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View, then wrapped by LayoutLoadingBinding.bind only after the null
      // check, so that method is not handed null.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_user;
      ListView listUser = rootView.findViewById(id);
      if (listUser == null) {
        break missingId;
      }

      id = R.id.search_rel;
      RelativeLayout searchRel = rootView.findViewById(id);
      if (searchRel == null) {
        break missingId;
      }

      id = R.id.user_list_title;
      EaseTitleBar userListTitle = rootView.findViewById(id);
      if (userListTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another class fails with
      // ClassCastException after all children were found.
      return new ActivityUserChooseBinding((RelativeLayout) rootView, btnDone, chosenAdd,
          deleteRel, edtQuery, imgSearchClear, binding_layoutLoading, listUser, searchRel,
          userListTitle);
    }
    // Reached only through a break, when id still holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
