/*
 * Binds the ease_row_receiced_retract layout, a LinearLayout root holding one TextView. bind finds
 * that view by id, and both inflate overloads call bind.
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

public final class EaseRowReceicedRetractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retractTv;

  private EaseRowReceicedRetractBinding(@NonNull LinearLayout rootView,
      @NonNull TextView retractTv) {
    this.rootView = rootView;
    this.retractTv = retractTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceicedRetractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceicedRetractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_row_receiced_retract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceicedRetractBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The lookup is checked directly, and
    // its id is formatted into the exception if the view is absent.
    int id = R.id.retract_tv;
    TextView retractTv = rootView.findViewById(id);
    if (retractTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout runs only after retractTv is found, so a missing view is reported
    // before a wrong root type would be.
    return new EaseRowReceicedRetractBinding((LinearLayout) rootView, retractTv);
  }
}
