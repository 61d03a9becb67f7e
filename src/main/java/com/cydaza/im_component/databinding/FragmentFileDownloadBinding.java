/*
 * Binds the fragment_file_download layout, whose root is a RelativeLayout, to fourteen typed view
 * fields. The inflate overloads inflate the layout and pass its root to bind, while bind can also
 * wrap a tree inflated elsewhere. bind looks each view up by id in a fixed order and fails fast
 * with the resource name of the first one that is absent, so a layout change that drops or renames
 * an id shows up at bind time and not later as a null field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentFileDownloadBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final LinearLayout llayoutDownloading;

  /**
   * The progress_downloading view must be a ProgressBar or a subclass of it for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar progressDownloading;

  /**
   * Typed ImageView, so the layout's txt_cancel view must be an ImageView or subclass, whatever
   * its name suggests.
   */
  @NonNull
  public final ImageView txtCancel;

  @NonNull
  public final TextView txtDownloadFile;

  @NonNull
  public final TextView txtDownloading;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtOpenFile;

  @NonNull
  public final TextView txtOpenWithOthers;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnknownTips;

  /**
   * Reached only from bind after every view has been found, so none of these arguments can be null
   * here.
   */
  private FragmentFileDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnMore, @NonNull ImageView imgBack, @NonNull ImageView imgFileType,
      @NonNull LinearLayout llayoutDownloading, @NonNull ProgressBar progressDownloading,
      @NonNull ImageView txtCancel, @NonNull TextView txtDownloadFile,
      @NonNull TextView txtDownloading, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize, @NonNull TextView txtOpenFile,
      @NonNull TextView txtOpenWithOthers, @NonNull TextView txtTitle,
      @NonNull TextView txtUnknownTips) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgBack = imgBack;
    this.imgFileType = imgFileType;
    this.llayoutDownloading = llayoutDownloading;
    this.progressDownloading = progressDownloading;
    this.txtCancel = txtCancel;
    this.txtDownloadFile = txtDownloadFile;
    this.txtDownloading = txtDownloading;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtOpenFile = txtOpenFile;
    this.txtOpenWithOthers = txtOpenWithOthers;
    this.txtTitle = txtTitle;
    this.txtUnknownTips = txtUnknownTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_file_download, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDownloadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this labeled block is possible only through break, because the last statement
    // inside it returns.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_file_type;
      ImageView imgFileType = rootView.findViewById(id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.llayout_downloading;
      LinearLayout llayoutDownloading = rootView.findViewById(id);
      if (llayoutDownloading == null) {
        break missingId;
      }

      id = R.id.progress_downloading;
      ProgressBar progressDownloading = rootView.findViewById(id);
      if (progressDownloading == null) {
        break missingId;
      }

      // The generic findViewById result is cast to ImageView at this assignment, so a TextView
      // under this id would throw ClassCastException.
      id = R.id.txt_cancel;
      ImageView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_download_file;
      TextView txtDownloadFile = rootView.findViewById(id);
      if (txtDownloadFile == null) {
        break missingId;
      }

      id = R.id.txt_downloading;
      TextView txtDownloading = rootView.findViewById(id);
      if (txtDownloading == null) {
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

      id = R.id.txt_open_file;
      TextView txtOpenFile = rootView.findViewById(id);
      if (txtOpenFile == null) {
        break missingId;
      }

      id = R.id.txt_open_with_others;
      TextView txtOpenWithOthers = rootView.findViewById(id);
      if (txtOpenWithOthers == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_unknown_tips;
      TextView txtUnknownTips = rootView.findViewById(id);
      if (txtUnknownTips == null) {
        break missingId;
      }

      // The unchecked cast requires rootView to be the layout's RelativeLayout root; a child view
      // passed to bind would fail here.
      return new FragmentFileDownloadBinding((RelativeLayout) rootView, btnMore, imgBack,
          imgFileType, llayoutDownloading, progressDownloading, txtCancel, txtDownloadFile,
          txtDownloading, txtFileName, txtFileSize, txtOpenFile, txtOpenWithOthers, txtTitle,
          txtUnknownTips);
    }
    // id still holds whichever lookup failed, e.g. R.id.txt_file_size if that were the first
    // missing view, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
