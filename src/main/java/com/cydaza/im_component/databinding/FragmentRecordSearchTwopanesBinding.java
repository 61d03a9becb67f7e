/*
 * Wraps the fragment_record_search_twopanes layout. It exposes a LinearLayout root and fifteen
 * children: an EditText, an ImageView, a ListView, three layout containers and nine TextViews.
 * inflate builds the tree and passes its root to bind. bind searches for each child by ID in
 * declaration order and builds the instance only if none is missing. The result is a fixed set of
 * non-null view references for a fragment to read and attach listeners to; the class keeps no
 * other state.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

/**
 * 功能：记录搜索
 */
public final class FragmentRecordSearchTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up as a TextView, so any view class that extends TextView satisfies it.
   */
  @NonNull
  public final TextView edtRecordCancel;

  @NonNull
  public final ImageView edtRecordClear;

  @NonNull
  public final EditText edtRecordSearch;

  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final LinearLayout llayoutFirstTab;

  @NonNull
  public final LinearLayout llayoutSecendTab;

  /**
   * The only RelativeLayout child; the other two containers in this group are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout rlayoutFastTab;

  @NonNull
  public final TextView txtSearchDate;

  @NonNull
  public final TextView txtSearchFile;

  @NonNull
  public final TextView txtSearchLink;

  @NonNull
  public final TextView txtSearchMusic;

  @NonNull
  public final TextView txtSearchPhoto;

  @NonNull
  public final TextView txtSearchProgram;

  @NonNull
  public final TextView txtSearchTransaction;

  @NonNull
  public final TextView txtTitle;

  /**
   * Sixteen parameters in the order bind resolves them; bind's null checks have already passed for
   * each one.
   */
  private FragmentRecordSearchTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView edtRecordCancel, @NonNull ImageView edtRecordClear,
      @NonNull EditText edtRecordSearch, @NonNull ListView listSearchResult,
      @NonNull LinearLayout llayoutFirstTab, @NonNull LinearLayout llayoutSecendTab,
      @NonNull RelativeLayout rlayoutFastTab, @NonNull TextView txtSearchDate,
      @NonNull TextView txtSearchFile, @NonNull TextView txtSearchLink,
      @NonNull TextView txtSearchMusic, @NonNull TextView txtSearchPhoto,
      @NonNull TextView txtSearchProgram, @NonNull TextView txtSearchTransaction,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtRecordCancel = edtRecordCancel;
    this.edtRecordClear = edtRecordClear;
    this.edtRecordSearch = edtRecordSearch;
    this.listSearchResult = listSearchResult;
    this.llayoutFirstTab = llayoutFirstTab;
    this.llayoutSecendTab = llayoutSecendTab;
    this.rlayoutFastTab = rlayoutFastTab;
    this.txtSearchDate = txtSearchDate;
    this.txtSearchFile = txtSearchFile;
    this.txtSearchLink = txtSearchLink;
    this.txtSearchMusic = txtSearchMusic;
    this.txtSearchPhoto = txtSearchPhoto;
    this.txtSearchProgram = txtSearchProgram;
    this.txtSearchTransaction = txtSearchTransaction;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordSearchTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attach=false, then adds the root to parent when requested. This way
   * the returned View is the inflated root that bind expects. A null parent is only allowed when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentRecordSearchTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_search_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordSearchTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // The fifteen lookups stop at the first null, with id holding that view's ID. For example, if
    // llayout_secend_tab is missing, the first five views are found, id is set to
    // llayout_secend_tab, and the remaining nine TextViews are never searched.
    missingId: {
      id = R.id.edt_record_cancel;
      // findViewById is generic and infers its type from this variable. A view that has this ID
      // but the wrong class throws ClassCastException here instead of reaching the missing-ID
      // path.
      TextView edtRecordCancel = rootView.findViewById(id);
      if (edtRecordCancel == null) {
        break missingId;
      }

      id = R.id.edt_record_clear;
      ImageView edtRecordClear = rootView.findViewById(id);
      if (edtRecordClear == null) {
        break missingId;
      }

      id = R.id.edt_record_search;
      EditText edtRecordSearch = rootView.findViewById(id);
      if (edtRecordSearch == null) {
        break missingId;
      }

      id = R.id.list_search_result;
      ListView listSearchResult = rootView.findViewById(id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.llayout_first_tab;
      LinearLayout llayoutFirstTab = rootView.findViewById(id);
      if (llayoutFirstTab == null) {
        break missingId;
      }

      id = R.id.llayout_secend_tab;
      LinearLayout llayoutSecendTab = rootView.findViewById(id);
      if (llayoutSecendTab == null) {
        break missingId;
      }

      id = R.id.rlayout_fast_tab;
      RelativeLayout rlayoutFastTab = rootView.findViewById(id);
      if (rlayoutFastTab == null) {
        break missingId;
      }

      id = R.id.txt_search_date;
      TextView txtSearchDate = rootView.findViewById(id);
      if (txtSearchDate == null) {
        break missingId;
      }

      id = R.id.txt_search_file;
      TextView txtSearchFile = rootView.findViewById(id);
      if (txtSearchFile == null) {
        break missingId;
      }

      id = R.id.txt_search_link;
      TextView txtSearchLink = rootView.findViewById(id);
      if (txtSearchLink == null) {
        break missingId;
      }

      id = R.id.txt_search_music;
      TextView txtSearchMusic = rootView.findViewById(id);
      if (txtSearchMusic == null) {
        break missingId;
      }

      id = R.id.txt_search_photo;
      TextView txtSearchPhoto = rootView.findViewById(id);
      if (txtSearchPhoto == null) {
        break missingId;
      }

      id = R.id.txt_search_program;
      TextView txtSearchProgram = rootView.findViewById(id);
      if (txtSearchProgram == null) {
        break missingId;
      }

      id = R.id.txt_search_transaction;
      TextView txtSearchTransaction = rootView.findViewById(id);
      if (txtSearchTransaction == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though each child was
      // found.
      return new FragmentRecordSearchTwopanesBinding((LinearLayout) rootView, edtRecordCancel,
          edtRecordClear, edtRecordSearch, listSearchResult, llayoutFirstTab, llayoutSecendTab,
          rlayoutFastTab, txtSearchDate, txtSearchFile, txtSearchLink, txtSearchMusic,
          txtSearchPhoto, txtSearchProgram, txtSearchTransaction, txtTitle);
    }
    // Converts the numeric ID into its resource name so the message is readable. This runs only
    // after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
