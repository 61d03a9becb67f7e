/*
 * Wraps the agree_layout view tree in an object that exposes its views as typed final fields. Both
 * inflate overloads build the tree and pass it to bind. bind looks up each required id in order,
 * then either calls the private constructor with every view found or throws naming the first id
 * that is absent. The fields are final and assigned only in the constructor, so a binding stays
 * tied to one tree, whose root must be a RelativeLayout.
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

public final class AgreeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout agreeAcceptRel;

  @NonNull
  public final TextView agreeAcceptTv;

  @NonNull
  public final TextView agreeAudioTv;

  @NonNull
  public final TextView agreeDescreptionTv;

  @NonNull
  public final ImageView agreeInitiateHeadImg;

  @NonNull
  public final TextView agreeInitiateNameTv;

  /**
   * Not found by id: bind assigns the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout agreeRel;

  @NonNull
  public final TextView refuseAcceptTv;

  /**
   * Private so that bind is the only way to create an instance, and bind passes only views it has
   * checked against null.
   */
  private AgreeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout agreeAcceptRel, @NonNull TextView agreeAcceptTv,
      @NonNull TextView agreeAudioTv, @NonNull TextView agreeDescreptionTv,
      @NonNull ImageView agreeInitiateHeadImg, @NonNull TextView agreeInitiateNameTv,
      @NonNull RelativeLayout agreeRel, @NonNull TextView refuseAcceptTv) {
    this.rootView = rootView;
    this.agreeAcceptRel = agreeAcceptRel;
    this.agreeAcceptTv = agreeAcceptTv;
    this.agreeAudioTv = agreeAudioTv;
    this.agreeDescreptionTv = agreeDescreptionTv;
    this.agreeInitiateHeadImg = agreeInitiateHeadImg;
    this.agreeInitiateNameTv = agreeInitiateNameTv;
    this.agreeRel = agreeRel;
    this.refuseAcceptTv = refuseAcceptTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves LayoutInflater nothing to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create matching LayoutParams while
    // attaching stays a separate step; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.agree_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    missingId: {
      id = R.id.agree_accept_rel;
      RelativeLayout agreeAcceptRel = rootView.findViewById(id);
      if (agreeAcceptRel == null) {
        break missingId;
      }

      id = R.id.agree_accept_tv;
      TextView agreeAcceptTv = rootView.findViewById(id);
      if (agreeAcceptTv == null) {
        break missingId;
      }

      id = R.id.agree_audio_tv;
      TextView agreeAudioTv = rootView.findViewById(id);
      if (agreeAudioTv == null) {
        break missingId;
      }

      id = R.id.agree_descreption_tv;
      TextView agreeDescreptionTv = rootView.findViewById(id);
      if (agreeDescreptionTv == null) {
        break missingId;
      }

      id = R.id.agree_initiate_head_img;
      ImageView agreeInitiateHeadImg = rootView.findViewById(id);
      if (agreeInitiateHeadImg == null) {
        break missingId;
      }

      id = R.id.agree_initiate_name_tv;
      TextView agreeInitiateNameTv = rootView.findViewById(id);
      if (agreeInitiateNameTv == null) {
        break missingId;
      }

      // This cast and the one in the return throw ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout agreeRel = (RelativeLayout) rootView;

      id = R.id.refuse_accept_tv;
      TextView refuseAcceptTv = rootView.findViewById(id);
      if (refuseAcceptTv == null) {
        break missingId;
      }

      return new AgreeLayoutBinding((RelativeLayout) rootView, agreeAcceptRel, agreeAcceptTv,
          agreeAudioTv, agreeDescreptionTv, agreeInitiateHeadImg, agreeInitiateNameTv, agreeRel,
          refuseAcceptTv);
    }
    // Example: if agree_accept_rel and agree_accept_tv are found but agree_audio_tv is not, id
    // still holds R.id.agree_audio_tv, and the message ends with its full resource name, of the
    // form package:id/agree_audio_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
