/*
 * Binds the application management two-panes layout: a LinearLayout root holding a back ImageView,
 * a ListView and a done TextView. inflate builds the tree from the layout resource, and bind looks
 * up img_back, list and txt_done in that order. A binding therefore exists only when all three are
 * present.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentApplicationManageAppTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView txtDone;

  private FragmentApplicationManageAppTwopanesBinding(@NonNull LinearLayout rootView,
                                                      @NonNull ImageView imgBack, @NonNull ListView list,
                                                      @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.list = list;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationManageAppTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationManageAppTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_application_manage_app_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationManageAppTwopanesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The view with id list must be a ListView or a subclass, since findViewById's result is
      // assigned to that type without a check.
      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      return new FragmentApplicationManageAppTwopanesBinding((LinearLayout) rootView, imgBack, list,
          txtDone);
    }
    // On a missing view, for example txt_done when the first two were found, getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
