/*
 * Wraps the user-info layout so callers get its LinearLayout root plus eight typed child views
 * without repeating lookups. Both inflate overloads inflate R.layout.activity_userinfo and hand
 * the result to bind, and callers that already have the view tree can call bind directly. bind
 * looks up every child once and throws a NullPointerException naming the first absent ID.
 * Otherwise it builds an instance whose final fields never change afterwards.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic findViewById takes its type from this declaration, so an element of another class
   * under this ID fails the assignment in bind with a ClassCastException rather than yielding
   * null.
   */
  @NonNull
  public final IMAvatarImage imgUserAvatar;

  @NonNull
  public final LinearLayout llayoutGoSend;

  @NonNull
  public final LinearLayout llayoutGoVideo;

  @NonNull
  public final Switch switchBlacklist;

  @NonNull
  public final EaseTitleBar titleUserInfo;

  @NonNull
  public final TextView txtClickShowPhone;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserPosition;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull IMAvatarImage imgUserAvatar, @NonNull LinearLayout llayoutGoSend,
      @NonNull LinearLayout llayoutGoVideo, @NonNull Switch switchBlacklist,
      @NonNull EaseTitleBar titleUserInfo, @NonNull TextView txtClickShowPhone,
      @NonNull TextView txtUserName, @NonNull TextView txtUserPosition) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.llayoutGoSend = llayoutGoSend;
    this.llayoutGoVideo = llayoutGoVideo;
    this.switchBlacklist = switchBlacklist;
    this.titleUserInfo = titleUserInfo;
    this.txtClickShowPhone = txtClickShowPhone;
    this.txtUserName = txtUserName;
    this.txtUserPosition = txtUserPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the inflater can build layout params of the parent's kind, but
   * never attaches during inflation; the view is added afterwards only when attachToParent is
   * true, and then parent must not be null because addView is called on it directly.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves the
    // failing ID in it. Example: if the layout lacks llayout_go_video, the first two lookups
    // succeed, the third returns null, and the exception names that ID while the two found views
    // are dropped.
    missingId: {
      id = R.id.img_user_avatar;
      IMAvatarImage imgUserAvatar = rootView.findViewById(id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_go_send;
      LinearLayout llayoutGoSend = rootView.findViewById(id);
      if (llayoutGoSend == null) {
        break missingId;
      }

      id = R.id.llayout_go_video;
      LinearLayout llayoutGoVideo = rootView.findViewById(id);
      if (llayoutGoVideo == null) {
        break missingId;
      }

      id = R.id.switch_blacklist;
      Switch switchBlacklist = rootView.findViewById(id);
      if (switchBlacklist == null) {
        break missingId;
      }

      id = R.id.title_user_info;
      EaseTitleBar titleUserInfo = rootView.findViewById(id);
      if (titleUserInfo == null) {
        break missingId;
      }

      id = R.id.txt_click_show_phone;
      TextView txtClickShowPhone = rootView.findViewById(id);
      if (txtClickShowPhone == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_position;
      TextView txtUserPosition = rootView.findViewById(id);
      if (txtUserPosition == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast also requires the root
      // itself to be a LinearLayout.
      return new ActivityUserinfoBinding((LinearLayout) rootView, imgUserAvatar, llayoutGoSend,
          llayoutGoVideo, switchBlacklist, titleUserInfo, txtClickShowPhone, txtUserName,
          txtUserPosition);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; only
    // the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
