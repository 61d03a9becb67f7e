/*
 * Gives typed access to the five id'd views of the activity_mine_set_sex layout: a LinearLayout
 * title bar and four TextViews. Both inflate paths end in bind, which looks the views up in a
 * fixed order. It builds the object only when all five exist, and any missing view makes it throw
 * instead.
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

import com.cydaza.im_component.R;

public final class ActivityMineSetSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout in this layout; bind takes the title_bar view as this type, so a view of
   * another class under that id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtMan;

  @NonNull
  public final TextView txtWoman;

  /**
   * Private and reached only through bind, after every argument has passed a null check.
   */
  private ActivityMineSetSexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull TextView txtCancel, @NonNull TextView txtDone, @NonNull TextView txtMan,
      @NonNull TextView txtWoman) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtDone = txtDone;
    this.txtMan = txtMan;
    this.txtWoman = txtWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSetSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, if asked, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_set_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetSexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = rootView.findViewById(id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txt_man;
      TextView txtMan = rootView.findViewById(id);
      if (txtMan == null) {
        break missingId;
      }

      id = R.id.txt_woman;
      TextView txtWoman = rootView.findViewById(id);
      if (txtWoman == null) {
        break missingId;
      }

      // The cast demands that the root passed to bind be a LinearLayout.
      return new ActivityMineSetSexBinding((LinearLayout) rootView, titleBar, txtCancel, txtDone,
          txtMan, txtWoman);
    }
    // If txt_man is missing, id holds R.id.txt_man here, so the message ends in id/txt_man and
    // txt_woman is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
