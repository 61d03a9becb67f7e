/*
 * Binds the item_collect_file layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout and three text views. Both inflate overloads end in bind, which runs five
 * findViewById lookups in order. If any lookup returns null, bind throws naming that id; otherwise
 * it builds the binding with every view set. getRoot returns the same root that bind received.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemCollectFileBinding implements ViewBinding {
    /**
     * Set once in the constructor to the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBig;
    /**
     * Must be a RelativeLayout in this layout, or bind fails at its cast.
     */
    @NonNull
    public final RelativeLayout rlayoutContent;
    @NonNull
    public final TextView txtFrom;
    /**
     * A TextView; the name txtLenth matches the txt_lenth id looked up in bind.
     */
    @NonNull
    public final TextView txtLenth;
    @NonNull
    public final TextView txtTitle;

    private ItemCollectFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBig,
        @NonNull RelativeLayout rlayoutContent, @NonNull TextView txtFrom,
        @NonNull TextView txtLenth, @NonNull TextView txtTitle) {
      this.rootView = rootView;
      this.imgBig = imgBig;
      this.rlayoutContent = rlayoutContent;
      this.txtFrom = txtFrom;
      this.txtLenth = txtLenth;
      this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemCollectFileBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root's layout params come only from the layout itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so this returns the item root, which is what bind needs to cast and
      // search.
      View root = inflater.inflate(R.layout.item_collect_file, parent, false);
      if (attachToParent) {
        // Only safe with a non-null parent, because addView is called on it unconditionally in
        // this branch.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemCollectFileBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // findViewById searches rootView and its descendants. The first null result breaks here, so
      // later ids are never checked once one is missing.
      missingId: {
        id = R.id.img_big;
        ImageView imgBig = (ImageView) rootView.findViewById(id);
        if (imgBig == null) {
          break missingId;
        }

        id = R.id.rlayout_content;
        RelativeLayout rlayoutContent = (RelativeLayout) rootView.findViewById(id);
        if (rlayoutContent == null) {
          break missingId;
        }

        id = R.id.txt_from;
        TextView txtFrom = (TextView) rootView.findViewById(id);
        if (txtFrom == null) {
          break missingId;
        }

        id = R.id.txt_lenth;
        TextView txtLenth = (TextView) rootView.findViewById(id);
        if (txtLenth == null) {
          break missingId;
        }

        id = R.id.txt_title;
        TextView txtTitle = (TextView) rootView.findViewById(id);
        if (txtTitle == null) {
          break missingId;
        }

        // Reached only after all five lookups succeed. The root must also be a RelativeLayout for
        // this cast.
        return new ItemCollectFileBinding((RelativeLayout) rootView, imgBig, rlayoutContent,
            txtFrom, txtLenth, txtTitle);
      }
      // Builds the error text from the id that failed, such as R.id.txt_from if only that view
      // were absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
