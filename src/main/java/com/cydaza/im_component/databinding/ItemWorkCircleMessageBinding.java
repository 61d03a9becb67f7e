/*
 * Inflates or wraps the item_work_circle_message layout and exposes its five named child views,
 * including two LinearLayout containers, as final fields. Both inflate overloads funnel into bind,
 * which resolves the views against the given root. A returned binding has every field set;
 * otherwise bind throws, naming the first absent id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemWorkCircleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final LinearLayout llayoutCommentAbout;

  @NonNull
  public final LinearLayout llayoutCommentContent;

  @NonNull
  public final TextView txtCommentName;

  @NonNull
  public final TextView txtCommentTime;

  /**
   * Only bind calls this, after confirming each view reference is non-null.
   */
  private ItemWorkCircleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgComment, @NonNull LinearLayout llayoutCommentAbout,
      @NonNull LinearLayout llayoutCommentContent, @NonNull TextView txtCommentName,
      @NonNull TextView txtCommentTime) {
    this.rootView = rootView;
    this.imgComment = imgComment;
    this.llayoutCommentAbout = llayoutCommentAbout;
    this.llayoutCommentContent = llayoutCommentContent;
    this.txtCommentName = txtCommentName;
    this.txtCommentTime = txtCommentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkCircleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent there are no layout parameters from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCircleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. parent is used only to build the root's layout
    // parameters, and adding happens in the next step.
    View root = inflater.inflate(R.layout.item_work_circle_message, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkCircleMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Lookups run in field order and each sets id before searching, so after a break id is the
    // view that was not found, e.g. R.id.llayout_comment_content if only that container is
    // missing.
    missingId: {
      id = R.id.img_comment;
      ImageView imgComment = rootView.findViewById(id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.llayout_comment_about;
      LinearLayout llayoutCommentAbout = rootView.findViewById(id);
      if (llayoutCommentAbout == null) {
        break missingId;
      }

      id = R.id.llayout_comment_content;
      LinearLayout llayoutCommentContent = rootView.findViewById(id);
      if (llayoutCommentContent == null) {
        break missingId;
      }

      id = R.id.txt_comment_name;
      TextView txtCommentName = rootView.findViewById(id);
      if (txtCommentName == null) {
        break missingId;
      }

      id = R.id.txt_comment_time;
      TextView txtCommentTime = rootView.findViewById(id);
      if (txtCommentTime == null) {
        break missingId;
      }

      // The root of the layout must itself be a LinearLayout for this cast to succeed.
      return new ItemWorkCircleMessageBinding((LinearLayout) rootView, imgComment,
          llayoutCommentAbout, llayoutCommentContent, txtCommentName, txtCommentTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
