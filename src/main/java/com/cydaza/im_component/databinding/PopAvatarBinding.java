/*
 * Inflates or wraps the pop_avatar layout, a RelativeLayout holding four text views for
 * cancelling, saving an image, picking from the album and taking a photo. Every instance passes
 * through bind, which looks up the four views in order under the root. bind either returns a
 * binding with every field non-null or throws, naming the first missing id.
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

public final class PopAvatarBinding implements ViewBinding {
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

  private PopAvatarBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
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
  public static PopAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent is handled by addView below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAvatarBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if only txt_select_album is missing, the two earlier lookups succeed, id becomes
    // R.id.txt_select_album, its lookup returns null and the block is left with that id.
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

      // The root has to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new PopAvatarBinding((RelativeLayout) rootView, txtCancel, txtSaveImage, txtSelectAlbum,
          txtTakePhoto);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
