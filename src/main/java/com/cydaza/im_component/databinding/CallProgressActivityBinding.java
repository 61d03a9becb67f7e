/*
 * Holds fourteen views of the call_progress_activity tree as typed final fields, and that tree's
 * root must be a RelativeLayout. Either inflate overload builds the tree and passes it to bind.
 * bind resolves the ids in a fixed order and returns a binding only if every one is present;
 * otherwise it throws with the resource name of the first absent id. The fields are assigned once
 * in the private constructor, so callers keep one set of references for the life of the binding
 * and need not look views up again.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;

public final class CallProgressActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAudioInitiateHead;

  @NonNull
  public final ImageView imgVedioInitiateHead;

  /**
   * Typed as the imported LiveView, so findViewById's generic result is cast to it; a view of
   * another type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final LiveView liveBigVedio;

  @NonNull
  public final LiveView liveSmallVedio;

  @NonNull
  public final LinearLayout llayoutAcceptRel;

  @NonNull
  public final RelativeLayout rlayoutAudioInitiate;

  @NonNull
  public final RelativeLayout rlayoutInitiateRel;

  @NonNull
  public final RelativeLayout rlayoutVedioInitiate;

  @NonNull
  public final TextView txtAudioInitiateMessge;

  @NonNull
  public final TextView txtAudioInitiateName;

  @NonNull
  public final TextView txtChangeAudio;

  @NonNull
  public final TextView txtInitiateExitPhone;

  @NonNull
  public final TextView txtNoticeTv;

  @NonNull
  public final TextView txtVedioInitiateNameTv;

  /**
   * Only bind calls this, after checking each argument against null, so every public field is
   * non-null.
   */
  private CallProgressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAudioInitiateHead, @NonNull ImageView imgVedioInitiateHead,
      @NonNull LiveView liveBigVedio, @NonNull LiveView liveSmallVedio,
      @NonNull LinearLayout llayoutAcceptRel, @NonNull RelativeLayout rlayoutAudioInitiate,
      @NonNull RelativeLayout rlayoutInitiateRel, @NonNull RelativeLayout rlayoutVedioInitiate,
      @NonNull TextView txtAudioInitiateMessge, @NonNull TextView txtAudioInitiateName,
      @NonNull TextView txtChangeAudio, @NonNull TextView txtInitiateExitPhone,
      @NonNull TextView txtNoticeTv, @NonNull TextView txtVedioInitiateNameTv) {
    this.rootView = rootView;
    this.imgAudioInitiateHead = imgAudioInitiateHead;
    this.imgVedioInitiateHead = imgVedioInitiateHead;
    this.liveBigVedio = liveBigVedio;
    this.liveSmallVedio = liveSmallVedio;
    this.llayoutAcceptRel = llayoutAcceptRel;
    this.rlayoutAudioInitiate = rlayoutAudioInitiate;
    this.rlayoutInitiateRel = rlayoutInitiateRel;
    this.rlayoutVedioInitiate = rlayoutVedioInitiate;
    this.txtAudioInitiateMessge = txtAudioInitiateMessge;
    this.txtAudioInitiateName = txtAudioInitiateName;
    this.txtChangeAudio = txtChangeAudio;
    this.txtInitiateExitPhone = txtInitiateExitPhone;
    this.txtNoticeTv = txtNoticeTv;
    this.txtVedioInitiateNameTv = txtVedioInitiateNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallProgressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater uses parent only for LayoutParams; parent is
    // required when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.call_progress_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallProgressActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    // Every lookup breaks out of this block on null, so the code after the block runs only for a
    // missing view, and the return inside is reached only when all fourteen were found.
    missingId: {
      id = R.id.img_audio_initiate_head;
      ImageView imgAudioInitiateHead = rootView.findViewById(id);
      if (imgAudioInitiateHead == null) {
        break missingId;
      }

      id = R.id.img_vedio_initiate_head;
      ImageView imgVedioInitiateHead = rootView.findViewById(id);
      if (imgVedioInitiateHead == null) {
        break missingId;
      }

      // Views are searched only within rootView's subtree; if an id appears more than once there,
      // findViewById returns the first match it meets.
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

      id = R.id.llayout_accept_rel;
      LinearLayout llayoutAcceptRel = rootView.findViewById(id);
      if (llayoutAcceptRel == null) {
        break missingId;
      }

      id = R.id.rlayout_audio_initiate;
      RelativeLayout rlayoutAudioInitiate = rootView.findViewById(id);
      if (rlayoutAudioInitiate == null) {
        break missingId;
      }

      id = R.id.rlayout_initiate_rel;
      RelativeLayout rlayoutInitiateRel = rootView.findViewById(id);
      if (rlayoutInitiateRel == null) {
        break missingId;
      }

      id = R.id.rlayout_vedio_initiate;
      RelativeLayout rlayoutVedioInitiate = rootView.findViewById(id);
      if (rlayoutVedioInitiate == null) {
        break missingId;
      }

      id = R.id.txt_audio_initiate_messge;
      TextView txtAudioInitiateMessge = rootView.findViewById(id);
      if (txtAudioInitiateMessge == null) {
        break missingId;
      }

      id = R.id.txt_audio_initiate_name;
      TextView txtAudioInitiateName = rootView.findViewById(id);
      if (txtAudioInitiateName == null) {
        break missingId;
      }

      id = R.id.txt_change_audio;
      TextView txtChangeAudio = rootView.findViewById(id);
      if (txtChangeAudio == null) {
        break missingId;
      }

      id = R.id.txt_initiate_exit_phone;
      TextView txtInitiateExitPhone = rootView.findViewById(id);
      if (txtInitiateExitPhone == null) {
        break missingId;
      }

      id = R.id.txt_notice_tv;
      TextView txtNoticeTv = rootView.findViewById(id);
      if (txtNoticeTv == null) {
        break missingId;
      }

      id = R.id.txt_vedio_initiate_name_tv;
      TextView txtVedioInitiateNameTv = rootView.findViewById(id);
      if (txtVedioInitiateNameTv == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a layout whose root is not a
      // RelativeLayout throws ClassCastException even when all ids were found.
      return new CallProgressActivityBinding((RelativeLayout) rootView, imgAudioInitiateHead,
          imgVedioInitiateHead, liveBigVedio, liveSmallVedio, llayoutAcceptRel,
          rlayoutAudioInitiate, rlayoutInitiateRel, rlayoutVedioInitiate, txtAudioInitiateMessge,
          txtAudioInitiateName, txtChangeAudio, txtInitiateExitPhone, txtNoticeTv,
          txtVedioInitiateNameTv);
    }
    // Example: with the first four views present and llayout_accept_rel missing, id equals
    // R.id.llayout_accept_rel and the message ends in id/llayout_accept_rel; when several views
    // are missing, only the earliest in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
