/*
 * Typed view binding for the activity_add_friend_info layout: a Button, an IMAvatarImage and two
 * TextViews under a LinearLayout root. inflate builds the layout and passes it to bind, which
 * looks up the four views by ID and throws at the first one that is absent.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityAddFriendInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addOutside;

  @NonNull
  public final IMAvatarImage avatar;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind, with all four views already checked for null.
   */
  private ActivityAddFriendInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button addOutside, @NonNull IMAvatarImage avatar, @NonNull TextView tvChannelName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.addOutside = addOutside;
    this.avatar = avatar;
    this.tvChannelName = tvChannelName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityAddFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and falls through to the exception; success returns from
    // inside the block.
    missingId: {
      id = R.id.add_outside;
      Button addOutside = rootView.findViewById(id);
      if (addOutside == null) {
        break missingId;
      }

      id = R.id.avatar;
      IMAvatarImage avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_channelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityAddFriendInfoBinding((LinearLayout) rootView, addOutside, avatar,
          tvChannelName, tvName);
    }
    // Uses the last assigned id, which belongs to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
