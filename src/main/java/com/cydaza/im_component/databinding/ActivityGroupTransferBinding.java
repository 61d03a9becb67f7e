/*
 * Binds the activity_group_transfer layout to typed fields: a search field, an included loading
 * layout, a member list, a search container, a title bar and a WordsNavigation view, all under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind looks up each child by ID and
 * either returns a complete binding or throws, naming the first missing one.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class ActivityGroupTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * A nested binding that bind creates from the layout_loading child, stored instead of the raw
   * view.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ListView listMember;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final EaseTitleBar titleGroupTransfer;

  /**
   * The view with ID wdlayout_word must be a WordsNavigation, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final WordsNavigation wdlayoutWord;

  private ActivityGroupTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearch, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ListView listMember, @NonNull RelativeLayout rlayoutSearch,
      @NonNull EaseTitleBar titleGroupTransfer, @NonNull WordsNavigation wdlayoutWord) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.layoutLoading = layoutLoading;
    this.listMember = listMember;
    this.rlayoutSearch = rlayoutSearch;
    this.titleGroupTransfer = titleGroupTransfer;
    this.wdlayoutWord = wdlayoutWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the view to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_group_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupTransferBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because it is the included layout's root; the step below wraps
      // it in its own binding.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.list_member;
      ListView listMember = rootView.findViewById(id);
      if (listMember == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = rootView.findViewById(id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.title_group_transfer;
      EaseTitleBar titleGroupTransfer = rootView.findViewById(id);
      if (titleGroupTransfer == null) {
        break missingId;
      }

      id = R.id.wdlayout_word;
      WordsNavigation wdlayoutWord = rootView.findViewById(id);
      if (wdlayoutWord == null) {
        break missingId;
      }

      // All six lookups have passed by this point; the cast requires rootView to be a
      // RelativeLayout.
      return new ActivityGroupTransferBinding((RelativeLayout) rootView, edtSearch,
          binding_layoutLoading, listMember, rlayoutSearch, titleGroupTransfer, wdlayoutWord);
    }
    // For example, if only wdlayout_word is absent, the five earlier lookups pass and the message
    // names wdlayout_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
