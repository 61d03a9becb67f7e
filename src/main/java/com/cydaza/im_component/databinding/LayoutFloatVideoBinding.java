/*
 * Inflates or wraps the layout_float_video layout and keeps a reference to its single Chronometer,
 * which bind looks up by id. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming tv_call_duration if the root lacks it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class LayoutFloatVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer tvCallDuration;

  private LayoutFloatVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer tvCallDuration) {
    this.rootView = rootView;
    this.tvCallDuration = tvCallDuration;
  }

  /**
   * Returns the root LinearLayout supplied to bind, not the Chronometer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. When attachToParent is true the root is added explicitly,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatVideoBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_call_duration;
      Chronometer tvCallDuration = rootView.findViewById(id);
      if (tvCallDuration == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here.
      return new LayoutFloatVideoBinding((LinearLayout) rootView, tvCallDuration);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
