/*
 * Binds the item_list_market_segment layout, an image and three text labels under a RelativeLayout
 * root. inflate builds the tree and hands the root to bind; bind finds each child by id, stopping
 * with a NullPointerException at the first one absent, and otherwise wraps all five views in a new
 * instance through the private constructor. The image is a plain ImageView rather than an
 * IMAvatarImage.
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

public final class ItemListMarketSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view carrying img_app_head is not an ImageView, the assignment in bind throws a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageView imgAppHead;

  @NonNull
  public final TextView txtAppContent;

  @NonNull
  public final TextView txtAppTitle;

  @NonNull
  public final TextView txtOrder;

  private ItemListMarketSegmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAppHead, @NonNull TextView txtAppContent,
      @NonNull TextView txtAppTitle, @NonNull TextView txtOrder) {
    this.rootView = rootView;
    this.imgAppHead = imgAppHead;
    this.txtAppContent = txtAppContent;
    this.txtAppTitle = txtAppTitle;
    this.txtOrder = txtOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMarketSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMarketSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_market_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMarketSegmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run img_app_head, txt_app_content, txt_app_title, txt_order; if both txt_app_title
    // and txt_order are absent, id stops at R.id.txt_app_title and only that one is named.
    missingId: {
      id = R.id.img_app_head;
      ImageView imgAppHead = rootView.findViewById(id);
      if (imgAppHead == null) {
        break missingId;
      }

      id = R.id.txt_app_content;
      TextView txtAppContent = rootView.findViewById(id);
      if (txtAppContent == null) {
        break missingId;
      }

      id = R.id.txt_app_title;
      TextView txtAppTitle = rootView.findViewById(id);
      if (txtAppTitle == null) {
        break missingId;
      }

      id = R.id.txt_order;
      TextView txtOrder = rootView.findViewById(id);
      if (txtOrder == null) {
        break missingId;
      }

      return new ItemListMarketSegmentBinding((RelativeLayout) rootView, imgAppHead, txtAppContent,
          txtAppTitle, txtOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
