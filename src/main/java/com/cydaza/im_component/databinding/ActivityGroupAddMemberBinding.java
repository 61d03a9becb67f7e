/*
 * Binds the activity_group_add_member layout to typed fields, including a nested
 * LayoutLoadingBinding for the included loading section. inflate builds the view tree and hands
 * its root to bind. bind resolves the children in a fixed order and throws on the first one that
 * is missing. Only a fully resolved set reaches the private constructor.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class ActivityGroupAddMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Holds a binding object rather than a raw view, so the loading section's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listFriends;

  @NonNull
  public final LinearLayout llayoutChosenAdd;

  @NonNull
  public final RelativeLayout rlayoutChoose;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final EaseTitleBar titleBarLayout;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final WordsNavigation wdlayoutWord;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityGroupAddMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearch, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listFriends, @NonNull LinearLayout llayoutChosenAdd,
      @NonNull RelativeLayout rlayoutChoose, @NonNull RelativeLayout rlayoutSearch,
      @NonNull EaseTitleBar titleBarLayout, @NonNull TextView txtDone,
      @NonNull WordsNavigation wdlayoutWord) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.layoutLoading = layoutLoading;
    this.listFriends = listFriends;
    this.llayoutChosenAdd = llayoutChosenAdd;
    this.rlayoutChoose = rlayoutChoose;
    this.rlayoutSearch = rlayoutSearch;
    this.titleBarLayout = titleBarLayout;
    this.txtDone = txtDone;
    this.wdlayoutWord = wdlayoutWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached to, so layout params match the parent while the
    // inflated root itself, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_group_add_member, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAddMemberBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A missing view breaks to the throw below; the views are checked in declaration order, from
    // edt_search to wdlayout_word, so only the first gap is reported.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, and before the remaining lookups, so the include is
      // bound even if a later view turns out to be missing.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_friends;
      ListView listFriends = rootView.findViewById(id);
      if (listFriends == null) {
        break missingId;
      }

      id = R.id.llayout_chosen_add;
      LinearLayout llayoutChosenAdd = rootView.findViewById(id);
      if (llayoutChosenAdd == null) {
        break missingId;
      }

      id = R.id.rlayout_choose;
      RelativeLayout rlayoutChoose = rootView.findViewById(id);
      if (rlayoutChoose == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = rootView.findViewById(id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      EaseTitleBar titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.wdlayout_word;
      WordsNavigation wdlayoutWord = rootView.findViewById(id);
      if (wdlayoutWord == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityGroupAddMemberBinding((RelativeLayout) rootView, edtSearch,
          binding_layoutLoading, listFriends, llayoutChosenAdd, rlayoutChoose, rlayoutSearch,
          titleBarLayout, txtDone, wdlayoutWord);
    }
    // Resolves the saved id to a resource name such as one ending in id/list_friends, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
