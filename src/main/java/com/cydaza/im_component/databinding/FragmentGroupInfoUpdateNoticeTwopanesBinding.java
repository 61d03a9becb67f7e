/*
 * Connects code to the fragment_group_info_update_notice_twopanes layout, a LinearLayout root with
 * an EditText, two ImageViews and four TextViews. inflate turns the layout resource into views and
 * passes the root to bind. bind collects the seven children by id and returns them together, or
 * throws naming the first one it could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentGroupInfoUpdateNoticeTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtUpdateNoticeContent;

  @NonNull
  public final ImageView imgUpdateNoticeAvatar;

  @NonNull
  public final ImageView imgUpdateNoticeBack;

  @NonNull
  public final TextView txtUpdateNoticeDone;

  @NonNull
  public final TextView txtUpdateNoticeEdit;

  @NonNull
  public final TextView txtUpdateNoticeName;

  @NonNull
  public final TextView txtUpdateNoticeTime;

  /**
   * Private and reached only from bind, so no field of a binding can be null.
   */
  private FragmentGroupInfoUpdateNoticeTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtUpdateNoticeContent, @NonNull ImageView imgUpdateNoticeAvatar,
      @NonNull ImageView imgUpdateNoticeBack, @NonNull TextView txtUpdateNoticeDone,
      @NonNull TextView txtUpdateNoticeEdit, @NonNull TextView txtUpdateNoticeName,
      @NonNull TextView txtUpdateNoticeTime) {
    this.rootView = rootView;
    this.edtUpdateNoticeContent = edtUpdateNoticeContent;
    this.imgUpdateNoticeAvatar = imgUpdateNoticeAvatar;
    this.imgUpdateNoticeBack = imgUpdateNoticeBack;
    this.txtUpdateNoticeDone = txtUpdateNoticeDone;
    this.txtUpdateNoticeEdit = txtUpdateNoticeEdit;
    this.txtUpdateNoticeName = txtUpdateNoticeName;
    this.txtUpdateNoticeTime = txtUpdateNoticeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupInfoUpdateNoticeTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container yet; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInfoUpdateNoticeTwopanesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_group_info_update_notice_twopanes, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInfoUpdateNoticeTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The EditText is checked first. If it and any later view are both missing, only
      // edt_update_notice_content is reported, so fixing one id may reveal the next.
      id = R.id.edt_update_notice_content;
      EditText edtUpdateNoticeContent = rootView.findViewById(id);
      if (edtUpdateNoticeContent == null) {
        break missingId;
      }

      // Both ImageViews are required, and each id is tested on its own, so one present image does
      // not cover for the other.
      id = R.id.img_update_notice_avatar;
      ImageView imgUpdateNoticeAvatar = rootView.findViewById(id);
      if (imgUpdateNoticeAvatar == null) {
        break missingId;
      }

      id = R.id.img_update_notice_back;
      ImageView imgUpdateNoticeBack = rootView.findViewById(id);
      if (imgUpdateNoticeBack == null) {
        break missingId;
      }

      id = R.id.txt_update_notice_done;
      TextView txtUpdateNoticeDone = rootView.findViewById(id);
      if (txtUpdateNoticeDone == null) {
        break missingId;
      }

      id = R.id.txt_update_notice_edit;
      TextView txtUpdateNoticeEdit = rootView.findViewById(id);
      if (txtUpdateNoticeEdit == null) {
        break missingId;
      }

      id = R.id.txt_update_notice_name;
      TextView txtUpdateNoticeName = rootView.findViewById(id);
      if (txtUpdateNoticeName == null) {
        break missingId;
      }

      id = R.id.txt_update_notice_time;
      TextView txtUpdateNoticeTime = rootView.findViewById(id);
      if (txtUpdateNoticeTime == null) {
        break missingId;
      }

      // The constructor runs only once all seven views are found. The root cast expects the
      // layout's top element to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentGroupInfoUpdateNoticeTwopanesBinding((LinearLayout) rootView,
          edtUpdateNoticeContent, imgUpdateNoticeAvatar, imgUpdateNoticeBack, txtUpdateNoticeDone,
          txtUpdateNoticeEdit, txtUpdateNoticeName, txtUpdateNoticeTime);
    }
    // Builds the message from the id's full resource name, so the failure points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
