/*
 * Binds the fragment_global_search_twopanes layout, rooted in a LinearLayout, to fourteen typed
 * views: an EditText under edt_search_key, an ImageView under btn_clear, several TextViews and a
 * set of LinearLayouts. The inflate overloads inflate the layout and call bind, and bind can also
 * wrap a tree inflated elsewhere. bind checks the ids in the same order as the fields and either
 * returns the finished binding or throws with the resource name of the first absent view, so a
 * caller never receives an instance with a missing view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentGlobalSearchTwopanesBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_clear must be an ImageView or subclass, since the lookup result is assigned to this type.
   */
  @NonNull
  public final ImageView btnClear;

  /**
   * Typed TextView, so the btn_more_contact view in the layout must be a TextView or a subclass
   * such as a Button.
   */
  @NonNull
  public final TextView btnMoreContact;

  @NonNull
  public final LinearLayout containerContact;

  /**
   * The lookup requires an EditText or subclass under edt_search_key.
   */
  @NonNull
  public final EditText edtSearchKey;

  @NonNull
  public final LinearLayout llayoutChatHistory;

  @NonNull
  public final LinearLayout llayoutChatMost;

  @NonNull
  public final LinearLayout llayoutContactPerson;

  @NonNull
  public final LinearLayout llayoutContainerChatHistory;

  @NonNull
  public final LinearLayout llayoutContainerGroup;

  @NonNull
  public final LinearLayout llayoutContainerMostUse;

  @NonNull
  public final LinearLayout llayoutGroup;

  /**
   * This layout's txt_cancel is a TextView, so the same id name can carry different widget types
   * in different layouts.
   */
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtMoreChatHistory;

  @NonNull
  public final TextView txtMoreGroup;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentGlobalSearchTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClear, @NonNull TextView btnMoreContact,
      @NonNull LinearLayout containerContact, @NonNull EditText edtSearchKey,
      @NonNull LinearLayout llayoutChatHistory, @NonNull LinearLayout llayoutChatMost,
      @NonNull LinearLayout llayoutContactPerson,
      @NonNull LinearLayout llayoutContainerChatHistory,
      @NonNull LinearLayout llayoutContainerGroup,
      @NonNull LinearLayout llayoutContainerMostUse, @NonNull LinearLayout llayoutGroup,
      @NonNull TextView txtCancel, @NonNull TextView txtMoreChatHistory,
      @NonNull TextView txtMoreGroup) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnMoreContact = btnMoreContact;
    this.containerContact = containerContact;
    this.edtSearchKey = edtSearchKey;
    this.llayoutChatHistory = llayoutChatHistory;
    this.llayoutChatMost = llayoutChatMost;
    this.llayoutContactPerson = llayoutContactPerson;
    this.llayoutContainerChatHistory = llayoutContainerChatHistory;
    this.llayoutContainerGroup = llayoutContainerGroup;
    this.llayoutContainerMostUse = llayoutContainerMostUse;
    this.llayoutGroup = llayoutGroup;
    this.txtCancel = txtCancel;
    this.txtMoreChatHistory = txtMoreChatHistory;
    this.txtMoreGroup = txtMoreGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_* attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value at the layout root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_global_search_twopanes, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's final return means the code after it is reached only through a break, with id
    // naming the view that failed.
    missingId: {
      // id is updated before each lookup so it always matches the view being searched for.
      id = R.id.btn_clear;
      ImageView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_more_contact;
      TextView btnMoreContact = rootView.findViewById(id);
      if (btnMoreContact == null) {
        break missingId;
      }

      id = R.id.container_contact;
      LinearLayout containerContact = rootView.findViewById(id);
      if (containerContact == null) {
        break missingId;
      }

      id = R.id.edt_search_key;
      EditText edtSearchKey = rootView.findViewById(id);
      if (edtSearchKey == null) {
        break missingId;
      }

      id = R.id.llayout_chat_history;
      LinearLayout llayoutChatHistory = rootView.findViewById(id);
      if (llayoutChatHistory == null) {
        break missingId;
      }

      id = R.id.llayout_chat_most;
      LinearLayout llayoutChatMost = rootView.findViewById(id);
      if (llayoutChatMost == null) {
        break missingId;
      }

      id = R.id.llayout_contact_person;
      LinearLayout llayoutContactPerson = rootView.findViewById(id);
      if (llayoutContactPerson == null) {
        break missingId;
      }

      id = R.id.llayout_container_chat_history;
      LinearLayout llayoutContainerChatHistory = rootView.findViewById(id);
      if (llayoutContainerChatHistory == null) {
        break missingId;
      }

      id = R.id.llayout_container_group;
      LinearLayout llayoutContainerGroup = rootView.findViewById(id);
      if (llayoutContainerGroup == null) {
        break missingId;
      }

      id = R.id.llayout_container_most_use;
      LinearLayout llayoutContainerMostUse = rootView.findViewById(id);
      if (llayoutContainerMostUse == null) {
        break missingId;
      }

      id = R.id.llayout_group;
      LinearLayout llayoutGroup = rootView.findViewById(id);
      if (llayoutGroup == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_more_chat_history;
      TextView txtMoreChatHistory = rootView.findViewById(id);
      if (txtMoreChatHistory == null) {
        break missingId;
      }

      id = R.id.txt_more_group;
      TextView txtMoreGroup = rootView.findViewById(id);
      if (txtMoreGroup == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so bind must receive the layout's root; any other
      // view type throws ClassCastException.
      return new FragmentGlobalSearchTwopanesBinding((LinearLayout) rootView, btnClear,
          btnMoreContact, containerContact, edtSearchKey, llayoutChatHistory, llayoutChatMost,
          llayoutContactPerson, llayoutContainerChatHistory, llayoutContainerGroup,
          llayoutContainerMostUse, llayoutGroup, txtCancel, txtMoreChatHistory, txtMoreGroup);
    }
    // For example, if every lookup succeeds up to txt_more_chat_history and that one returns null,
    // id holds R.id.txt_more_chat_history and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that is absent, so this layout and the field
    // list here must keep the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
