/*
 * Binds the activity_im_contact_search_more layout, whose root is a LinearLayout, to five typed
 * view fields. The inflate overloads inflate the layout and pass its root to bind. bind checks
 * each required id in a fixed order and creates the binding only when all five exist; the first
 * missing one is reported by name through a NullPointerException.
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

public final class ActivityImContactSearchMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchMore;

  @NonNull
  public final ImageView imgSearchMoreClean;

  /**
   * A ListView found by id under the root. bind only stores it, so no adapter is attached here.
   */
  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final TextView txtSearchCancel;

  @NonNull
  public final TextView txtSearchMoreName;

  private ActivityImContactSearchMoreBinding(@NonNull LinearLayout rootView,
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
  public static ActivityImContactSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImContactSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. Passing false keeps the return value as the layout
    // root for bind, and a true attachToParent then calls addView on parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.activity_im_contact_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImContactSearchMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id set to that lookup. For example, if edt_search_more and
    // img_search_more_clean are found but list_search_result is not, the message names
    // list_search_result.
    missingId: {
      id = R.id.edt_search_more;
      EditText edtSearchMore = (EditText) rootView.findViewById(id);
      if (edtSearchMore == null) {
        break missingId;
      }

      id = R.id.img_search_more_clean;
      ImageView imgSearchMoreClean = (ImageView) rootView.findViewById(id);
      if (imgSearchMoreClean == null) {
        break missingId;
      }

      id = R.id.list_search_result;
      // Casting to ListView means a different widget under this id throws ClassCastException
      // instead of the missing-view error.
      ListView listSearchResult = (ListView) rootView.findViewById(id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.txt_search_cancel;
      TextView txtSearchCancel = (TextView) rootView.findViewById(id);
      if (txtSearchCancel == null) {
        break missingId;
      }

      id = R.id.txt_search_more_name;
      TextView txtSearchMoreName = (TextView) rootView.findViewById(id);
      if (txtSearchMoreName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; rootView must be the LinearLayout
      // root for the cast to succeed.
      return new ActivityImContactSearchMoreBinding((LinearLayout) rootView, edtSearchMore,
          imgSearchMoreClean, listSearchResult, txtSearchCancel, txtSearchMoreName);
    }
    // Turns the leftover id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
