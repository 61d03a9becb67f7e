/*
 * Gives typed access to the five id'd views of the activity_mine_set_area layout: a RecyclerView,
 * three TextViews and a title bar that here is a plain LinearLayout. The inflate methods build the
 * layout and hand the root to bind. bind finds the five views in order and constructs the object
 * only when all are present.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityMineSetAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerArea;

  /**
   * Typed as LinearLayout; bind looks up title_bar as this type, so a view of another class under
   * that id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtLocatedPosition;

  /**
   * Called only from bind after all five views were found, so none of the final fields can be
   * null.
   */
  private ActivityMineSetAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerArea, @NonNull LinearLayout titleBar,
      @NonNull TextView txtCancel, @NonNull TextView txtDone,
      @NonNull TextView txtLocatedPosition) {
    this.rootView = rootView;
    this.recyclerArea = recyclerArea;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtDone = txtDone;
    this.txtLocatedPosition = txtLocatedPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSetAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the add happens below, and
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_set_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.recycler_area;
      RecyclerView recyclerArea = rootView.findViewById(id);
      if (recyclerArea == null) {
        break missingId;
      }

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

      id = R.id.txt_located_position;
      TextView txtLocatedPosition = rootView.findViewById(id);
      if (txtLocatedPosition == null) {
        break missingId;
      }

      return new ActivityMineSetAreaBinding((LinearLayout) rootView, recyclerArea, titleBar,
          txtCancel, txtDone, txtLocatedPosition);
    }
    // For a missing txt_done, id is R.id.txt_done here and the thrown message ends with
    // id/txt_done; txt_located_position is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
