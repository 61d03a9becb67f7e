/*
 * Inflates or wraps the pop_avatar_twopanes layout and exposes four text views under the same ids
 * that the PopAvatarBinding class uses, with a RelativeLayout root. Instances are created only
 * through inflate or bind. bind finds the views in order and throws on the first absent one, so a
 * returned instance has no null field.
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

public final class PopAvatarTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSaveImage;

  @NonNull
  public final TextView txtSelectAlbum;

  @NonNull
  public final TextView txtTakePhoto;

  /**
   * Private; bind is the only caller and supplies arguments already checked for null.
   */
  private PopAvatarTwopanesBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtSaveImage, @NonNull TextView txtSelectAlbum,
      @NonNull TextView txtTakePhoto) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtSaveImage = txtSaveImage;
    this.txtSelectAlbum = txtSelectAlbum;
    this.txtTakePhoto = txtTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAvatarTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and its layout parameters are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAvatarTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below by addView, not by the inflater; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pop_avatar_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAvatarTwopanesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Each step assigns id before searching, so a break carries the id of the view that could not
    // be found into the exception below.
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_save_image;
      TextView txtSaveImage = rootView.findViewById(id);
      if (txtSaveImage == null) {
        break missingId;
      }

      id = R.id.txt_select_album;
      TextView txtSelectAlbum = rootView.findViewById(id);
      if (txtSelectAlbum == null) {
        break missingId;
      }

      id = R.id.txt_take_photo;
      TextView txtTakePhoto = rootView.findViewById(id);
      if (txtTakePhoto == null) {
        break missingId;
      }

      return new PopAvatarTwopanesBinding((RelativeLayout) rootView, txtCancel, txtSaveImage,
          txtSelectAlbum, txtTakePhoto);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
