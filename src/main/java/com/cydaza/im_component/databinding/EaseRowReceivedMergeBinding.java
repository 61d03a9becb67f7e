/*
 * Holds direct references to the views of the ease_row_received_merge layout, so callers reach
 * them without repeated lookups. An instance comes from inflate, which builds the layout and then
 * calls bind, or from bind on an existing view tree. bind looks up eight required views under the
 * root and passes them, with the root, to the private constructor, so every public field is set
 * once and is never null. If any view is absent, binding stops with an exception that names the
 * first missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class EaseRowReceivedMergeBinding implements ViewBinding {
  /**
   * Root of the bound row, kept private and reached only through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final IMAvatarImage ivUserhead;

  @NonNull
  public final CheckBox msgRecChoose;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView txtMergeContent;

  @NonNull
  public final TextView txtMergeTitle;

  @NonNull
  public final TextView txtUserName;

  private EaseRowReceivedMergeBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull IMAvatarImage ivUserhead, @NonNull CheckBox msgRecChoose,
      @NonNull TextView timestamp, @NonNull TextView tvUserid, @NonNull TextView txtMergeContent,
      @NonNull TextView txtMergeTitle, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.msgRecChoose = msgRecChoose;
    this.timestamp = timestamp;
    this.tvUserid = tvUserid;
    this.txtMergeContent = txtMergeContent;
    this.txtMergeTitle = txtMergeTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseRowReceivedMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseRowReceivedMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always gets the row's own root rather than the
    // parent. Attaching is done by the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ease_row_received_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseRowReceivedMergeBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched, so after a break it still holds the
    // ID that was not found.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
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

      id = R.id.txt_merge_content;
      TextView txtMergeContent = rootView.findViewById(id);
      if (txtMergeContent == null) {
        break missingId;
      }

      id = R.id.txt_merge_title;
      TextView txtMergeTitle = rootView.findViewById(id);
      if (txtMergeTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new EaseRowReceivedMergeBinding((LinearLayout) rootView, bubble, ivUserhead,
          msgRecChoose, timestamp, tvUserid, txtMergeContent, txtMergeTitle, txtUserName);
    }
    // This is reached only through a break. For example, if bubble is found but iv_userhead is
    // not, id is still R.id.iv_userhead and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
