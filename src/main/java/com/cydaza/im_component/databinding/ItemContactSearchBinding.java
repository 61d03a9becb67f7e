/*
 * Binds the item_contact_search layout: a RelativeLayout root with an IMAvatarImage, two text
 * views and a divider view. Both inflate forms end in bind, which finds the four children in order
 * and throws naming the first one missing. Only when all four are found does it build the binding,
 * so the fields and getRoot always return live views from that tree.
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

public final class ItemContactSearchBinding implements ViewBinding {
    /**
     * Kept as passed to bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Must be the project's IMAvatarImage or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final IMAvatarImage imgContactSearchAvatar;
    @NonNull
    public final TextView tvContactSearchDesc;
    @NonNull
    public final TextView tvContactSearchName;
    /**
     * Typed as plain View, so any view type carrying the view_divider id satisfies bind.
     */
    @NonNull
    public final View viewDivider;

    private ItemContactSearchBinding(@NonNull RelativeLayout rootView,
        @NonNull IMAvatarImage imgContactSearchAvatar, @NonNull TextView tvContactSearchDesc,
        @NonNull TextView tvContactSearchName, @NonNull View viewDivider) {
      this.rootView = rootView;
      this.imgContactSearchAvatar = imgContactSearchAvatar;
      this.tvContactSearchDesc = tvContactSearchDesc;
      this.tvContactSearchName = tvContactSearchName;
      this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and no attaching.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach, so the item root comes back for bind to search and cast.
      View root = inflater.inflate(R.layout.item_contact_search, parent, false);
      if (attachToParent) {
        // Requires a non-null parent when attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemContactSearchBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // Lookup order is avatar, description, name, then divider. A layout missing both text views
      // would report only tv_contact_search_desc.
      missingId: {
        id = R.id.img_contact_search_avatar;
        IMAvatarImage imgContactSearchAvatar = (IMAvatarImage) rootView.findViewById(id);
        if (imgContactSearchAvatar == null) {
          break missingId;
        }

        id = R.id.tv_contact_search_desc;
        TextView tvContactSearchDesc = (TextView) rootView.findViewById(id);
        if (tvContactSearchDesc == null) {
          break missingId;
        }

        id = R.id.tv_contact_search_name;
        TextView tvContactSearchName = (TextView) rootView.findViewById(id);
        if (tvContactSearchName == null) {
          break missingId;
        }

        id = R.id.view_divider;
        // No cast is needed here because the field is a plain View, so only a missing id can fail
        // this step.
        View viewDivider = rootView.findViewById(id);
        if (viewDivider == null) {
          break missingId;
        }

        // Reached only with all four children found; the root must also be a RelativeLayout.
        return new ItemContactSearchBinding((RelativeLayout) rootView, imgContactSearchAvatar,
            tvContactSearchDesc, tvContactSearchName, viewDivider);
      }
      // The resource name of the failing id goes into the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
