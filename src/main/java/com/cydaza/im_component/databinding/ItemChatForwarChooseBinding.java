/*
 * Binds the item_chat_forwar_choose layout: a RelativeLayout root with a CheckBox, a LinearLayout,
 * an ImageView and two text views. inflate builds the tree, attaches it by hand when asked, and
 * passes it to bind. bind resolves the five children in declaration order and throws on the first
 * absent one. A binding therefore exists only when every field refers to a real view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemChatForwarChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Exposed as a CheckBox; the view in the layout must be a CheckBox or subclass for bind to
     * succeed.
     */
    @NonNull
    public final CheckBox cbChoose;
    /**
     * content_lin is cast to LinearLayout here. Each layout's own view type decides which cast
     * succeeds.
     */
    @NonNull
    public final LinearLayout contentLin;
    /**
     * Cast to plain ImageView, so any ImageView subclass in the layout also satisfies bind.
     */
    @NonNull
    public final ImageView groupAvatar;
    @NonNull
    public final TextView tvWord;
    @NonNull
    public final TextView txtName;

    private ItemChatForwarChooseBinding(@NonNull RelativeLayout rootView,
        @NonNull CheckBox cbChoose, @NonNull LinearLayout contentLin,
        @NonNull ImageView groupAvatar, @NonNull TextView tvWord, @NonNull TextView txtName) {
      this.rootView = rootView;
      this.cbChoose = cbChoose;
      this.contentLin = contentLin;
      this.groupAvatar = groupAvatar;
      this.tvWord = tvWord;
      this.txtName = txtName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemChatForwarChooseBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to inflating with a null parent and attachToParent false.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatForwarChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false to the inflater keeps the item's own root as the return value; parent, if
      // given, supplies layout params only.
      View root = inflater.inflate(R.layout.item_chat_forwar_choose, parent, false);
      if (attachToParent) {
        // Throws NullPointerException if attachToParent is true and parent is null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemChatForwarChooseBinding bind(@NonNull View rootView) {
      // Each lookup sets id first, so a missing view can be named in the exception.
      int id;
      // Each break skips the return and lands on the throw. With cb_choose present but content_lin
      // missing, id holds R.id.content_lin at the throw.
      missingId: {
        id = R.id.cb_choose;
        CheckBox cbChoose = (CheckBox) rootView.findViewById(id);
        if (cbChoose == null) {
          break missingId;
        }

        id = R.id.content_lin;
        LinearLayout contentLin = (LinearLayout) rootView.findViewById(id);
        if (contentLin == null) {
          break missingId;
        }

        id = R.id.group_avatar;
        ImageView groupAvatar = (ImageView) rootView.findViewById(id);
        if (groupAvatar == null) {
          break missingId;
        }

        id = R.id.tv_word;
        TextView tvWord = (TextView) rootView.findViewById(id);
        if (tvWord == null) {
          break missingId;
        }

        id = R.id.txt_name;
        TextView txtName = (TextView) rootView.findViewById(id);
        if (txtName == null) {
          break missingId;
        }

        // The root cast requires a RelativeLayout; the children are already type-checked by their
        // own casts above.
        return new ItemChatForwarChooseBinding((RelativeLayout) rootView, cbChoose, contentLin,
            groupAvatar, tvWord, txtName);
      }
      // The message carries the resource name of whichever id was being looked up when the block
      // was left.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
