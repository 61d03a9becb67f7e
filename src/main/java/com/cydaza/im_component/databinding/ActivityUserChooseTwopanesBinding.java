/*
 * Binds the activity_user_choose_twopanes layout, rooted at a LinearLayout, to ten typed child
 * references, among them a search field, a user list, an EaseTitleBar, a plain View under the ID
 * view and a nested LayoutLoadingBinding. The inflate overloads build the view tree and hand it to
 * bind, which finds each child by ID in a fixed order and calls the private constructor only when
 * all are present. An absent child ends the lookup with a NullPointerException naming its
 * resource; a root that is not a LinearLayout fails at the cast instead. The loading child is
 * wrapped by LayoutLoadingBinding.bind, so its contents are reached through the nested binding.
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

public final class ActivityUserChooseTwopanesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listUser;

  @NonNull
  public final RelativeLayout searchRel;

  @NonNull
  public final EaseTitleBar userListTitle;

  /**
   * A plain View found under R.id.view; only View methods apply without a cast.
   */
  @NonNull
  public final View view;

  private ActivityUserChooseTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDone, @NonNull LinearLayout chosenAdd, @NonNull RelativeLayout deleteRel,
      @NonNull EditText edtQuery, @NonNull ImageButton imgSearchClear,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull ListView listUser,
      @NonNull RelativeLayout searchRel, @NonNull EaseTitleBar userListTitle, @NonNull View view) {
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
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChooseTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChooseTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind expects; the parent
    // still supplies layout params, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_user_choose_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChooseTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The first null stops the block: with btn_done present but delete_rel and view both absent,
      // the break happens at delete_rel and only it is named.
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
      // Fetched as a View and null-checked before LayoutLoadingBinding.bind is called, so that
      // method is not handed null.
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

      id = R.id.view;
      // Last lookup; once it passes, every view the constructor needs has been found non-null.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityUserChooseTwopanesBinding((LinearLayout) rootView, btnDone, chosenAdd,
          deleteRel, edtQuery, imgSearchClear, binding_layoutLoading, listUser, searchRel,
          userListTitle, view);
    }
    // Reached only through a break, with id holding the child that failed; getResourceName gives
    // the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
