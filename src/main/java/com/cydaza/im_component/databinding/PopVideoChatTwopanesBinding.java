/*
 * Binds a popup layout rooted in a RelativeLayout that holds three TextViews. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves each id once and returns an
 * instance holding all three, or throws naming the first missing id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class PopVideoChatTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatVideo;

  @NonNull
  public final TextView chatVideoCancel;

  @NonNull
  public final TextView chatVoice;

  private PopVideoChatTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatVideo, @NonNull TextView chatVideoCancel,
      @NonNull TextView chatVoice) {
    this.rootView = rootView;
    this.chatVideo = chatVideo;
    this.chatVideoCancel = chatVideoCancel;
    this.chatVoice = chatVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoChatTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoChatTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching happens separately, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_video_chat_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoChatTwopanesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The checks run video, cancel, voice; only the first missing id is ever reported.
      id = R.id.chat_video;
      TextView chatVideo = rootView.findViewById(id);
      if (chatVideo == null) {
        break missingId;
      }

      id = R.id.chat_video_cancel;
      TextView chatVideoCancel = rootView.findViewById(id);
      if (chatVideoCancel == null) {
        break missingId;
      }

      id = R.id.chat_voice;
      TextView chatVoice = rootView.findViewById(id);
      if (chatVoice == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new PopVideoChatTwopanesBinding((RelativeLayout) rootView, chatVideo,
          chatVideoCancel, chatVoice);
    }
    // Example: with chat_video and chat_video_cancel found but chat_voice missing, id holds
    // R.id.chat_voice and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
