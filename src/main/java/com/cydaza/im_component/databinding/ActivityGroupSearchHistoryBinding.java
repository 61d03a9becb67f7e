/*
 * Holds typed references to the views of the activity_group_search_history layout: a search field,
 * a history list, two LinearLayout sections, a search bar container and three text views, all
 * under a RelativeLayout root. Use inflate to create the tree or bind to wrap one that already
 * exists; both paths end in bind. bind resolves all eight children by ID before it constructs the
 * binding, so no field is ever null.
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

import com.cydaza.im_component.R;

public final class ActivityGroupSearchHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so the caller must pass the
   * layout's top view, not a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final LinearLayout llayoutClass1;

  @NonNull
  public final LinearLayout llayoutClass2;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtMember;

  private ActivityGroupSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearch, @NonNull ListView listHistory,
      @NonNull LinearLayout llayoutClass1, @NonNull LinearLayout llayoutClass2,
      @NonNull RelativeLayout rlayoutSearch, @NonNull TextView txtCancel,
      @NonNull TextView txtDesc, @NonNull TextView txtMember) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.listHistory = listHistory;
    this.llayoutClass1 = llayoutClass1;
    this.llayoutClass2 = llayoutClass2;
    this.rlayoutSearch = rlayoutSearch;
    this.txtCancel = txtCancel;
    this.txtDesc = txtDesc;
    this.txtMember = txtMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is passed false and the view is added afterwards, bind always receives
    // the layout's own root, never the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_group_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSearchHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // The lookups follow field order, edt_search first and txt_member last; the first miss breaks
    // out with id still set.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView listHistory = rootView.findViewById(id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.llayout_class1;
      LinearLayout llayoutClass1 = rootView.findViewById(id);
      if (llayoutClass1 == null) {
        break missingId;
      }

      id = R.id.llayout_class2;
      LinearLayout llayoutClass2 = rootView.findViewById(id);
      if (llayoutClass2 == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = rootView.findViewById(id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = rootView.findViewById(id);
      if (txtMember == null) {
        break missingId;
      }

      // Only reached with all eight views found, so the constructor never receives a null.
      return new ActivityGroupSearchHistoryBinding((RelativeLayout) rootView, edtSearch, listHistory,
          llayoutClass1, llayoutClass2, rlayoutSearch, txtCancel, txtDesc, txtMember);
    }
    // Looks up the name of the failed ID, e.g. the name of llayout_class2 when that is the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
