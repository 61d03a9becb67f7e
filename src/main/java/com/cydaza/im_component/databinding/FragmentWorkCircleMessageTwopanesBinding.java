/*
 * Gives typed access to the views of the fragment_work_circle_message_twopanes layout: a
 * LinearLayout root holding a back image, a message list, a content LinearLayout and a clean text
 * view. Both inflate overloads end in bind, which looks up each required child by id before
 * calling the private constructor. An instance therefore exists only when all four views were
 * found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentWorkCircleMessageTwopanesBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView listMessage;

  @NonNull
  public final LinearLayout llayoutMessageContentShow;

  @NonNull
  public final TextView txtMessageClean;

  private FragmentWorkCircleMessageTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ListView listMessage,
      @NonNull LinearLayout llayoutMessageContentShow, @NonNull TextView txtMessageClean) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.listMessage = listMessage;
    this.llayoutMessageContentShow = llayoutMessageContentShow;
    this.txtMessageClean = txtMessageClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must add it wherever it belongs.
   */
  @NonNull
  public static FragmentWorkCircleMessageTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkCircleMessageTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent only lets the root's layout params be
    // built for that container, and attaching happens just below with addView. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_work_circle_message_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkCircleMessageTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.list_message;
      ListView listMessage = rootView.findViewById(id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.llayout_message_content_show;
      LinearLayout llayoutMessageContentShow = rootView.findViewById(id);
      if (llayoutMessageContentShow == null) {
        break missingId;
      }

      id = R.id.txt_message_clean;
      TextView txtMessageClean = rootView.findViewById(id);
      if (txtMessageClean == null) {
        break missingId;
      }

      return new FragmentWorkCircleMessageTwopanesBinding((LinearLayout) rootView, imgBack,
          listMessage, llayoutMessageContentShow, txtMessageClean);
    }
    // Reached only through a break, so id holds the first view that was not found. For example, a
    // layout with img_back but no list_message reports the resource name of list_message, and the
    // ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
