/*
 * Binds the title bar layout. Its RelativeLayout root holds left and right image/layout pairs, a
 * title, a subtitle, and left and right text labels. inflate builds the tree and delegates to
 * bind. bind resolves the children in a fixed order and passes them, along with the root, to the
 * private constructor. The public root field and getRoot() return the same object, because bind
 * casts the given root view itself rather than looking it up by id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class EaseWidgetTitleBarBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public root field, since both come from the same
   * cast of the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * Not looked up by id; bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTitleLeft;

  @NonNull
  public final TextView txtTitleRight;

  private EaseWidgetTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftImage, @NonNull RelativeLayout leftLayout,
      @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout,
      @NonNull RelativeLayout root, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView txtTitleLeft, @NonNull TextView txtTitleRight) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.rightImage = rightImage;
    this.rightLayout = rightLayout;
    this.root = root;
    this.subTitle = subTitle;
    this.title = title;
    this.txtTitleLeft = txtTitleLeft;
    this.txtTitleRight = txtTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the layout params; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ease_widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetTitleBarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run left image, left layout, right image, right layout, subtitle, title, left text,
    // right text. The first null breaks out and is the one reported.
    missingId: {
      id = R.id.left_image;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // Needs no lookup or null check, because it is the root passed in. It does not change id, so
      // a missing subTitle after this line still reports subTitle.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.subTitle;
      // The resource name subTitle is used as written; the id constant must match it exactly,
      // including the capital T.
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_title_left;
      TextView txtTitleLeft = rootView.findViewById(id);
      if (txtTitleLeft == null) {
        break missingId;
      }

      id = R.id.txt_title_right;
      TextView txtTitleRight = rootView.findViewById(id);
      if (txtTitleRight == null) {
        break missingId;
      }

      // The root view is passed twice: once as the private root behind getRoot, and once as the
      // public root field.
      return new EaseWidgetTitleBarBinding((RelativeLayout) rootView, leftImage, leftLayout,
          rightImage, rightLayout, root, subTitle, title, txtTitleLeft, txtTitleRight);
    }
    // Resolves the id from the failing lookup to its resource name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
