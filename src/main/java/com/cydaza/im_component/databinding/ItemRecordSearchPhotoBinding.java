/*
 * Holds the MyGridView and title TextView of the item_record_search_photo layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout, and bind resolves the two children by ID.
 * The fields are set once and are never null after construction.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyGridView;

public final class ItemRecordSearchPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gridPhotoItem;

  @NonNull
  public final TextView txtPhotoItemTitle;

  private ItemRecordSearchPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gridPhotoItem, @NonNull TextView txtPhotoItemTitle) {
    this.rootView = rootView;
    this.gridPhotoItem = gridPhotoItem;
    this.txtPhotoItemTitle = txtPhotoItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordSearchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSearchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The root is added to it afterwards
    // with addView when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_search_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordSearchPhotoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.grid_photo_item;
      // Because of the cast to MyGridView, the view with this ID in the layout must be that type
      // or a subclass, or ClassCastException is thrown.
      MyGridView gridPhotoItem = (MyGridView) rootView.findViewById(id);
      if (gridPhotoItem == null) {
        break missingId;
      }

      id = R.id.txt_photo_item_title;
      TextView txtPhotoItemTitle = (TextView) rootView.findViewById(id);
      if (txtPhotoItemTitle == null) {
        break missingId;
      }

      // Both lookups have succeeded to get here. The root cast requires a LinearLayout.
      return new ItemRecordSearchPhotoBinding((LinearLayout) rootView, gridPhotoItem,
          txtPhotoItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
