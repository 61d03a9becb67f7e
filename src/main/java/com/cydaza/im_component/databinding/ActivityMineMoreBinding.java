/*
 * Gives typed access to the seven id'd views of the activity_mine_more layout. The inflate methods
 * create the layout and pass its root to bind, and bind also accepts a root the caller already
 * has. bind looks the views up in a fixed order and builds the object only when all seven exist,
 * so every field is non-null once construction succeeds.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityMineMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutArea;

  @NonNull
  public final LinearLayout llayoutSex;

  @NonNull
  public final LinearLayout llayoutSignature;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtSignature;

  /**
   * Private, so only bind calls it, and only after every view has passed its null check.
   */
  private ActivityMineMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llayoutArea,
      @NonNull LinearLayout llayoutSex, @NonNull LinearLayout llayoutSignature,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtArea, @NonNull TextView txtSex,
      @NonNull TextView txtSignature) {
    this.rootView = rootView;
    this.llayoutArea = llayoutArea;
    this.llayoutSex = llayoutSex;
    this.llayoutSignature = llayoutSignature;
    this.titleBar = titleBar;
    this.txtArea = txtArea;
    this.txtSex = txtSex;
    this.txtSignature = txtSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params, and false defers attaching
    // to the next step; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.llayout_area;
      LinearLayout llayoutArea = rootView.findViewById(id);
      if (llayoutArea == null) {
        break missingId;
      }

      id = R.id.llayout_sex;
      LinearLayout llayoutSex = rootView.findViewById(id);
      if (llayoutSex == null) {
        break missingId;
      }

      id = R.id.llayout_signature;
      LinearLayout llayoutSignature = rootView.findViewById(id);
      if (llayoutSignature == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txt_signature;
      TextView txtSignature = rootView.findViewById(id);
      if (txtSignature == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even after all seven lookups succeed.
      return new ActivityMineMoreBinding((LinearLayout) rootView, llayoutArea, llayoutSex,
          llayoutSignature, titleBar, txtArea, txtSex, txtSignature);
    }
    // If llayout_sex is absent, id still holds R.id.llayout_sex here, so the message ends in
    // id/llayout_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
