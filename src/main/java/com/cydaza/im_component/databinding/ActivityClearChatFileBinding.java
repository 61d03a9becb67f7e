/*
 * Binds the clear-chat-file layout, a RelativeLayout root with a list, a spinner, an EaseTitleBar,
 * a bottom RelativeLayout, two text views and a plain View. Callers reach it through inflate or
 * bind; bind checks the seven child ids one at a time in declaration order and builds the binding
 * only when all are present, otherwise it throws with the first missing id's name.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityClearChatFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listClear;

  @NonNull
  public final RelativeLayout llayoutBottom;

  @NonNull
  public final Spinner spClear;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtDelete;

  /**
   * Typed as View under the id view, so it offers only View methods.
   */
  @NonNull
  public final View view;

  private ActivityClearChatFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listClear, @NonNull RelativeLayout llayoutBottom,
      @NonNull Spinner spClear, @NonNull EaseTitleBar titleBar, @NonNull TextView txtAll,
      @NonNull TextView txtDelete, @NonNull View view) {
    this.rootView = rootView;
    this.listClear = listClear;
    this.llayoutBottom = llayoutBottom;
    this.spClear = spClear;
    this.titleBar = titleBar;
    this.txtAll = txtAll;
    this.txtDelete = txtDelete;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout parameters; when
    // attachToParent is true the root is added to the parent before binding, so it is already in
    // the parent when bind runs.
    View root = inflater.inflate(R.layout.activity_clear_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearChatFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.list_clear;
      ListView listClear = rootView.findViewById(id);
      if (listClear == null) {
        break missingId;
      }

      id = R.id.llayout_bottom;
      RelativeLayout llayoutBottom = rootView.findViewById(id);
      if (llayoutBottom == null) {
        break missingId;
      }

      id = R.id.sp_clear;
      // findViewById infers the target type from the variable, so a view with this id but of a
      // different class throws ClassCastException here rather than yielding null.
      Spinner spClear = rootView.findViewById(id);
      if (spClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = rootView.findViewById(id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout.
      return new ActivityClearChatFileBinding((RelativeLayout) rootView, listClear, llayoutBottom,
          spClear, titleBar, txtAll, txtDelete, view);
    }
    // Reached only through a break, so id still holds the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
