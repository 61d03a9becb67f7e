/*
 * Gives typed access to the item_mine_address layout: an ImageView and two text views under a
 * RelativeLayout root. inflate creates the root, optionally adds it to a parent, and hands it to
 * bind. bind looks up the three children by id and throws, naming the first id it cannot find.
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

public final class ItemMineAddressBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so the three children always come from bind's non-null lookups.
   */
  private ItemMineAddressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgInfo,
      @NonNull TextView txtAddress, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the call returns this layout's root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_mine_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks here and skips the return; id then still holds the id that failed.
    missingId: {
      // Lookups stop at the first miss, in this order: img_info, then txt_address, then txt_name.
      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemMineAddressBinding((RelativeLayout) rootView, imgInfo, txtAddress, txtName);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
