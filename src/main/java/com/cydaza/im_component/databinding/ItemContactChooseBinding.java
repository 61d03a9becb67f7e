/*
 * Binds the item_contact_choose layout: a RelativeLayout root with an ImageView, a LinearLayout,
 * two text views for name and position, a ToggleButton and another text view. inflate builds the
 * tree, attaches it by hand if requested, and passes it to bind. bind checks the six children in a
 * fixed order and throws at the first one missing. When all six are present, bind builds the
 * binding, so each public field refers to a real view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemContactChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Cast to ImageView in bind, so the contact_avatar view must be an ImageView or subclass.
     */
    @NonNull
    public final ImageView contactAvatar;
    /**
     * Must be a LinearLayout in this layout for the cast in bind to succeed.
     */
    @NonNull
    public final LinearLayout contactLin;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final TextView contactPosition;
    /**
     * Typed as ToggleButton; a plain Button or CheckBox with this id would fail the cast in bind.
     */
    @NonNull
    public final ToggleButton contactSelect;
    /**
     * tv_word is the last id checked, so it is reported only when all earlier views are present.
     */
    @NonNull
    public final TextView tvWord;

    private ItemContactChooseBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView contactAvatar, @NonNull LinearLayout contactLin,
        @NonNull TextView contactName, @NonNull TextView contactPosition,
        @NonNull ToggleButton contactSelect, @NonNull TextView tvWord) {
      this.rootView = rootView;
      this.contactAvatar = contactAvatar;
      this.contactLin = contactLin;
      this.contactName = contactName;
      this.contactPosition = contactPosition;
      this.contactSelect = contactSelect;
      this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemContactChooseBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached with no parent, leaving layout params to the layout file alone.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Not attaching keeps the return value as this item's root, which bind must receive.
      View root = inflater.inflate(R.layout.item_contact_choose, parent, false);
      if (attachToParent) {
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemContactChooseBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // Six lookups, each ending the block on null. For example, if contact_position is missing,
      // the earlier three succeed, id becomes R.id.contact_position, and that name goes into the
      // exception.
      missingId: {
        id = R.id.contact_avatar;
        ImageView contactAvatar = (ImageView) rootView.findViewById(id);
        if (contactAvatar == null) {
          break missingId;
        }

        id = R.id.contact_lin;
        LinearLayout contactLin = (LinearLayout) rootView.findViewById(id);
        if (contactLin == null) {
          break missingId;
        }

        id = R.id.contact_name;
        TextView contactName = (TextView) rootView.findViewById(id);
        if (contactName == null) {
          break missingId;
        }

        id = R.id.contact_position;
        TextView contactPosition = (TextView) rootView.findViewById(id);
        if (contactPosition == null) {
          break missingId;
        }

        id = R.id.contact_select;
        ToggleButton contactSelect = (ToggleButton) rootView.findViewById(id);
        if (contactSelect == null) {
          break missingId;
        }

        id = R.id.tv_word;
        TextView tvWord = (TextView) rootView.findViewById(id);
        if (tvWord == null) {
          break missingId;
        }

        // The root cast requires a RelativeLayout. The six children are passed in the same order
        // the constructor declares them.
        return new ItemContactChooseBinding((RelativeLayout) rootView, contactAvatar, contactLin,
            contactName, contactPosition, contactSelect, tvWord);
      }
      // The exception names the first missing id in lookup order, not every absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
