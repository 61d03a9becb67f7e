/*
 * Inflates or wraps the item_work_circle layout and keeps direct references to its seven named
 * child views, so callers skip repeated lookups. Both inflate overloads end in bind, the one place
 * where views are found and checked. bind either returns a binding with every field set or throws,
 * so no field of a returned instance is null.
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
import com.cydaza.im_component.utils.weight.FriendsCircleImageLayout;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemWorkCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FriendsCircleImageLayout ilayoutPhotoViews;

  @NonNull
  public final ImageView imgCommentCircle;

  @NonNull
  public final IMAvatarImage imgHead;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so each instance comes from bind after every argument has passed its null check.
   */
  private ItemWorkCircleBinding(@NonNull LinearLayout rootView,
      @NonNull FriendsCircleImageLayout ilayoutPhotoViews, @NonNull ImageView imgCommentCircle,
      @NonNull IMAvatarImage imgHead, @NonNull TextView txtContent, @NonNull TextView txtDelete,
      @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ilayoutPhotoViews = ilayoutPhotoViews;
    this.imgCommentCircle = imgCommentCircle;
    this.imgHead = imgHead;
    this.txtContent = txtContent;
    this.txtDelete = txtDelete;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static ItemWorkCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Passing parent only lets the root's layout
    // parameters be built for that container, and the add happens below.
    View root = inflater.inflate(R.layout.item_work_circle, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if img_comment_circle is absent, its lookup returns null and id still holds
   * R.id.img_comment_circle when the block is left, so the exception names that resource.
   */
  @NonNull
  public static ItemWorkCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ilayout_photo_views;
      FriendsCircleImageLayout ilayoutPhotoViews = rootView.findViewById(id);
      if (ilayoutPhotoViews == null) {
        break missingId;
      }

      id = R.id.img_comment_circle;
      ImageView imgCommentCircle = rootView.findViewById(id);
      if (imgCommentCircle == null) {
        break missingId;
      }

      id = R.id.img_head;
      IMAvatarImage imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemWorkCircleBinding((LinearLayout) rootView, ilayoutPhotoViews,
          imgCommentCircle, imgHead, txtContent, txtDelete, txtName, txtTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
