/*
 * Binds the activity_set_pro_open layout, whose LinearLayout root contains two Switch views and an
 * EaseTitleBar. inflate turns the layout resource into a view tree and passes it to bind. bind
 * finds all three children by id and stores them in final fields; if any is absent, it throws a
 * NullPointerException naming that id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivitySetProOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiAppOpenRing;

  @NonNull
  public final Switch swiAppOpenVibrate;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivitySetProOpenBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swiAppOpenRing, @NonNull Switch swiAppOpenVibrate,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.swiAppOpenRing = swiAppOpenRing;
    this.swiAppOpenVibrate = swiAppOpenVibrate;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetProOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetProOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens in the addView
    // below, which calls parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_set_pro_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetProOpenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The ring switch is checked first, then the vibrate switch, then title_bar. If both switches
    // are missing, the error names swi_app_open_ring.
    missingId: {
      id = R.id.swi_app_open_ring;
      Switch swiAppOpenRing = (Switch) rootView.findViewById(id);
      if (swiAppOpenRing == null) {
        break missingId;
      }

      id = R.id.swi_app_open_vibrate;
      Switch swiAppOpenVibrate = (Switch) rootView.findViewById(id);
      if (swiAppOpenVibrate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all three children were found.
      return new ActivitySetProOpenBinding((LinearLayout) rootView, swiAppOpenRing,
          swiAppOpenVibrate, titleBar);
    }
    // The numeric id is turned back into its resource name so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
