/*
 * Binds fragment_application_market_all_twopanes, whose LinearLayout root holds a ListView and an
 * EaseTitleBar, and exposes both as final fields. Callers either inflate a fresh tree or pass an
 * existing root to bind. Both paths end in bind, which rejects a layout missing either view.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentApplicationMarketAllTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listApplicationMarket;

  @NonNull
  public final EaseTitleBar titleBar;

  private FragmentApplicationMarketAllTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listApplicationMarket, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.listApplicationMarket = listApplicationMarket;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationMarketAllTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload that inflates detached with no parent, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationMarketAllTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_application_market_all_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationMarketAllTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_application_market;
      ListView listApplicationMarket = rootView.findViewById(id);
      if (listApplicationMarket == null) {
        break missingId;
      }

      // titleBar is typed as EaseTitleBar, so a title_bar view of another class fails the
      // assignment with ClassCastException rather than producing null.
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentApplicationMarketAllTwopanesBinding((LinearLayout) rootView,
          listApplicationMarket, titleBar);
    }
    // Only reached after a break, so id names the first missing view. For example, it names
    // title_bar when the list exists but the title bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
