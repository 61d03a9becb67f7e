/*
 * Binds the item_collect_img_vedio layout: a RelativeLayout root holding a CheckBox and two image
 * views. inflate creates the tree, attaches it to a parent only when asked, and calls bind. bind
 * looks up the three children in order, throwing with the first missing id. When none are missing,
 * it builds an instance whose fields are all non-null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemCollectImgVedioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CheckBox, so the chk_checkbox view in this layout must be a CheckBox or subclass.
     */
    @NonNull
    public final CheckBox chkCheckbox;
    /**
     * imgBig and imgStart share the ImageView type, but bind finds them by separate ids, img_big
     * and img_start.
     */
    @NonNull
    public final ImageView imgBig;
    @NonNull
    public final ImageView imgStart;

    private ItemCollectImgVedioBinding(@NonNull RelativeLayout rootView,
        @NonNull CheckBox chkCheckbox, @NonNull ImageView imgBig, @NonNull ImageView imgStart) {
      this.rootView = rootView;
      this.chkCheckbox = chkCheckbox;
      this.imgBig = imgBig;
      this.imgStart = imgStart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemCollectImgVedioBinding inflate(@NonNull LayoutInflater inflater) {
      // Convenience form that neither uses a parent nor attaches.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectImgVedioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so the returned view is this item's root and not the
      // parent.
      View root = inflater.inflate(R.layout.item_collect_img_vedio, parent, false);
      if (attachToParent) {
        // Requires parent to be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemCollectImgVedioBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // Order is chk_checkbox, img_big, then img_start. If img_big and img_start were both
      // missing, only img_big would be reported.
      missingId: {
        id = R.id.chk_checkbox;
        CheckBox chkCheckbox = (CheckBox) rootView.findViewById(id);
        if (chkCheckbox == null) {
          break missingId;
        }

        id = R.id.img_big;
        ImageView imgBig = (ImageView) rootView.findViewById(id);
        if (imgBig == null) {
          break missingId;
        }

        id = R.id.img_start;
        ImageView imgStart = (ImageView) rootView.findViewById(id);
        if (imgStart == null) {
          break missingId;
        }

        // The root must be a RelativeLayout for the cast, or ClassCastException is thrown instead
        // of the missing-view error.
        return new ItemCollectImgVedioBinding((RelativeLayout) rootView, chkCheckbox, imgBig,
            imgStart);
      }
      // The message includes the full resource name for id, making the absent view identifiable
      // from the exception alone.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
