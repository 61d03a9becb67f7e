/*
 * Holds the six views of fragment_application_market_search_twopanes under a LinearLayout root: an
 * EditText, an ImageView, three LinearLayouts and a TextView. Inflation and binding follow one
 * path. inflate creates the tree detached, optionally adds it to the parent, and then bind
 * resolves each id, building the binding only when every view exists. Callers wire listeners and
 * text through the public fields, and the class keeps no other state.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentApplicationMarketSearchTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchKey;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout llayoutApplication;

  @NonNull
  public final LinearLayout llayoutPlan;

  @NonNull
  public final LinearLayout llayoutService;

  @NonNull
  public final TextView txtCancel;

  /**
   * Takes views that are already resolved and checks none of them for null, which is why
   * construction is private and goes through bind.
   */
  private FragmentApplicationMarketSearchTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchKey, @NonNull ImageView imgClear,
      @NonNull LinearLayout llayoutApplication, @NonNull LinearLayout llayoutPlan,
      @NonNull LinearLayout llayoutService, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.edtSearchKey = edtSearchKey;
    this.imgClear = imgClear;
    this.llayoutApplication = llayoutApplication;
    this.llayoutPlan = llayoutPlan;
    this.llayoutService = llayoutService;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationMarketSearchTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationMarketSearchTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_application_market_search_twopanes, parent, false);
    // addView keeps the layout parameters the parent created during inflation, so the root retains
    // its XML sizing.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationMarketSearchTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The EditText is checked first, so a layout lacking it reports edt_search_key even if later
      // views are also missing.
      id = R.id.edt_search_key;
      EditText edtSearchKey = rootView.findViewById(id);
      if (edtSearchKey == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.llayout_application;
      LinearLayout llayoutApplication = rootView.findViewById(id);
      if (llayoutApplication == null) {
        break missingId;
      }

      id = R.id.llayout_plan;
      LinearLayout llayoutPlan = rootView.findViewById(id);
      if (llayoutPlan == null) {
        break missingId;
      }

      id = R.id.llayout_service;
      LinearLayout llayoutService = rootView.findViewById(id);
      if (llayoutService == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // Arguments go in constructor order. Swapping two of the LinearLayouts here would still
      // compile but would wire the wrong containers to llayoutPlan and llayoutService.
      return new FragmentApplicationMarketSearchTwopanesBinding((LinearLayout) rootView, edtSearchKey,
          imgClear, llayoutApplication, llayoutPlan, llayoutService, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
