/*
 * Binds the item_application_market layout, a LinearLayout row with a Button, an ImageView and two
 * TextViews. Callers inflate it through either inflate method or wrap an existing view with bind.
 * bind checks btn_item_go, img_item, txt_item_info and txt_item_name in that order. It returns a
 * binding with all four when they exist and throws with the first missing id otherwise.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemApplicationMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the layout must provide a Button or a subclass under btn_item_go, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnItemGo;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtItemInfo;

  @NonNull
  public final TextView txtItemName;

  private ItemApplicationMarketBinding(@NonNull LinearLayout rootView, @NonNull Button btnItemGo,
      @NonNull ImageView imgItem, @NonNull TextView txtItemInfo, @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.btnItemGo = btnItemGo;
    this.imgItem = imgItem;
    this.txtItemInfo = txtItemInfo;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so this returns the row rather than parent while still using
    // parent for layout params. addView then attaches it on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_application_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationMarketBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_item_go;
      Button btnItemGo = rootView.findViewById(id);
      if (btnItemGo == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.txt_item_info;
      TextView txtItemInfo = rootView.findViewById(id);
      if (txtItemInfo == null) {
        break missingId;
      }

      id = R.id.txt_item_name;
      TextView txtItemName = rootView.findViewById(id);
      if (txtItemName == null) {
        break missingId;
      }

      return new ItemApplicationMarketBinding((LinearLayout) rootView, btnItemGo, imgItem,
          txtItemInfo, txtItemName);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
