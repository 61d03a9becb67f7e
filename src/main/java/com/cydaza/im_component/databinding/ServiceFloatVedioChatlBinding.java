/*
 * Wraps the service_float_vedio_chatl layout, holding a typed reference to its root RelativeLayout
 * and to each of its sixteen id-bearing child views. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or call bind directly on a view tree that
 * is already inflated. bind resolves every id in a fixed order with findViewById and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Every field is
 * final and set once in the private constructor, so a binding keeps pointing at the same views for
 * its whole life.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;

public final class ServiceFloatVedioChatlBinding implements ViewBinding {
  /**
   * Private so outside code reaches the root only through getRoot, which returns it typed as
   * RelativeLayout instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audioDefultRel;

  @NonNull
  public final Chronometer bigTimer;

  @NonNull
  public final ImageView changeWindowImg;

  @NonNull
  public final TextView chatCameraTv;

  @NonNull
  public final RelativeLayout controlRel;

  @NonNull
  public final Chronometer defultAudioTimer;

  @NonNull
  public final ImageView defultImg;

  @NonNull
  public final TextView exitPhone;

  @NonNull
  public final TextView handsFreeTv;

  @NonNull
  public final LiveView liveSmallVedio;

  @NonNull
  public final TextView muteTv;

  @NonNull
  public final LiveView myliveview;

  @NonNull
  public final ImageView progressInfoHeadImg;

  @NonNull
  public final TextView progressInfoNameTv;

  @NonNull
  public final RelativeLayout progressInfoRel;

  @NonNull
  public final TextView vedioChangeAudio;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null; the constructor only stores them.
   */
  private ServiceFloatVedioChatlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioDefultRel, @NonNull Chronometer bigTimer,
      @NonNull ImageView changeWindowImg, @NonNull TextView chatCameraTv,
      @NonNull RelativeLayout controlRel, @NonNull Chronometer defultAudioTimer,
      @NonNull ImageView defultImg, @NonNull TextView exitPhone, @NonNull TextView handsFreeTv,
      @NonNull LiveView liveSmallVedio, @NonNull TextView muteTv, @NonNull LiveView myliveview,
      @NonNull ImageView progressInfoHeadImg, @NonNull TextView progressInfoNameTv,
      @NonNull RelativeLayout progressInfoRel, @NonNull TextView vedioChangeAudio) {
    this.rootView = rootView;
    this.audioDefultRel = audioDefultRel;
    this.bigTimer = bigTimer;
    this.changeWindowImg = changeWindowImg;
    this.chatCameraTv = chatCameraTv;
    this.controlRel = controlRel;
    this.defultAudioTimer = defultAudioTimer;
    this.defultImg = defultImg;
    this.exitPhone = exitPhone;
    this.handsFreeTv = handsFreeTv;
    this.liveSmallVedio = liveSmallVedio;
    this.muteTv = muteTv;
    this.myliveview = myliveview;
    this.progressInfoHeadImg = progressInfoHeadImg;
    this.progressInfoNameTv = progressInfoNameTv;
    this.progressInfoRel = progressInfoRel;
    this.vedioChangeAudio = vedioChangeAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater builds no LayoutParams
   * for the root from a parent, and the view is left detached.
   */
  @NonNull
  public static ServiceFloatVedioChatlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceFloatVedioChatlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent's
    // type without attaching it, so root is the layout's own top view; inflating with true would
    // return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.service_float_vedio_chatl, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFloatVedioChatlBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id at the first id that was not found. The lookups run in field order and stop at the
    // first gap: if audio_defult_rel is present but big_timer is absent, change_window_img is
    // never searched and id ends as R.id.big_timer.
    missingId: {
      id = R.id.audio_defult_rel;
      // findViewById searches the whole subtree under rootView, and the cast assumes the view with
      // this id is a RelativeLayout; a view of another class throws ClassCastException here rather
      // than the missing-id error.
      RelativeLayout audioDefultRel = (RelativeLayout) rootView.findViewById(id);
      if (audioDefultRel == null) {
        break missingId;
      }

      id = R.id.big_timer;
      Chronometer bigTimer = (Chronometer) rootView.findViewById(id);
      if (bigTimer == null) {
        break missingId;
      }

      id = R.id.change_window_img;
      ImageView changeWindowImg = (ImageView) rootView.findViewById(id);
      if (changeWindowImg == null) {
        break missingId;
      }

      id = R.id.chat_camera_tv;
      TextView chatCameraTv = (TextView) rootView.findViewById(id);
      if (chatCameraTv == null) {
        break missingId;
      }

      id = R.id.control_rel;
      RelativeLayout controlRel = (RelativeLayout) rootView.findViewById(id);
      if (controlRel == null) {
        break missingId;
      }

      id = R.id.defult_audio_timer;
      Chronometer defultAudioTimer = (Chronometer) rootView.findViewById(id);
      if (defultAudioTimer == null) {
        break missingId;
      }

      id = R.id.defult_img;
      ImageView defultImg = (ImageView) rootView.findViewById(id);
      if (defultImg == null) {
        break missingId;
      }

      id = R.id.exit_phone;
      TextView exitPhone = (TextView) rootView.findViewById(id);
      if (exitPhone == null) {
        break missingId;
      }

      id = R.id.hands_free_tv;
      TextView handsFreeTv = (TextView) rootView.findViewById(id);
      if (handsFreeTv == null) {
        break missingId;
      }

      id = R.id.live_small_vedio;
      LiveView liveSmallVedio = (LiveView) rootView.findViewById(id);
      if (liveSmallVedio == null) {
        break missingId;
      }

      id = R.id.mute_tv;
      TextView muteTv = (TextView) rootView.findViewById(id);
      if (muteTv == null) {
        break missingId;
      }

      id = R.id.myliveview;
      LiveView myliveview = (LiveView) rootView.findViewById(id);
      if (myliveview == null) {
        break missingId;
      }

      id = R.id.progress_info_head_img;
      ImageView progressInfoHeadImg = (ImageView) rootView.findViewById(id);
      if (progressInfoHeadImg == null) {
        break missingId;
      }

      id = R.id.progress_info_name_tv;
      TextView progressInfoNameTv = (TextView) rootView.findViewById(id);
      if (progressInfoNameTv == null) {
        break missingId;
      }

      id = R.id.progress_info_rel;
      RelativeLayout progressInfoRel = (RelativeLayout) rootView.findViewById(id);
      if (progressInfoRel == null) {
        break missingId;
      }

      id = R.id.vedio_change_audio;
      TextView vedioChangeAudio = (TextView) rootView.findViewById(id);
      if (vedioChangeAudio == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast requires the layout's top
      // view to be a RelativeLayout.
      return new ServiceFloatVedioChatlBinding((RelativeLayout) rootView, audioDefultRel, bigTimer,
          changeWindowImg, chatCameraTv, controlRel, defultAudioTimer, defultImg, exitPhone,
          handsFreeTv, liveSmallVedio, muteTv, myliveview, progressInfoHeadImg, progressInfoNameTv,
          progressInfoRel, vedioChangeAudio);
    }
    // Turns the numeric id left by the failed lookup into its resource name so that the message
    // names the view, e.g. ending in big_timer when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
