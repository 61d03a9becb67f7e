/*
 * Inflates or wraps the listview_item layout, whose root is a SwipeLayout, and holds its delete
 * button, avatar image and name text. The root is exposed twice, through getRoot and as the swipe
 * field, so callers can drive the swipe without another lookup. Both inflate overloads end in
 * bind, which finds the other views by id or throws, naming the missing one.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.cydaza.im_component.R;

public final class ListviewItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtName;

  private ListviewItemBinding(@NonNull SwipeLayout rootView, @NonNull Button delete,
      @NonNull ImageView groupAvatar, @NonNull SwipeLayout swipe, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.delete = delete;
    this.groupAvatar = groupAvatar;
    this.swipe = swipe;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When given, parent only shapes the root's layout parameters, and a true
    // flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      // swipe is the root itself, so it needs no lookup or null check and id is left unchanged. A
      // root that is not a SwipeLayout throws ClassCastException here.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // swipe and the rootView argument are the same object, passed once as the root and once as
      // the field.
      return new ListviewItemBinding((SwipeLayout) rootView, delete, groupAvatar, swipe, txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
