/*
 * Wraps the fragment_name_set_twopanes layout and exposes its root LinearLayout, an EditText, an
 * ImageView and two TextViews. inflate creates the view tree and passes its root to bind. bind
 * finds the four children by ID and builds the instance only when all of them exist, so every
 * public field is non-null once an object is returned.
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

/**
 * 功能：name设置
 */
public final class FragmentNameSetTwopanesBinding implements ViewBinding {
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

  private FragmentNameSetTwopanesBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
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
  public static FragmentNameSetTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached manually rather than by the inflater, so bind receives the layout root
   * and not parent. Passing a null parent with attachToParent true would fail at addView.
   */
  @NonNull
  public static FragmentNameSetTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_name_set_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameSetTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order edt_name, img_clear, txt_cancel, txt_done, and stop at the first
    // absent view. If img_clear is missing, edt_name is found, id becomes img_clear's ID, and the
    // exception names it.
    missingId: {
      id = R.id.edt_name;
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

      return new FragmentNameSetTwopanesBinding((LinearLayout) rootView, edtName, imgClear,
          txtCancel, txtDone);
    }
    // getResourceName gives the full package:type/entry form, so the message shows exactly which
    // ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
