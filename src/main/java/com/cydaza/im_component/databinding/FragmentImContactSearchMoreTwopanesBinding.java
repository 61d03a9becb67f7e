/*
 * Connects code to the fragment_im_contact_search_more_twopanes layout, whose LinearLayout root
 * holds an EditText, an ImageView, a ListView and two TextViews. inflate creates the views and
 * bind gathers them by checking the five ids in turn. bind either builds the binding or throws a
 * NullPointerException naming the first id absent from the tree.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentImContactSearchMoreTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchMore;

  @NonNull
  public final ImageView imgSearchMoreClean;

  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final TextView txtSearchCancel;

  @NonNull
  public final TextView txtSearchMoreName;

  /**
   * Private; bind is the only caller and passes it five views already checked for null.
   */
  private FragmentImContactSearchMoreTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchMore, @NonNull ImageView imgSearchMoreClean,
      @NonNull ListView listSearchResult, @NonNull TextView txtSearchCancel,
      @NonNull TextView txtSearchMoreName) {
    this.rootView = rootView;
    this.edtSearchMore = edtSearchMore;
    this.imgSearchMoreClean = imgSearchMoreClean;
    this.listSearchResult = listSearchResult;
    this.txtSearchCancel = txtSearchCancel;
    this.txtSearchMoreName = txtSearchMoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImContactSearchMoreTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImContactSearchMoreTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind then
    // casts. Attaching, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_im_contact_search_more_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImContactSearchMoreTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, a layout missing only img_search_more_clean passes this first check and fails
      // at the next, so the message names img_search_more_clean.
      id = R.id.edt_search_more;
      EditText edtSearchMore = rootView.findViewById(id);
      if (edtSearchMore == null) {
        break missingId;
      }

      id = R.id.img_search_more_clean;
      ImageView imgSearchMoreClean = rootView.findViewById(id);
      if (imgSearchMoreClean == null) {
        break missingId;
      }

      id = R.id.list_search_result;
      ListView listSearchResult = rootView.findViewById(id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.txt_search_cancel;
      TextView txtSearchCancel = rootView.findViewById(id);
      if (txtSearchCancel == null) {
        break missingId;
      }

      id = R.id.txt_search_more_name;
      TextView txtSearchMoreName = rootView.findViewById(id);
      if (txtSearchMoreName == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentImContactSearchMoreTwopanesBinding((LinearLayout) rootView, edtSearchMore,
          imgSearchMoreClean, listSearchResult, txtSearchCancel, txtSearchMoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
