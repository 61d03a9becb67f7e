/*
 * Collects the seven views of fragment_clear_chat_file_twopanes under a RelativeLayout root: a
 * ListView, a LinearLayout, a Spinner, an EaseTitleBar, two TextViews and a plain View. inflate
 * builds the tree and hands it to bind, and bind may also be called on an already-inflated root.
 * bind succeeds only when all seven ids resolve, so each field is non-null and fixed after
 * construction.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentClearChatFileTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listClear;

  @NonNull
  public final LinearLayout llayoutBottom;

  @NonNull
  public final Spinner spClear;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtDelete;

  /**
   * Declared as a plain View, so the view with this id can be any widget class in the layout
   * without causing a cast failure.
   */
  @NonNull
  public final View view;

  private FragmentClearChatFileTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listClear, @NonNull LinearLayout llayoutBottom, @NonNull Spinner spClear,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtAll, @NonNull TextView txtDelete,
      @NonNull View view) {
    this.rootView = rootView;
    this.listClear = listClear;
    this.llayoutBottom = llayoutBottom;
    this.spClear = spClear;
    this.titleBar = titleBar;
    this.txtAll = txtAll;
    this.txtDelete = txtDelete;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearChatFileTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearChatFileTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clear_chat_file_twopanes, parent, false);
    // Passing attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearChatFileTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_clear;
      ListView listClear = rootView.findViewById(id);
      if (listClear == null) {
        break missingId;
      }

      id = R.id.llayout_bottom;
      LinearLayout llayoutBottom = rootView.findViewById(id);
      if (llayoutBottom == null) {
        break missingId;
      }

      // A Spinner is required. A layout that puts another widget under sp_clear fails the typed
      // assignment with ClassCastException instead of breaking out of the block.
      id = R.id.sp_clear;
      Spinner spClear = rootView.findViewById(id);
      if (spClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = rootView.findViewById(id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentClearChatFileTwopanesBinding((RelativeLayout) rootView, listClear,
          llayoutBottom, spClear, titleBar, txtAll, txtDelete, view);
    }
    // For example, if list_clear through txt_delete resolve but view does not, id is R.id.view and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
