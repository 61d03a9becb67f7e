/*
 * Binds the collection screen layout: a LinearLayout root with an EaseTitleBar, a
 * SingleLayoutListView, an included search bar and four text views. bind looks the views up in
 * order and wraps the search bar view in its own EaseSearchBarBinding, so callers reach the search
 * bar through that nested object rather than a view. inflate only creates the tree and delegates
 * to bind; the private constructor is reachable only after all seven lookups succeed.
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
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar chatTitleBar;

  @NonNull
  public final SingleLayoutListView listCollect;

  /**
   * A nested binding built from the view found under search_bar, not that view itself.
   */
  @NonNull
  public final EaseSearchBarBinding searchBar;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtFile;

  @NonNull
  public final TextView txtImgVedio;

  @NonNull
  public final TextView txtLink;

  private ActivityCollectBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar chatTitleBar, @NonNull SingleLayoutListView listCollect,
      @NonNull EaseSearchBarBinding searchBar, @NonNull TextView txtChat,
      @NonNull TextView txtFile, @NonNull TextView txtImgVedio, @NonNull TextView txtLink) {
    this.rootView = rootView;
    this.chatTitleBar = chatTitleBar;
    this.listCollect = listCollect;
    this.searchBar = searchBar;
    this.txtChat = txtChat;
    this.txtFile = txtFile;
    this.txtImgVedio = txtImgVedio;
    this.txtLink = txtLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent's layout params size the root without
    // adding it; addView below does the adding when requested.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chat_title_bar;
      EaseTitleBar chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.list_collect;
      SingleLayoutListView listCollect = rootView.findViewById(id);
      if (listCollect == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Kept as a plain View because the included layout is exposed through EaseSearchBarBinding,
      // built on the next step once the view is known to exist.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      EaseSearchBarBinding binding_searchBar = EaseSearchBarBinding.bind(searchBar);

      id = R.id.txt_chat;
      TextView txtChat = rootView.findViewById(id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txt_file;
      TextView txtFile = rootView.findViewById(id);
      if (txtFile == null) {
        break missingId;
      }

      id = R.id.txt_img_vedio;
      TextView txtImgVedio = rootView.findViewById(id);
      if (txtImgVedio == null) {
        break missingId;
      }

      id = R.id.txt_link;
      TextView txtLink = rootView.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast needs a LinearLayout.
      return new ActivityCollectBinding((LinearLayout) rootView, chatTitleBar, listCollect,
          binding_searchBar, txtChat, txtFile, txtImgVedio, txtLink);
    }
    // For example, a layout without txt_link ends here with a message like "Missing required view
    // with ID: pkg:id/txt_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
