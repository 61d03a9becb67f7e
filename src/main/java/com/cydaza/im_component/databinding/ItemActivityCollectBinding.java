/*
 * Binds the item_activity_collect layout, a LinearLayout root containing two ImageViews, three
 * RelativeLayout containers and three TextViews. Rows come from either inflate method or from an
 * existing view passed to bind, which resolves all eight children by id in a fixed order. If every
 * lookup succeeds, the binding holds them in final public fields. Otherwise bind throws with the
 * first missing id and no binding is created.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBig;

  @NonNull
  public final ImageView imgStart;

  /**
   * The three RelativeLayout fields are group views inside the row rather than leaf widgets. The
   * lookup requires each of these ids to be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rlayoutContent;

  @NonNull
  public final RelativeLayout rlayoutMessgeInfo;

  @NonNull
  public final RelativeLayout rlayoutVedio;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtTitle;

  private ItemActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBig,
      @NonNull ImageView imgStart, @NonNull RelativeLayout rlayoutContent,
      @NonNull RelativeLayout rlayoutMessgeInfo, @NonNull RelativeLayout rlayoutVedio,
      @NonNull TextView txtFrom, @NonNull TextView txtLength, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBig = imgBig;
    this.imgStart = imgStart;
    this.rlayoutContent = rlayoutContent;
    this.rlayoutMessgeInfo = rlayoutMessgeInfo;
    this.rlayoutVedio = rlayoutVedio;
    this.txtFrom = txtFrom;
    this.txtLength = txtLength;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Because the view is not attached during inflation, the
    // returned view is the row. addView attaches it afterwards when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCollectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_big;
      ImageView imgBig = rootView.findViewById(id);
      if (imgBig == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = rootView.findViewById(id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.rlayout_content;
      RelativeLayout rlayoutContent = rootView.findViewById(id);
      if (rlayoutContent == null) {
        break missingId;
      }

      id = R.id.rlayout_messge_info;
      RelativeLayout rlayoutMessgeInfo = rootView.findViewById(id);
      if (rlayoutMessgeInfo == null) {
        break missingId;
      }

      id = R.id.rlayout_vedio;
      RelativeLayout rlayoutVedio = rootView.findViewById(id);
      if (rlayoutVedio == null) {
        break missingId;
      }

      id = R.id.txt_from;
      TextView txtFrom = rootView.findViewById(id);
      if (txtFrom == null) {
        break missingId;
      }

      // Example: if only txt_length is absent, the six earlier lookups succeed, this seventh one
      // breaks out, and the message names txt_length.
      id = R.id.txt_length;
      TextView txtLength = rootView.findViewById(id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight children are non-null here, matching the @NonNull fields.
      return new ItemActivityCollectBinding((LinearLayout) rootView, imgBig, imgStart,
          rlayoutContent, rlayoutMessgeInfo, rlayoutVedio, txtFrom, txtLength, txtTitle);
    }
    // id still holds the value assigned just before the failing lookup, so nothing else needs to
    // record which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
