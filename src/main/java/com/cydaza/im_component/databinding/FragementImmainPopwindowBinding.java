/*
 * Binds the popup layout of a LinearLayout with two TextViews, add_friend and create_group.
 * inflate creates the view tree from the layout resource, and bind resolves both text views in
 * that order, throwing if either is absent. Callers therefore only ever receive a binding whose
 * fields are all set.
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

public final class FragementImmainPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFriend;

  @NonNull
  public final TextView createGroup;

  private FragementImmainPopwindowBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView addFriend, @NonNull TextView createGroup) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.createGroup = createGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementImmainPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementImmainPopwindowBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the root's layout_ attributes in the
    // resource are not applied, since no parent exists to turn them into layout params.
    View root = inflater.inflate(R.layout.fragement_immain_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementImmainPopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_friend;
      TextView addFriend = rootView.findViewById(id);
      if (addFriend == null) {
        break missingId;
      }

      // Reached only after add_friend was found, so a failure here always reports create_group.
      id = R.id.create_group;
      TextView createGroup = rootView.findViewById(id);
      if (createGroup == null) {
        break missingId;
      }

      return new FragementImmainPopwindowBinding((LinearLayout) rootView, addFriend, createGroup);
    }
    // getResourceName turns the int id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
