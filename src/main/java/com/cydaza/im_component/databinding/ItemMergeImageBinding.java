/*
 * Gives typed access to the views of the item_merge_image layout, either by inflating that layout
 * or by wrapping a root view that was already inflated. Both inflate overloads inflate the root
 * without attaching it, add it to the parent only when asked, and then pass it to bind. bind looks
 * up seven child views by id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. All references are final and set once, so an instance
 * always describes the one view tree it was bound to.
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
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemMergeImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so a root of another
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMsgPicture;

  @NonNull
  public final IMAvatarImage imgUserAvatar;

  @NonNull
  public final RelativeLayout rlayoutNotTxt;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so every instance comes from bind, which has already checked each of these views for
   * null.
   */
  private ItemMergeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMsgPicture,
      @NonNull IMAvatarImage imgUserAvatar, @NonNull RelativeLayout rlayoutNotTxt,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize, @NonNull TextView txtMsgTime,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgMsgPicture = imgMsgPicture;
    this.imgUserAvatar = imgUserAvatar;
    this.rlayoutNotTxt = rlayoutNotTxt;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtMsgTime = txtMsgTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ItemMergeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent instead
    // of the inflated view when it attaches itself; adding the view afterwards keeps root pointing
    // at the layout's own top view.
    View root = inflater.inflate(R.layout.item_merge_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, which skips the return and reaches the throw below
    // while id still holds the failed lookup.
    missingId: {
      // Lookups run in this fixed order, so if both img_msg_picture and txt_file_name are missing,
      // only img_msg_picture is named.
      id = R.id.img_msg_picture;
      ImageView imgMsgPicture = rootView.findViewById(id);
      if (imgMsgPicture == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      IMAvatarImage imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.rlayout_not_txt;
      RelativeLayout rlayoutNotTxt = rootView.findViewById(id);
      if (rlayoutNotTxt == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_msg_time;
      TextView txtMsgTime = rootView.findViewById(id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ItemMergeImageBinding((RelativeLayout) rootView, imgMsgPicture, imgUserAvatar,
          rlayoutNotTxt, txtFileName, txtFileSize, txtMsgTime, txtUserName);
    }
    // If txt_file_size was absent, id still equals R.id.txt_file_size here, and getResourceName
    // turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
