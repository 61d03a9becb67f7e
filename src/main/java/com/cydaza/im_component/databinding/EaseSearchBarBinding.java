/*
 * Binds the search bar layout: a RelativeLayout holding a query text field and a clear button.
 * inflate builds the tree and delegates to bind, which finds both children and stores them in
 * final fields, or throws a NullPointerException naming the one it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class EaseSearchBarBinding implements ViewBinding {
  /**
   * Held for getRoot; bind casts the root to RelativeLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgSearchClear;

  @NonNull
  public final EditText query;

  private EaseSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgSearchClear, @NonNull EditText query) {
    this.rootView = rootView;
    this.imgSearchClear = imgSearchClear;
    this.query = query;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ease_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseSearchBarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Only two lookups: the clear button first, then the query field. If both are missing, the
    // clear button is the one reported.
    missingId: {
      id = R.id.img_search_clear;
      ImageButton imgSearchClear = rootView.findViewById(id);
      if (imgSearchClear == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      return new EaseSearchBarBinding((RelativeLayout) rootView, imgSearchClear, query);
    }
    // The id kept from the failing lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
