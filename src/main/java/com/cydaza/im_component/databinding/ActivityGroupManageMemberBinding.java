/*
 * Binds the activity_group_manage_member layout, a RelativeLayout with a search field, a member
 * list, a choice bar, a title bar and an included loading layout, to typed fields. inflate creates
 * the view tree and delegates to bind. bind resolves eight children by ID in a fixed order and
 * either builds the instance or throws, naming the first child it could not find.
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

public final class ActivityGroupManageMemberBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind only accepts a RelativeLayout root because of the cast when it
   * constructs the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the layout_loading child with
   * LayoutLoadingBinding.bind before storing it.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listMember;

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

  private ActivityGroupManageMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearch, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listMember, @NonNull LinearLayout llayoutChosenAdd,
      @NonNull RelativeLayout rlayoutChoose, @NonNull RelativeLayout rlayoutSearch,
      @NonNull EaseTitleBar titleBarLayout, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.layoutLoading = layoutLoading;
    this.listMember = listMember;
    this.llayoutChosenAdd = llayoutChosenAdd;
    this.rlayoutChoose = rlayoutChoose;
    this.rlayoutSearch = rlayoutSearch;
    this.titleBarLayout = titleBarLayout;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and is added below only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_group_manage_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageMemberBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // Lookups run in the order edt_search, layout_loading, list_member and so on; the first null
    // exits this block with id set to the failing ID.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in its own binding.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Only reached after the null check, so LayoutLoadingBinding.bind always receives a non-null
      // view.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_member;
      ListView listMember = rootView.findViewById(id);
      if (listMember == null) {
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

      // All eight lookups succeeded by this point; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityGroupManageMemberBinding((RelativeLayout) rootView, edtSearch,
          binding_layoutLoading, listMember, llayoutChosenAdd, rlayoutChoose, rlayoutSearch,
          titleBarLayout, txtDone);
    }
    // For example, a layout missing only txt_done ends here with the name of txt_done, since every
    // earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
