/*
 * Gives typed access to the four id'd views of the activity_name_set layout: an EditText, an
 * ImageView and two TextViews. inflate builds the layout and passes its root to bind, which finds
 * the four views in order and constructs the object only when none is missing.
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

public final class ActivityNameSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDone;

  /**
   * Only bind calls this, and only with views it has found non-null.
   */
  private ActivityNameSetBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView imgClear, @NonNull TextView txtCancel, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.imgClear = imgClear;
    this.txtCancel = txtCancel;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_name_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.edt_name;
      // findViewById searches rootView and its whole subtree; the result is taken as EditText, so
      // a view of another class under edt_name throws ClassCastException.
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      return new ActivityNameSetBinding((LinearLayout) rootView, edtName, imgClear, txtCancel,
          txtDone);
    }
    // A missing img_clear leaves id at R.id.img_clear, giving a message that ends in id/img_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
