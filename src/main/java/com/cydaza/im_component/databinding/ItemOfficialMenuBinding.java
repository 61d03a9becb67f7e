/*
 * Gives typed access to the item_official_menu layout: a divider, an ImageView and a TextView
 * under a LinearLayout root. The inflate overloads inflate the root, optionally add it to a
 * parent, and pass it to bind. bind finds the three children by id and throws if any is missing,
 * naming the first id it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemOfficialMenuBinding implements ViewBinding {
  /**
   * Root view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the divider_line id passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView imgMenuMore;

  @NonNull
  public final TextView txtMenuText;

  /**
   * Private, so instances exist only after bind has verified the three children.
   */
  private ItemOfficialMenuBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView imgMenuMore, @NonNull TextView txtMenuText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imgMenuMore = imgMenuMore;
    this.txtMenuText = txtMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root rather than the parent; addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.item_official_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps out past the return to the throw, with id identifying the missing
    // view.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.img_menu_more;
      // Unlike divider_line, this lookup requires an ImageView, and a view of another type here
      // throws ClassCastException.
      ImageView imgMenuMore = rootView.findViewById(id);
      if (imgMenuMore == null) {
        break missingId;
      }

      id = R.id.txt_menu_text;
      TextView txtMenuText = rootView.findViewById(id);
      if (txtMenuText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new ItemOfficialMenuBinding((LinearLayout) rootView, dividerLine, imgMenuMore,
          txtMenuText);
    }
    // Looks up the resource name of the failed id so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
