/*
 * Binds a popup layout rooted in a RelativeLayout that holds two LinearLayouts and a cancel
 * TextView. Two inflate overloads create the tree and pass its root to bind. bind looks up three
 * ids, and rlayoutChatAudioRel is taken directly from the root rather than from a lookup. So
 * getRoot and that field return the same object, and only three views can cause the missing-view
 * error.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class PopVideoOrVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llayoutChatAudioTv;

  @NonNull
  public final LinearLayout llayoutChatVedioTv;

  /**
   * Same object as rootView, since bind fills it from the root itself.
   */
  @NonNull
  public final RelativeLayout rlayoutChatAudioRel;

  @NonNull
  public final TextView txtChatCancel;

  private PopVideoOrVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llayoutChatAudioTv, @NonNull LinearLayout llayoutChatVedioTv,
      @NonNull RelativeLayout rlayoutChatAudioRel, @NonNull TextView txtChatCancel) {
    this.rootView = rootView;
    this.llayoutChatAudioTv = llayoutChatAudioTv;
    this.llayoutChatVedioTv = llayoutChatVedioTv;
    this.rlayoutChatAudioRel = rlayoutChatAudioRel;
    this.txtChatCancel = txtChatCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoOrVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoOrVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.pop_video_or_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoOrVoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.llayout_chat_audio_tv;
      LinearLayout llayoutChatAudioTv = rootView.findViewById(id);
      if (llayoutChatAudioTv == null) {
        break missingId;
      }

      id = R.id.llayout_chat_vedio_tv;
      LinearLayout llayoutChatVedioTv = rootView.findViewById(id);
      if (llayoutChatVedioTv == null) {
        break missingId;
      }

      // No findViewById or null check runs for this view; the root stands in for it, and id is
      // left unchanged.
      RelativeLayout rlayoutChatAudioRel = (RelativeLayout) rootView;

      id = R.id.txt_chat_cancel;
      TextView txtChatCancel = rootView.findViewById(id);
      if (txtChatCancel == null) {
        break missingId;
      }

      // The root is cast twice, once for the root field and once above for rlayoutChatAudioRel; a
      // root of another type throws ClassCastException.
      return new PopVideoOrVoiceBinding((RelativeLayout) rootView, llayoutChatAudioTv,
          llayoutChatVedioTv, rlayoutChatAudioRel, txtChatCancel);
    }
    // Example: if txt_chat_cancel is missing, id is R.id.txt_chat_cancel, because the root step in
    // between never touched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
