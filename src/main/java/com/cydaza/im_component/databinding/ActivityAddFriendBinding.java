/*
 * Gives typed access to the seven child views of the activity_add_friend layout, among them an
 * EditText, an EaseTitleBar and an IMAvatarImage, under a LinearLayout root. inflate produces the
 * layout and then calls bind. bind searches the root for each ID in turn and throws at the first
 * one it cannot find, so a binding exists only when all seven views are present.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchKey;

  @NonNull
  public final LinearLayout linUser;

  @NonNull
  public final TextView personalAccout;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtName;

  /**
   * findViewById returns a generic View type that is cast on assignment, so the layout must
   * declare this class or a subclass at user_avatar, or bind throws ClassCastException.
   */
  @NonNull
  public final IMAvatarImage userAvatar;

  /**
   * Private: bind is the only way to create an instance.
   */
  private ActivityAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchKey, @NonNull LinearLayout linUser,
      @NonNull TextView personalAccout, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtChannel, @NonNull TextView txtName,
      @NonNull IMAvatarImage userAvatar) {
    this.rootView = rootView;
    this.edtSearchKey = edtSearchKey;
    this.linUser = linUser;
    this.personalAccout = personalAccout;
    this.titleBar = titleBar;
    this.txtChannel = txtChannel;
    this.txtName = txtName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, nothing attached.
   */
  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; the parent only supplies layout parameters here, and attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched; after a break it names the one that failed.
    int id;
    missingId: {
      id = R.id.edt_search_key;
      EditText edtSearchKey = rootView.findViewById(id);
      if (edtSearchKey == null) {
        break missingId;
      }

      id = R.id.lin_user;
      LinearLayout linUser = rootView.findViewById(id);
      if (linUser == null) {
        break missingId;
      }

      id = R.id.personal_accout;
      TextView personalAccout = rootView.findViewById(id);
      if (personalAccout == null) {
        break missingId;
      }

      // Only rootView and its descendants are searched, so the title bar must sit inside the
      // inflated tree.
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_channel;
      TextView txtChannel = rootView.findViewById(id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      IMAvatarImage userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to LinearLayout, which it must be.
      return new ActivityAddFriendBinding((LinearLayout) rootView, edtSearchKey, linUser,
          personalAccout, titleBar, txtChannel, txtName, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
