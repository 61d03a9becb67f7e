/*
 * Binds the item_collect_message_list layout: a RelativeLayout root with two text views. inflate
 * builds the tree and calls bind, which finds txt_content and then txt_from. If either is absent,
 * bind throws naming it. Otherwise, it returns a binding whose fields and root are the found
 * views.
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

public final class ItemCollectMessageListBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view bind was given, not a copy.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up first in bind, so if both text views are missing, the error names txt_content.
     */
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtFrom;

    private ItemCollectMessageListBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView txtContent, @NonNull TextView txtFrom) {
      this.rootView = rootView;
      this.txtContent = txtContent;
      this.txtFrom = txtFrom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemCollectMessageListBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as calling the three-argument form with a null parent and no attaching.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false keeps the return value as the item root, which bind casts to
      // RelativeLayout.
      View root = inflater.inflate(R.layout.item_collect_message_list, parent, false);
      if (attachToParent) {
        // A null parent here would throw NullPointerException, so attachToParent true needs a real
        // parent.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemCollectMessageListBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // A null from findViewById breaks out of this block to the throw; the return inside is
      // reached only when both views exist.
      missingId: {
        id = R.id.txt_content;
        TextView txtContent = (TextView) rootView.findViewById(id);
        if (txtContent == null) {
          break missingId;
        }

        id = R.id.txt_from;
        TextView txtFrom = (TextView) rootView.findViewById(id);
        if (txtFrom == null) {
          break missingId;
        }

        // Also requires the root itself to be a RelativeLayout, or the cast fails.
        return new ItemCollectMessageListBinding((RelativeLayout) rootView, txtContent, txtFrom);
      }
      // Converts the failing id to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
