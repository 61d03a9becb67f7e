/*
 * Binds fragment_application_market_twopanes, exposing two ListViews and a LinearLayout beneath a
 * LinearLayout root. inflate and bind end in the same place: bind checks the three ids in order
 * and throws naming the first absent one. As a result, a returned binding always has all three
 * fields set.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentApplicationMarketTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This has the same name and id as the RecyclerView field in
   * FragmentApplicationManageTwopanesBinding but is a ListView here. Each binding's type follows
   * its own layout, and the id is resolved only within this root.
   */
  @NonNull
  public final ListView listOffice;

  @NonNull
  public final ListView listOther;

  @NonNull
  public final LinearLayout llayoutApplicationMarketSearch;

  private FragmentApplicationMarketTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listOffice, @NonNull ListView listOther,
      @NonNull LinearLayout llayoutApplicationMarketSearch) {
    this.rootView = rootView;
    this.listOffice = listOffice;
    this.listOther = listOther;
    this.llayoutApplicationMarketSearch = llayoutApplicationMarketSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationMarketTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationMarketTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_application_market_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationMarketTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match, so if the
      // layout repeats an id, only one of those views is bound.
      id = R.id.list_office;
      ListView listOffice = rootView.findViewById(id);
      if (listOffice == null) {
        break missingId;
      }

      id = R.id.list_other;
      ListView listOther = rootView.findViewById(id);
      if (listOther == null) {
        break missingId;
      }

      id = R.id.llayout_application_market_search;
      LinearLayout llayoutApplicationMarketSearch = rootView.findViewById(id);
      if (llayoutApplicationMarketSearch == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root class fails here with
      // ClassCastException even after all lookups have passed.
      return new FragmentApplicationMarketTwopanesBinding((LinearLayout) rootView, listOffice,
          listOther, llayoutApplicationMarketSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
