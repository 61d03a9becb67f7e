/*
 * Binds the item_channel_activity layout: a RelativeLayout root containing a nested
 * RelativeLayout, an IMAvatarImage and three text views. inflate creates the tree, optionally adds
 * it to a parent, and passes it to bind. bind fetches the five children in a fixed order and stops
 * at the first one missing. The private constructor runs only when all five are found, so the
 * public fields are never null on a built binding.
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

public final class ItemChannelActivityBinding implements ViewBinding {
    /**
     * The root passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * In this layout content_lin must be a RelativeLayout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout contentLin;
    /**
     * Typed as the project's IMAvatarImage, so the view with group_avatar in this layout must be
     * that class or a subclass.
     */
    @NonNull
    public final IMAvatarImage groupAvatar;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtNumber;

    private ItemChannelActivityBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout contentLin, @NonNull IMAvatarImage groupAvatar,
        @NonNull TextView tvChannelName, @NonNull TextView txtName, @NonNull TextView txtNumber) {
      this.rootView = rootView;
      this.contentLin = contentLin;
      this.groupAvatar = groupAvatar;
      this.tvChannelName = tvChannelName;
      this.txtName = txtName;
      this.txtNumber = txtNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemChannelActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Not attaching during inflate keeps the returned view as the item root that bind expects.
      View root = inflater.inflate(R.layout.item_channel_activity, parent, false);
      if (attachToParent) {
        // Reached only when attachToParent is true, which requires a non-null parent.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemChannelActivityBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // Lookups run in the order below, and only the first missing id is reported. For example, if
      // both txt_name and txt_number are absent, id still holds R.id.txt_name when the block is
      // left.
      missingId: {
        id = R.id.content_lin;
        RelativeLayout contentLin = (RelativeLayout) rootView.findViewById(id);
        if (contentLin == null) {
          break missingId;
        }

        id = R.id.group_avatar;
        IMAvatarImage groupAvatar = (IMAvatarImage) rootView.findViewById(id);
        if (groupAvatar == null) {
          break missingId;
        }

        id = R.id.tv_channelName;
        TextView tvChannelName = (TextView) rootView.findViewById(id);
        if (tvChannelName == null) {
          break missingId;
        }

        id = R.id.txt_name;
        TextView txtName = (TextView) rootView.findViewById(id);
        if (txtName == null) {
          break missingId;
        }

        id = R.id.txt_number;
        TextView txtNumber = (TextView) rootView.findViewById(id);
        if (txtNumber == null) {
          break missingId;
        }

        // The root is cast to RelativeLayout, so bind fails with ClassCastException for any other
        // root type.
        return new ItemChannelActivityBinding((RelativeLayout) rootView, contentLin, groupAvatar,
            tvChannelName, txtName, txtNumber);
      }
      // getResourceName turns the numeric id left in id into its full resource name, so the
      // exception message shows which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
