/*
 * Binds the activity_request_group layout, whose root is a LinearLayout, to a button, two text
 * fields and a title bar. Both inflate overloads end in bind, which looks up the four IDs in a
 * fixed order. It returns a binding only when all four are present, and otherwise throws a
 * NullPointerException that carries the resource name of the first missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityRequestGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestGroup;

  /**
   * Assigned from findViewById without an explicit cast, so a view with this ID of a type other
   * than EditText throws ClassCastException here. The same applies to edtMessage.
   */
  @NonNull
  public final EditText edtGroupId;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityRequestGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestGroup, @NonNull EditText edtGroupId, @NonNull EditText edtMessage,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnRequestGroup = btnRequestGroup;
    this.edtGroupId = edtGroupId;
    this.edtMessage = edtMessage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and keeps the root detached. It is added to parent
    // by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_request_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestGroupBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Order is btn_request_group, edt_group_id, edt_message, title_bar, and the first absent view
    // ends the block. With edt_group_id and title_bar both missing, only edt_group_id is reported.
    missingId: {
      id = R.id.btn_request_group;
      Button btnRequestGroup = rootView.findViewById(id);
      if (btnRequestGroup == null) {
        break missingId;
      }

      id = R.id.edt_group_id;
      EditText edtGroupId = rootView.findViewById(id);
      if (edtGroupId == null) {
        break missingId;
      }

      id = R.id.edt_message;
      EditText edtMessage = rootView.findViewById(id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all four lookups have succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityRequestGroupBinding((LinearLayout) rootView, btnRequestGroup, edtGroupId,
          edtMessage, titleBar);
    }
    // Reached only through a break. getResourceName converts the failing int ID into a
    // "package:id/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
