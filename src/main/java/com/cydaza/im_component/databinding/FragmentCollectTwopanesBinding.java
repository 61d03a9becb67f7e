/*
 * Binds the fragment_collect_twopanes layout. inflate builds the view tree, bind resolves twelve
 * required views in a fixed order, and the private constructor stores them in final fields. The
 * search_bar entry is handled differently from the others: the view found there is passed to
 * EaseSearchBarBinding.bind, and the field holds the resulting nested binding rather than the
 * view. The first missing ID stops the lookup and is reported by resource name in a
 * NullPointerException, so a binding is only ever built complete, and the layout root must be a
 * LinearLayout.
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

public final class FragmentCollectTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseTitleBar chatTitleBar;

  @NonNull
  public final SingleLayoutListView listCollect;

  @NonNull
  public final LinearLayout llayoutCollectFirstLine;

  /**
   * Holds the binding that EaseSearchBarBinding.bind returned for the search_bar view, not the
   * view itself.
   */
  @NonNull
  public final EaseSearchBarBinding searchBar;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtFile;

  @NonNull
  public final TextView txtImgLocation;

  @NonNull
  public final TextView txtImgMessage;

  @NonNull
  public final TextView txtImgNote;

  @NonNull
  public final TextView txtImgVedio;

  @NonNull
  public final TextView txtImgVoice;

  @NonNull
  public final TextView txtLink;

  private FragmentCollectTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EaseTitleBar chatTitleBar, @NonNull SingleLayoutListView listCollect,
      @NonNull LinearLayout llayoutCollectFirstLine, @NonNull EaseSearchBarBinding searchBar,
      @NonNull TextView txtChat, @NonNull TextView txtFile, @NonNull TextView txtImgLocation,
      @NonNull TextView txtImgMessage, @NonNull TextView txtImgNote, @NonNull TextView txtImgVedio,
      @NonNull TextView txtImgVoice, @NonNull TextView txtLink) {
    this.rootView = rootView;
    this.chatTitleBar = chatTitleBar;
    this.listCollect = listCollect;
    this.llayoutCollectFirstLine = llayoutCollectFirstLine;
    this.searchBar = searchBar;
    this.txtChat = txtChat;
    this.txtFile = txtFile;
    this.txtImgLocation = txtImgLocation;
    this.txtImgMessage = txtImgMessage;
    this.txtImgNote = txtImgNote;
    this.txtImgVedio = txtImgVedio;
    this.txtImgVoice = txtImgVoice;
    this.txtLink = txtLink;
  }

  /**
   * Returns the LinearLayout type, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the root is added by hand afterwards so
    // that the inflated root, not the parent, reaches bind. This means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_collect_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectTwopanesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_title_bar;
      // Each lookup casts its result to the declared type on assignment. A view of the wrong class
      // under one of these IDs throws ClassCastException rather than taking the missing-view path.
      EaseTitleBar chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.list_collect;
      SingleLayoutListView listCollect = rootView.findViewById(id);
      if (listCollect == null) {
        break missingId;
      }

      id = R.id.llayout_collect_first_line;
      LinearLayout llayoutCollectFirstLine = rootView.findViewById(id);
      if (llayoutCollectFirstLine == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Typed as plain View because only its presence is checked here before it is passed on.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If this nested bind throws, that failure surfaces
      // before any later missing ID in this layout is checked.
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

      id = R.id.txt_img_location;
      TextView txtImgLocation = rootView.findViewById(id);
      if (txtImgLocation == null) {
        break missingId;
      }

      id = R.id.txt_img_message;
      TextView txtImgMessage = rootView.findViewById(id);
      if (txtImgMessage == null) {
        break missingId;
      }

      id = R.id.txt_img_note;
      TextView txtImgNote = rootView.findViewById(id);
      if (txtImgNote == null) {
        break missingId;
      }

      id = R.id.txt_img_vedio;
      TextView txtImgVedio = rootView.findViewById(id);
      if (txtImgVedio == null) {
        break missingId;
      }

      id = R.id.txt_img_voice;
      TextView txtImgVoice = rootView.findViewById(id);
      if (txtImgVoice == null) {
        break missingId;
      }

      id = R.id.txt_link;
      TextView txtLink = rootView.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several of these
      // arguments are TextViews, so swapping two of them would still compile.
      return new FragmentCollectTwopanesBinding((LinearLayout) rootView, chatTitleBar, listCollect,
          llayoutCollectFirstLine, binding_searchBar, txtChat, txtFile, txtImgLocation,
          txtImgMessage, txtImgNote, txtImgVedio, txtImgVoice, txtLink);
    }
    // For example, if every view up to txt_img_note is found but txt_img_vedio is missing, id
    // holds R.id.txt_img_vedio and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
