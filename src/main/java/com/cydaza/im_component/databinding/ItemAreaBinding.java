/*
 * Holds typed references to the two text views of the item_area layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and calls the private constructor only after every lookup succeeds, so a returned
 * binding never has a null field. Callers reach the whole tree through getRoot.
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

public final class ItemAreaBinding implements ViewBinding {
    /**
     * The exact view that bind received, kept so getRoot hands back the top of the inflated tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtArea;
    @NonNull
    public final TextView txtSelect;

    private ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView txtArea,
        @NonNull TextView txtSelect) {
      this.rootView = rootView;
      this.txtArea = txtArea;
      this.txtSelect = txtSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is
      // attached nowhere.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflater returns the item's own root rather than the parent.
      // When parent is given, it still supplies layout params.
      View root = inflater.inflate(R.layout.item_area, parent, false);
      if (attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemAreaBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // A failed lookup breaks out of this block to the throw below. The return inside is the only
      // exit that yields a binding.
      missingId: {
        id = R.id.txt_area;
        TextView txtArea = (TextView) rootView.findViewById(id);
        if (txtArea == null) {
          break missingId;
        }

        id = R.id.txt_select;
        TextView txtSelect = (TextView) rootView.findViewById(id);
        if (txtSelect == null) {
          break missingId;
        }

        // The cast requires the passed view to be a LinearLayout; any other root type fails with
        // ClassCastException.
        return new ItemAreaBinding((LinearLayout) rootView, txtArea, txtSelect);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
