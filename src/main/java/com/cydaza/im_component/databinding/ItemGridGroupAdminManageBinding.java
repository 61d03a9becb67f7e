/*
 * Binds the item_grid_group_admin_manage layout: a RelativeLayout root with an IMAvatarImage and a
 * text view. inflate creates the tree, optionally adds it to a parent, and calls bind. bind looks
 * up the image first and then the name text. If either lookup fails, bind throws naming that id;
 * if both succeed, it returns the binding with both fields set.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemGridGroupAdminManageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Cast to the project's IMAvatarImage in bind, so the img_head_view view must be of that type
     * or a subclass.
     */
    @NonNull
    public final IMAvatarImage imgHeadView;
    /**
     * Looked up second, so it is reported only when img_head_view was found.
     */
    @NonNull
    public final TextView txtName;

    private ItemGridGroupAdminManageBinding(@NonNull RelativeLayout rootView,
        @NonNull IMAvatarImage imgHeadView, @NonNull TextView txtName) {
      this.rootView = rootView;
      this.imgHeadView = imgHeadView;
      this.txtName = txtName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemGridGroupAdminManageBinding inflate(@NonNull LayoutInflater inflater) {
      // Shorthand for inflating with no parent and no attaching.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridGroupAdminManageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflater returns this item's root rather than the parent.
      View root = inflater.inflate(R.layout.item_grid_group_admin_manage, parent, false);
      if (attachToParent) {
        // Calls addView on parent, so attachToParent true requires a non-null parent.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemGridGroupAdminManageBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // A missing view breaks to the throw, with id still set to the view's id. If img_head_view
      // is absent, txt_name is never looked up.
      missingId: {
        id = R.id.img_head_view;
        IMAvatarImage imgHeadView = (IMAvatarImage) rootView.findViewById(id);
        if (imgHeadView == null) {
          break missingId;
        }

        id = R.id.txt_name;
        TextView txtName = (TextView) rootView.findViewById(id);
        if (txtName == null) {
          break missingId;
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ItemGridGroupAdminManageBinding((RelativeLayout) rootView, imgHeadView, txtName);
      }
      // Resolves the failing id to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
