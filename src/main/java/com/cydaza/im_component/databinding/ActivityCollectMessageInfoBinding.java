/*
 * Binds the collected-message detail layout: a LinearLayout root with an EaseTitleBar, an
 * ImageView, a VideoView, the rlayout_messge_audio RelativeLayout, a second ImageView and three
 * text views for content, source and length. All eight children are required: bind finds them in
 * order and the private constructor runs only once each is non-null, so every field is usable
 * right after binding, whichever of them the screen later shows.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityCollectMessageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgMessageAudio;

  @NonNull
  public final RelativeLayout rlayoutMessgeAudio;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtMessageContent;

  /**
   * Typed as VideoView, so the layout must declare vedio_message as that class or a subclass; bind
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final VideoView vedioMessage;

  private ActivityCollectMessageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMessage, @NonNull ImageView imgMessageAudio,
      @NonNull RelativeLayout rlayoutMessgeAudio, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtFrom, @NonNull TextView txtLength,
      @NonNull TextView txtMessageContent, @NonNull VideoView vedioMessage) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgMessageAudio = imgMessageAudio;
    this.rlayoutMessgeAudio = rlayoutMessgeAudio;
    this.titleBar = titleBar;
    this.txtFrom = txtFrom;
    this.txtLength = txtLength;
    this.txtMessageContent = txtMessageContent;
    this.vedioMessage = vedioMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, using the parent only for layout params, and is added through
    // addView below only when attachToParent is true; bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_collect_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectMessageInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_message_audio;
      ImageView imgMessageAudio = rootView.findViewById(id);
      if (imgMessageAudio == null) {
        break missingId;
      }

      id = R.id.rlayout_messge_audio;
      RelativeLayout rlayoutMessgeAudio = rootView.findViewById(id);
      if (rlayoutMessgeAudio == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_from;
      TextView txtFrom = rootView.findViewById(id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_length;
      TextView txtLength = rootView.findViewById(id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txt_message_content;
      TextView txtMessageContent = rootView.findViewById(id);
      if (txtMessageContent == null) {
        break missingId;
      }

      // Checked last, so a layout that lacks both img_message and vedio_message fails on
      // img_message, the first id tried.
      id = R.id.vedio_message;
      VideoView vedioMessage = rootView.findViewById(id);
      if (vedioMessage == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; several share a type (two
      // ImageViews, three TextViews), so swapping two would compile yet bind the wrong view to a
      // field.
      return new ActivityCollectMessageInfoBinding((LinearLayout) rootView, imgMessage,
          imgMessageAudio, rlayoutMessgeAudio, titleBar, txtFrom, txtLength, txtMessageContent,
          vedioMessage);
    }
    // getResourceName gives the full package:id/name form, e.g. "pkg:id/txt_length", so the
    // message names the layout id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
