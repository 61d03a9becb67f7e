/*
 * Binds the ease_layout_chat_primary_menu layout, whose root is itself an EaseChatPrimaryMenu. The
 * binding therefore holds no child references, and getRoot is its only view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseChatPrimaryMenu;
import com.cydaza.im_component.R;

public final class EaseLayoutChatPrimaryMenuBinding implements ViewBinding {
  @NonNull
  private final EaseChatPrimaryMenu rootView;

  private EaseLayoutChatPrimaryMenuBinding(@NonNull EaseChatPrimaryMenu rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EaseChatPrimaryMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_layout_chat_primary_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutChatPrimaryMenuBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected with the
    // parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be an EaseChatPrimaryMenu; any other root type throws
    // ClassCastException.
    return new EaseLayoutChatPrimaryMenuBinding((EaseChatPrimaryMenu) rootView);
  }
}
