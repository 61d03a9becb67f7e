/*
 * Binds a layout of twelve views under a root typed only as View: seven TextViews, two ImageViews,
 * two RelativeLayouts and a Chronometer. Unlike the single-root bindings, inflate puts the layout
 * straight into a required parent and binds that parent. The root held here is therefore the
 * caller's container, not a view the layout created. bind can also be called on any view whose
 * subtree holds all twelve ids, and it never casts the root, so the container may be of any type.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

import java.util.Objects;

public final class ProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was passed in, not a class fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView changeVoiceTv;

  @NonNull
  public final ImageView changeWindowImgActivity;

  @NonNull
  public final TextView chatCameraTv;

  @NonNull
  public final TextView chatHandupTv;

  @NonNull
  public final TextView handsFreeTv;

  @NonNull
  public final TextView muteTv;

  @NonNull
  public final RelativeLayout progressAcceptRel;

  @NonNull
  public final ImageView progressInfoHeadImg;

  @NonNull
  public final TextView progressInfoMessgeTv;

  @NonNull
  public final TextView progressInfoNameTv;

  @NonNull
  public final RelativeLayout progressInfoRel;

  @NonNull
  public final Chronometer timer;

  private ProgressLayoutBinding(@NonNull View rootView, @NonNull TextView changeVoiceTv,
      @NonNull ImageView changeWindowImgActivity, @NonNull TextView chatCameraTv,
      @NonNull TextView chatHandupTv, @NonNull TextView handsFreeTv, @NonNull TextView muteTv,
      @NonNull RelativeLayout progressAcceptRel, @NonNull ImageView progressInfoHeadImg,
      @NonNull TextView progressInfoMessgeTv, @NonNull TextView progressInfoNameTv,
      @NonNull RelativeLayout progressInfoRel, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.changeVoiceTv = changeVoiceTv;
    this.changeWindowImgActivity = changeWindowImgActivity;
    this.chatCameraTv = chatCameraTv;
    this.chatHandupTv = chatHandupTv;
    this.handsFreeTv = handsFreeTv;
    this.muteTv = muteTv;
    this.progressAcceptRel = progressAcceptRel;
    this.progressInfoHeadImg = progressInfoHeadImg;
    this.progressInfoMessgeTv = progressInfoMessgeTv;
    this.progressInfoNameTv = progressInfoNameTv;
    this.progressInfoRel = progressInfoRel;
    this.timer = timer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind.
    return rootView;
  }

  /**
   * There is no parentless overload: the layout's views must be placed into an existing container.
   */
  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime; the
    // NullPointerException it throws carries the message parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent; its return value is not kept,
    // because binding works on parent directly.
    inflater.inflate(R.layout.progress_layout, parent);
    // Lookups cover parent's whole subtree, not just the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The twelve ids are checked in this order, and the first absent one stops the search.
      id = R.id.change_voice_tv;
      TextView changeVoiceTv = rootView.findViewById(id);
      if (changeVoiceTv == null) {
        break missingId;
      }

      id = R.id.change_window_img_activity;
      ImageView changeWindowImgActivity = rootView.findViewById(id);
      if (changeWindowImgActivity == null) {
        break missingId;
      }

      id = R.id.chat_camera_tv;
      TextView chatCameraTv = rootView.findViewById(id);
      if (chatCameraTv == null) {
        break missingId;
      }

      id = R.id.chat_handup_tv;
      TextView chatHandupTv = rootView.findViewById(id);
      if (chatHandupTv == null) {
        break missingId;
      }

      id = R.id.hands_free_tv;
      TextView handsFreeTv = rootView.findViewById(id);
      if (handsFreeTv == null) {
        break missingId;
      }

      id = R.id.mute_tv;
      TextView muteTv = rootView.findViewById(id);
      if (muteTv == null) {
        break missingId;
      }

      id = R.id.progress_accept_rel;
      RelativeLayout progressAcceptRel = rootView.findViewById(id);
      if (progressAcceptRel == null) {
        break missingId;
      }

      id = R.id.progress_info_head_img;
      ImageView progressInfoHeadImg = rootView.findViewById(id);
      if (progressInfoHeadImg == null) {
        break missingId;
      }

      id = R.id.progress_info_messge_tv;
      TextView progressInfoMessgeTv = rootView.findViewById(id);
      if (progressInfoMessgeTv == null) {
        break missingId;
      }

      id = R.id.progress_info_name_tv;
      TextView progressInfoNameTv = rootView.findViewById(id);
      if (progressInfoNameTv == null) {
        break missingId;
      }

      id = R.id.progress_info_rel;
      RelativeLayout progressInfoRel = rootView.findViewById(id);
      if (progressInfoRel == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // The root passes through as a plain View, with no cast, so bind never throws
      // ClassCastException.
      return new ProgressLayoutBinding(rootView, changeVoiceTv, changeWindowImgActivity,
          chatCameraTv, chatHandupTv, handsFreeTv, muteTv, progressAcceptRel, progressInfoHeadImg,
          progressInfoMessgeTv, progressInfoNameTv, progressInfoRel, timer);
    }
    // Example: if the first five views are found but mute_tv is absent, id holds R.id.mute_tv and
    // the message names it; the six later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
