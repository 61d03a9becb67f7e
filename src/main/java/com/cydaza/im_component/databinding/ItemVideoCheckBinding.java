/*
 * Wraps the item_video_check layout, a LinearLayout root with an IMAvatarImage, a CheckBox and a
 * name TextView, in a holder whose fields reference those children. inflate builds the tree and
 * calls bind. bind finds each child by ID, stops at the first missing one, and calls the private
 * constructor only once all three are found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemVideoCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMAvatarImage groupAvatar;

  @NonNull
  public final CheckBox revokeContanctChoose;

  @NonNull
  public final TextView txtName;

  private ItemVideoCheckBinding(@NonNull LinearLayout rootView,
      @NonNull IMAvatarImage groupAvatar, @NonNull CheckBox revokeContanctChoose,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.revokeContanctChoose = revokeContanctChoose;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout params while
    // returning the layout root for bind. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCheckBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.group_avatar;
      // The cast requires the view with ID group_avatar to be an IMAvatarImage or a subclass, or
      // ClassCastException is thrown.
      IMAvatarImage groupAvatar = (IMAvatarImage) rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.revoke_contanct_choose;
      CheckBox revokeContanctChoose = (CheckBox) rootView.findViewById(id);
      if (revokeContanctChoose == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemVideoCheckBinding((LinearLayout) rootView, groupAvatar, revokeContanctChoose,
          txtName);
    }
    // Reached only through a break, with id holding the last ID tried. The NullPointerException
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
