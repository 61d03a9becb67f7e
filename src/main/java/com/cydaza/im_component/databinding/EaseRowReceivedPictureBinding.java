/*
 * Binds the ease_row_received_picture layout: nine required views and a LinearLayout root are held
 * in final fields for direct access. inflate builds the layout without letting the inflater attach
 * it, optionally adds it to the parent, and then calls bind. bind finds each view by ID in a fixed
 * order and builds the instance only after all of them are found, so the public fields are never
 * null. Unlike the text rows, bubble here is a plain RelativeLayout.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowReceivedPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a RelativeLayout, so the view with the bubble ID in this layout must be that
   * class or a subclass.
   */
  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView image;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * view has been found.
   */
  private EaseRowReceivedPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull ImageView image, @NonNull IMAvatarImage ivUserhead,
      @NonNull LinearLayout llLoading, @NonNull CheckBox msgRecChoose,
      @NonNull ProgressBar progressBar, @NonNull TextView timestamp, @NonNull TextView tvUserid,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.msgRecChoose = msgRecChoose;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach set to false. The returned row
    // is not in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, because the inflater would
    // return the parent instead of the row root when it attaches.
    View root = inflater.inflate(R.layout.ease_row_received_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedPictureBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is running. When a lookup returns null, the break skips to the code
    // after the block that reports that ID.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      IMAvatarImage ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.msg_rec_choose;
      CheckBox msgRecChoose = rootView.findViewById(id);
      if (msgRecChoose == null) {
        break missingId;
      }

      // As with every lookup, a view with this ID but of a different class fails with
      // ClassCastException instead of breaking out of the block.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as two TextViews, would compile but bind the wrong views.
      return new EaseRowReceivedPictureBinding((LinearLayout) rootView, bubble, image, ivUserhead,
          llLoading, msgRecChoose, progressBar, timestamp, tvUserid, txtUserName);
    }
    // For example, if image is found but iv_userhead is not, id still holds R.id.iv_userhead and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
