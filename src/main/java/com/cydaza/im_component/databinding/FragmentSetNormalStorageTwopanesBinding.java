/*
 * Gives typed access to the fragment_set_normal_storage_twopanes layout: two ImageView views, four
 * TextView views and an EaseTitleBar under a LinearLayout root. Both inflate overloads produce a
 * view tree and pass it to bind. bind is the only caller of the private constructor and checks all
 * seven views before one exists. A caller with its own inflated tree may call bind directly, with
 * the same checks and the same exception for a missing view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentSetNormalStorageTwopanesBinding implements ViewBinding {
  /**
   * Root view, as given to bind and cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStorageCacheClan;

  @NonNull
  public final ImageView imgStorageChatManage;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtStorageAppUse;

  @NonNull
  public final TextView txtStorageAppUsePercent;

  @NonNull
  public final TextView txtStorageCacheUse;

  @NonNull
  public final TextView txtStorageChatUse;

  /**
   * Receives the root and seven views in the order bind finds them. bind has already checked each
   * one for null.
   */
  private FragmentSetNormalStorageTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStorageCacheClan, @NonNull ImageView imgStorageChatManage,
      @NonNull EaseTitleBar titleBar, @NonNull TextView txtStorageAppUse,
      @NonNull TextView txtStorageAppUsePercent, @NonNull TextView txtStorageCacheUse,
      @NonNull TextView txtStorageChatUse) {
    this.rootView = rootView;
    this.imgStorageCacheClan = imgStorageCacheClan;
    this.imgStorageChatManage = imgStorageChatManage;
    this.titleBar = titleBar;
    this.txtStorageAppUse = txtStorageAppUse;
    this.txtStorageAppUsePercent = txtStorageAppUsePercent;
    this.txtStorageCacheUse = txtStorageCacheUse;
    this.txtStorageChatUse = txtStorageChatUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNormalStorageTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root then has no parent layout parameters
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNormalStorageTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root. parent, if non-null, still provides
    // the layout parameters. attachToParent true with a null parent makes the addView call below
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_normal_storage_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNormalStorageTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the block. findViewById also matches
      // rootView itself and any descendant.
      id = R.id.img_storage_cache_clan;
      ImageView imgStorageCacheClan = rootView.findViewById(id);
      if (imgStorageCacheClan == null) {
        break missingId;
      }

      id = R.id.img_storage_chat_manage;
      ImageView imgStorageChatManage = rootView.findViewById(id);
      if (imgStorageChatManage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_storage_app_use;
      TextView txtStorageAppUse = rootView.findViewById(id);
      if (txtStorageAppUse == null) {
        break missingId;
      }

      id = R.id.txt_storage_app_use_percent;
      TextView txtStorageAppUsePercent = rootView.findViewById(id);
      if (txtStorageAppUsePercent == null) {
        break missingId;
      }

      id = R.id.txt_storage_cache_use;
      TextView txtStorageCacheUse = rootView.findViewById(id);
      if (txtStorageCacheUse == null) {
        break missingId;
      }

      id = R.id.txt_storage_chat_use;
      TextView txtStorageChatUse = rootView.findViewById(id);
      if (txtStorageChatUse == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentSetNormalStorageTwopanesBinding((LinearLayout) rootView,
          imgStorageCacheClan, imgStorageChatManage, titleBar, txtStorageAppUse,
          txtStorageAppUsePercent, txtStorageCacheUse, txtStorageChatUse);
    }
    // The break leaves id at the failed lookup. If txt_storage_app_use_percent is absent, the
    // message names it, and txt_storage_cache_use and txt_storage_chat_use were not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
