/*
 * Gives typed access to the five id'd views of the activity_mine_set_area_twopanes layout. inflate
 * creates the layout and passes its root to bind, which can also be called on an existing root.
 * bind resolves btn_done first and txt_located_position last, and it returns an object only once
 * all five are found; otherwise it throws naming the first missing id.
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

public final class ActivityMineSetAreaTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView in this layout, and the first view bind checks.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RecyclerView recyclerArea;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtLocatedPosition;

  /**
   * Only bind calls this, passing views it has already null-checked.
   */
  private ActivityMineSetAreaTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDone, @NonNull RecyclerView recyclerArea,
      @NonNull LinearLayout titleBar, @NonNull TextView txtCancel,
      @NonNull TextView txtLocatedPosition) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recyclerArea = recyclerArea;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtLocatedPosition = txtLocatedPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSetAreaTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not yet in any view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetAreaTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_set_area_twopanes, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetAreaTwopanesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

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

      id = R.id.txt_located_position;
      TextView txtLocatedPosition = rootView.findViewById(id);
      if (txtLocatedPosition == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; any other root type throws
      // ClassCastException even when all five views exist.
      return new ActivityMineSetAreaTwopanesBinding((LinearLayout) rootView, btnDone, recyclerArea,
          titleBar, txtCancel, txtLocatedPosition);
    }
    // Example: a layout lacking recycler_area leaves id at R.id.recycler_area, and the message
    // ends in id/recycler_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
