/*
 * Binds the ease_row_received_file layout. The inflate overloads create the tree and call bind.
 * bind finds eleven children by id: a BubbleLayout, an avatar, two check boxes, a progress bar and
 * several text views. It then casts the root to LinearLayout and passes everything to the private
 * constructor. Each field is final and set once, so a binding always reflects the tree it was made
 * from. The lookups run in a fixed order, and the first absent id aborts binding with a
 * NullPointerException that names it.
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

public final class EaseRowReceivedFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final CheckBox msgSendChoose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private EaseRowReceivedFileBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubble, @NonNull ImageView imgFileType,
      @NonNull IMAvatarImage ivUserhead, @NonNull CheckBox msgRecChoose,
      @NonNull CheckBox msgSendChoose, @NonNull ProgressBar progressBar,
      @NonNull TextView timestamp, @NonNull TextView tvUserid, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imgFileType = imgFileType;
    this.ivUserhead = ivUserhead;
    this.msgRecChoose = msgRecChoose;
    this.msgSendChoose = msgSendChoose;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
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
  public static EaseRowReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching here with addView keeps root at the
    // row's LinearLayout, which bind needs. A true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.ease_row_received_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bubble;
      // findViewById checks the root itself as well as its descendants, so a root carrying this id
      // would also be accepted.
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

      id = R.id.msg_rec_choose;
      CheckBox msgRecChoose = rootView.findViewById(id);
      if (msgRecChoose == null) {
        break missingId;
      }

      id = R.id.msg_send_choose;
      CheckBox msgSendChoose = rootView.findViewById(id);
      if (msgSendChoose == null) {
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

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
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

      // Reached only when all eleven lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout's root has another type.
      return new EaseRowReceivedFileBinding((LinearLayout) rootView, bubble, imgFileType,
          ivUserhead, msgRecChoose, msgSendChoose, progressBar, timestamp, tvUserid, txtFileName,
          txtFileSize, txtUserName);
    }
    // Example: if the first five lookups succeed and progress_bar is absent, id equals
    // R.id.progress_bar, and getResourceName gives its package:id/progress_bar form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
