/*
 * Binds the fragment_conversation layout, whose root must be a LinearLayout. Both inflate
 * overloads end in bind, which looks up four required views by ID, stops at the first one missing
 * and throws a NullPointerException naming it. Only after all four are found does it build the
 * binding through the private constructor, so every field is non-null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EaseTitleBar conversationTitleBar;

  @NonNull
  public final ListView listConversation;

  /**
   * An androidx SwipeRefreshLayout found by ID inside the root, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout slayoutRefreshLayout;

  private FragmentConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull EaseTitleBar conversationTitleBar, @NonNull ListView listConversation,
      @NonNull SwipeRefreshLayout slayoutRefreshLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.conversationTitleBar = conversationTitleBar;
    this.listConversation = listConversation;
    this.slayoutRefreshLayout = slayoutRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout parameters and still
    // returns the root itself, which bind needs. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      // findViewById casts to the declared type on assignment, so a different view class under
      // this ID throws ClassCastException rather than breaking out.
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.conversation_title_bar;
      EaseTitleBar conversationTitleBar = rootView.findViewById(id);
      if (conversationTitleBar == null) {
        break missingId;
      }

      id = R.id.list_conversation;
      ListView listConversation = rootView.findViewById(id);
      if (listConversation == null) {
        break missingId;
      }

      id = R.id.slayout_refresh_layout;
      SwipeRefreshLayout slayoutRefreshLayout = rootView.findViewById(id);
      if (slayoutRefreshLayout == null) {
        break missingId;
      }

      // The cast requires that the inflated or supplied root is a LinearLayout.
      return new FragmentConversationBinding((LinearLayout) rootView, btnSearch,
          conversationTitleBar, listConversation, slayoutRefreshLayout);
    }
    // For example, if btn_search and conversation_title_bar are found but list_conversation is
    // not, id is R.id.list_conversation and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
