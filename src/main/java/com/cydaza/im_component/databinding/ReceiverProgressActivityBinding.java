/*
 * Binds a layout rooted in a RelativeLayout that holds two LiveView instances, kept as
 * liveBigVedio and liveSmallVedio. The inflate overloads create the tree and pass its root to
 * bind. bind resolves both ids once, or throws naming the first missing one.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;

public final class ReceiverProgressActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveView liveBigVedio;

  @NonNull
  public final LiveView liveSmallVedio;

  private ReceiverProgressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveView liveBigVedio, @NonNull LiveView liveSmallVedio) {
    this.rootView = rootView;
    this.liveBigVedio = liveBigVedio;
    this.liveSmallVedio = liveSmallVedio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverProgressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; a true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.receiver_progress_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverProgressActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // live_big_vedio is checked first, so when both views are absent only it is reported.
      id = R.id.live_big_vedio;
      LiveView liveBigVedio = rootView.findViewById(id);
      if (liveBigVedio == null) {
        break missingId;
      }

      id = R.id.live_small_vedio;
      LiveView liveSmallVedio = rootView.findViewById(id);
      if (liveSmallVedio == null) {
        break missingId;
      }

      // Casting the root means a root that is not a RelativeLayout throws ClassCastException.
      return new ReceiverProgressActivityBinding((RelativeLayout) rootView, liveBigVedio,
          liveSmallVedio);
    }
    // Example: if live_small_vedio is missing, id holds R.id.live_small_vedio and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
