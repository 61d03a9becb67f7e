/*
 * Binds the activity_group_admin_choose layout to eight typed view fields under a RelativeLayout
 * root. inflate creates the tree and delegates to bind. bind checks each child by id, throws on
 * the first that is absent, and otherwise builds the binding through the private constructor.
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

public final class ActivityGroupAdminChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Unlike the layouts bound with LayoutLoadingBinding, the loading section here is held as a
   * plain RelativeLayout, so its children are not exposed as fields.
   */
  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final ListView listMember;

  @NonNull
  public final LinearLayout llayoutChosenAdd;

  @NonNull
  public final RelativeLayout rlayoutChoose;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final EaseTitleBar tlayoutTitle;

  @NonNull
  public final TextView txtDone;

  /**
   * The arguments arrive already null-checked by bind and are stored unchanged.
   */
  private ActivityGroupAdminChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearch, @NonNull RelativeLayout layoutLoading,
      @NonNull ListView listMember, @NonNull LinearLayout llayoutChosenAdd,
      @NonNull RelativeLayout rlayoutChoose, @NonNull RelativeLayout rlayoutSearch,
      @NonNull EaseTitleBar tlayoutTitle, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.layoutLoading = layoutLoading;
    this.listMember = listMember;
    this.llayoutChosenAdd = llayoutChosenAdd;
    this.rlayoutChoose = rlayoutChoose;
    this.rlayoutSearch = rlayoutSearch;
    this.tlayoutTitle = tlayoutTitle;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAdminChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAdminChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the return value is the layout root
    // itself; attaching, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_admin_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAdminChooseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run from edt_search to txt_done; for example, if tlayout_title is absent, the block
    // is left with id equal to R.id.tlayout_title and txt_done is never looked up.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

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

      id = R.id.tlayout_title;
      EaseTitleBar tlayoutTitle = rootView.findViewById(id);
      if (tlayoutTitle == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout and throws ClassCastException if it is
      // not.
      return new ActivityGroupAdminChooseBinding((RelativeLayout) rootView, edtSearch, layoutLoading,
          listMember, llayoutChosenAdd, rlayoutChoose, rlayoutSearch, tlayoutTitle, txtDone);
    }
    // The numeric id is converted to its resource name so the NullPointerException says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
