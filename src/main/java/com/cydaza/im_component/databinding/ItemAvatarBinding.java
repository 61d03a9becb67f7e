/*
 * Wraps the item_avatar layout, a LinearLayout root holding one image view. The inflate overloads
 * create the tree and hand it to bind. bind confirms the image view exists before it builds the
 * binding, so imgUserAvatar is always set on a returned instance.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemAvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUserAvatar;

    private ItemAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUserAvatar) {
      this.rootView = rootView;
      this.imgUserAvatar = imgUserAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
      // Shorthand for inflating with no parent and no attaching.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching makes the call return this item's root. Attaching is done
      // separately below, so bind always gets that root.
      View root = inflater.inflate(R.layout.item_avatar, parent, false);
      if (attachToParent) {
        // A null parent combined with attachToParent true throws NullPointerException here.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // There is only one lookup, so reaching the throw always means img_user_avatar was not found
      // under rootView, and the message names that id.
      missingId: {
        id = R.id.img_user_avatar;
        ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
        if (imgUserAvatar == null) {
          break missingId;
        }

        // rootView must be a LinearLayout for this cast to succeed.
        return new ItemAvatarBinding((LinearLayout) rootView, imgUserAvatar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
