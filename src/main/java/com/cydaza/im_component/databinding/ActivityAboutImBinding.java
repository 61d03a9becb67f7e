/*
 * Binds the activity_about_im layout to typed fields: one ImageView and seven TextViews under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind finds the eight
 * views by ID in a fixed order and constructs the binding only when none is missing; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityAboutImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAboutImBack;

  @NonNull
  public final TextView txtComplaint;

  @NonNull
  public final TextView txtFunction;

  @NonNull
  public final TextView txtImAgreement;

  @NonNull
  public final TextView txtImProtection;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtVersionInfo;

  @NonNull
  public final TextView txtVersionUpdate;

  /**
   * Only reachable from bind, which has already checked every argument for null.
   */
  private ActivityAboutImBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAboutImBack, @NonNull TextView txtComplaint,
      @NonNull TextView txtFunction, @NonNull TextView txtImAgreement,
      @NonNull TextView txtImProtection, @NonNull TextView txtScore,
      @NonNull TextView txtVersionInfo, @NonNull TextView txtVersionUpdate) {
    this.rootView = rootView;
    this.imgAboutImBack = imgAboutImBack;
    this.txtComplaint = txtComplaint;
    this.txtFunction = txtFunction;
    this.txtImAgreement = txtImAgreement;
    this.txtImProtection = txtImProtection;
    this.txtScore = txtScore;
    this.txtVersionInfo = txtVersionInfo;
    this.txtVersionUpdate = txtVersionUpdate;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot to a container
   * itself.
   */
  @NonNull
  public static ActivityAboutImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false keeps the parent's layout parameters, and the
    // explicit addView does the attaching; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_about_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutImBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: any null lookup jumps past the return to the
    // throw below.
    missingId: {
      // id is overwritten before each lookup, so it always holds the ID that was searched last.
      id = R.id.img_about_im_back;
      ImageView imgAboutImBack = rootView.findViewById(id);
      if (imgAboutImBack == null) {
        break missingId;
      }

      id = R.id.txt_complaint;
      TextView txtComplaint = rootView.findViewById(id);
      if (txtComplaint == null) {
        break missingId;
      }

      id = R.id.txt_function;
      TextView txtFunction = rootView.findViewById(id);
      if (txtFunction == null) {
        break missingId;
      }

      id = R.id.txt_im_agreement;
      TextView txtImAgreement = rootView.findViewById(id);
      if (txtImAgreement == null) {
        break missingId;
      }

      id = R.id.txt_im_protection;
      TextView txtImProtection = rootView.findViewById(id);
      if (txtImProtection == null) {
        break missingId;
      }

      id = R.id.txt_score;
      TextView txtScore = rootView.findViewById(id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txt_version_info;
      TextView txtVersionInfo = rootView.findViewById(id);
      if (txtVersionInfo == null) {
        break missingId;
      }

      id = R.id.txt_version_update;
      TextView txtVersionUpdate = rootView.findViewById(id);
      if (txtVersionUpdate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw instead of reaching the
      // missing-view error.
      return new ActivityAboutImBinding((LinearLayout) rootView, imgAboutImBack, txtComplaint,
          txtFunction, txtImAgreement, txtImProtection, txtScore, txtVersionInfo, txtVersionUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
