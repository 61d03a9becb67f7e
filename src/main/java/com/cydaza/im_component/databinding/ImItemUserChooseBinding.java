/*
 * Binds the im_item_user_choose layout, a LinearLayout row with a CheckBox, an IMAvatarImage and a
 * TextView. Callers inflate through either inflate method or pass an existing row to bind. bind
 * finds the three children by id in a fixed order and either returns a binding holding all of them
 * or throws, naming the first id not found. The fields are final, so one binding stays tied to the
 * views it was built from.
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

public final class ImItemUserChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final IMAvatarImage ivMemberAvatar;

  @NonNull
  public final TextView tvMemberName;

  private ImItemUserChooseBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull IMAvatarImage ivMemberAvatar, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemUserChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemUserChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent while returning the row itself. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.im_item_user_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemUserChooseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = rootView.findViewById(id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      IMAvatarImage ivMemberAvatar = rootView.findViewById(id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ImItemUserChooseBinding((LinearLayout) rootView, cbChoose, ivMemberAvatar,
          tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
