/*
 * Gives typed access to the four views of the item_merge_txt layout: an avatar and three text
 * views. inflate creates the root, optionally adds it to a parent, and passes it to bind. bind
 * either returns a binding with every field non-null or throws, naming the first id it could not
 * find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemMergeTxtBinding implements ViewBinding {
  /**
   * The root of the bound tree, stored after the cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMAvatarImage imgUserAvatar;

  @NonNull
  public final TextView txtMsgContent;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ItemMergeTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull IMAvatarImage imgUserAvatar, @NonNull TextView txtMsgContent,
      @NonNull TextView txtMsgTime, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.txtMsgContent = txtMsgContent;
    this.txtMsgTime = txtMsgTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the layout root itself; the parent, when
    // given, only shapes its layout params until addView below.
    View root = inflater.inflate(R.layout.item_merge_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeTxtBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null result jumps past the return to the throw, with id naming the view that failed.
    missingId: {
      // The checking order sets which id is reported: with txt_msg_content and txt_user_name both
      // missing, the message names txt_msg_content.
      id = R.id.img_user_avatar;
      IMAvatarImage imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.txt_msg_content;
      TextView txtMsgContent = rootView.findViewById(id);
      if (txtMsgContent == null) {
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

      return new ItemMergeTxtBinding((RelativeLayout) rootView, imgUserAvatar, txtMsgContent,
          txtMsgTime, txtUserName);
    }
    // getResourceName maps the numeric id back to its name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
