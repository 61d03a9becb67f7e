/*
 * Wraps the activity_global_search layout so code reaches its fourteen child views through typed
 * final fields. Callers either inflate the layout, which then calls bind on the new root, or call
 * bind on a root they already hold. bind looks up every child by id, throws at the first one that
 * is absent, and otherwise passes all of them to the private constructor. The object keeps no
 * state beyond these references.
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

public final class ActivityGlobalSearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnMoreContact;

  @NonNull
  public final LinearLayout containerContact;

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

  @NonNull
  public final TextView txtMoreChatHistory;

  @NonNull
  public final TextView txtMoreGroup;

  /**
   * Private so that instances come only from bind, which guarantees that no argument is null; the
   * values are stored as given.
   */
  private ActivityGlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClear, @NonNull TextView btnMoreContact,
      @NonNull LinearLayout containerContact, @NonNull EditText edtSearchKey,
      @NonNull LinearLayout llayoutChatHistory, @NonNull LinearLayout llayoutChatMost,
      @NonNull LinearLayout llayoutContactPerson,
      @NonNull LinearLayout llayoutContainerChatHistory,
      @NonNull LinearLayout llayoutContainerGroup,
      @NonNull LinearLayout llayoutContainerMostUse, @NonNull LinearLayout llayoutGroup,
      @NonNull TextView txtMoreChatHistory, @NonNull TextView txtMoreGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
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
    this.txtMoreChatHistory = txtMoreChatHistory;
    this.txtMoreGroup = txtMoreGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with a fixed false so the inflater builds layout params for the
    // parent's type and still returns the inflated root; with true, LayoutInflater would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    // Attaching happens here instead, so attachToParent set to true with a null parent fails with
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor, with id still
    // naming the missing view; if btn_cancel and btn_clear resolve but btn_more_contact does not,
    // id is R.id.btn_more_contact at the throw.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new ActivityGlobalSearchBinding((LinearLayout) rootView, btnCancel, btnClear,
          btnMoreContact, containerContact, edtSearchKey, llayoutChatHistory, llayoutChatMost,
          llayoutContactPerson, llayoutContainerChatHistory, llayoutContainerGroup,
          llayoutContainerMostUse, llayoutGroup, txtMoreChatHistory, txtMoreGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
