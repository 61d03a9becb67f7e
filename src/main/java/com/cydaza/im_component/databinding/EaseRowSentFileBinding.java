/*
 * Wraps an inflated sent-file chat row, rooted in a LinearLayout, so the file-type image, file
 * name and size, send status, progress bar, loading panel, selection checkbox, avatar, timestamp
 * and sender name can be reached through final fields. Inflation always funnels into bind. bind
 * looks up all eleven child views by id before the constructor runs, so a layout lacking any one
 * of them makes bind throw instead of returning a partly filled holder.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowSentFileBinding implements ViewBinding {
  /**
   * The row itself; getRoot returns this same view, and it is the view every field below was
   * searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final CheckBox msgSendChoose;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtUserName;

  private EaseRowSentFileBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull ImageView imgFileType, @NonNull IMAvatarImage ivUserhead,
      @NonNull LinearLayout llLoading, @NonNull CheckBox msgSendChoose,
      @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imgFileType = imgFileType;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.msgSendChoose = msgSendChoose;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowSentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the row is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowSentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching through it returns the parent
    // rather than the row, and bind must receive the row for its lookups and its LinearLayout cast
    // to hold.
    View root = inflater.inflate(R.layout.ease_row_sent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowSentFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bubble;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type at this assignment; a view with this id but an incompatible class throws
      // ClassCastException instead of taking the break.
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.img_file_type;
      ImageView imgFileType = rootView.findViewById(id);
      if (imgFileType == null) {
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

      id = R.id.msg_send_choose;
      CheckBox msgSendChoose = rootView.findViewById(id);
      if (msgSendChoose == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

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

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several share the types
      // TextView and ImageView, so swapping two of them would still compile but bind each field to
      // the wrong view.
      return new EaseRowSentFileBinding((LinearLayout) rootView, bubble, imgFileType, ivUserhead,
          llLoading, msgSendChoose, msgStatus, progressBar, timestamp, txtFileName, txtFileSize,
          txtUserName);
    }
    // Only the first absent id is reported. For example, if both ll_loading and timestamp were
    // missing, the message names ll_loading because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
