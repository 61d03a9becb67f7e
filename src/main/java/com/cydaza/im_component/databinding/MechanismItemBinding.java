/*
 * Inflates or wraps the mechanism_item layout and keeps its one TextView for the mechanism name.
 * Both inflate overloads route through bind, which resolves that view under the root and throws a
 * NullPointerException naming txt_mechanism_name if it is absent.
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

public final class MechanismItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMechanismName;

  private MechanismItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMechanismName) {
    this.rootView = rootView;
    this.txtMechanismName = txtMechanismName;
  }

  /**
   * Returns the cast root from bind, the view that contains txtMechanismName.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MechanismItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanismItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mechanism_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanismItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_mechanism_name;
      TextView txtMechanismName = rootView.findViewById(id);
      if (txtMechanismName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MechanismItemBinding((LinearLayout) rootView, txtMechanismName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
