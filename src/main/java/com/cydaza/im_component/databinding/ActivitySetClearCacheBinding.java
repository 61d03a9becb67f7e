/*
 * Gives typed access to the views of the activity_set_clear_cache layout: a title bar and six text
 * views under a LinearLayout root. The inflate overloads build the tree and pass it to bind, which
 * finds the seven children in a fixed order. bind builds the binding only when all seven exist;
 * otherwise a NullPointerException names the first missing ID. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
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

public final class ActivitySetClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtCacheFileSize;

  @NonNull
  public final TextView txtCacheSize;

  @NonNull
  public final TextView txtChatFileSize;

  @NonNull
  public final TextView txtClear;

  @NonNull
  public final TextView txtFilePercent;

  @NonNull
  public final TextView txtManage;

  /**
   * Private; bind is the only caller and passes every reference non-null.
   */
  private ActivitySetClearCacheBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtCacheFileSize,
      @NonNull TextView txtCacheSize, @NonNull TextView txtChatFileSize, @NonNull TextView txtClear,
      @NonNull TextView txtFilePercent, @NonNull TextView txtManage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtCacheFileSize = txtCacheFileSize;
    this.txtCacheSize = txtCacheSize;
    this.txtChatFileSize = txtChatFileSize;
    this.txtClear = txtClear;
    this.txtFilePercent = txtFilePercent;
    this.txtManage = txtManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() into the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // manual addView then requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetClearCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the code after the block can report it. For example, with
    // txt_clear missing, the four earlier lookups succeed and the message names txt_clear.
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_cache_file_size;
      TextView txtCacheFileSize = rootView.findViewById(id);
      if (txtCacheFileSize == null) {
        break missingId;
      }

      id = R.id.txt_cache_size;
      TextView txtCacheSize = rootView.findViewById(id);
      if (txtCacheSize == null) {
        break missingId;
      }

      id = R.id.txt_chat_file_size;
      TextView txtChatFileSize = rootView.findViewById(id);
      if (txtChatFileSize == null) {
        break missingId;
      }

      id = R.id.txt_clear;
      TextView txtClear = rootView.findViewById(id);
      if (txtClear == null) {
        break missingId;
      }

      id = R.id.txt_file_percent;
      TextView txtFilePercent = rootView.findViewById(id);
      if (txtFilePercent == null) {
        break missingId;
      }

      id = R.id.txt_manage;
      TextView txtManage = rootView.findViewById(id);
      if (txtManage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySetClearCacheBinding((LinearLayout) rootView, titleBar, txtCacheFileSize,
          txtCacheSize, txtChatFileSize, txtClear, txtFilePercent, txtManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
