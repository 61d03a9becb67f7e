/*
 * Gives typed access to the avatar image and name text of the item_recent_official layout under a
 * LinearLayout root. Instances come only from bind, called directly or through inflate. bind
 * checks that both children exist before the private constructor stores them.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemRecentOfficialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtName;

  private ItemRecentOfficialBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params, so the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentOfficialBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // If img_avatar is absent, the block exits at once with id still holding it. txt_name is then
    // never looked up, and the exception names img_avatar.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = (ImageView) rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemRecentOfficialBinding((LinearLayout) rootView, imgAvatar, txtName);
    }
    // Runs only after a break. The string form of the ID makes the NullPointerException message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
