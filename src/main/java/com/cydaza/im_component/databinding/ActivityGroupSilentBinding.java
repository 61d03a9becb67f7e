/*
 * Exposes the views of the activity_group_silent layout as typed fields: a switch, add and delete
 * image buttons, a title bar and two LinearLayout containers, under a LinearLayout root. inflate
 * produces the view tree and passes it to bind. bind finds six children by ID in a fixed order and
 * throws on the first one it cannot find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupSilentBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; bind requires it to be a LinearLayout because it casts the
   * view before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch allSilentSetting;

  @NonNull
  public final ImageView btnAddSilent;

  @NonNull
  public final ImageView btnDelSilent;

  @NonNull
  public final EaseTitleBar groupSilentTitle;

  @NonNull
  public final LinearLayout layoutAvatarContainer;

  @NonNull
  public final LinearLayout silentAdd;

  private ActivityGroupSilentBinding(@NonNull LinearLayout rootView,
      @NonNull Switch allSilentSetting, @NonNull ImageView btnAddSilent,
      @NonNull ImageView btnDelSilent, @NonNull EaseTitleBar groupSilentTitle,
      @NonNull LinearLayout layoutAvatarContainer, @NonNull LinearLayout silentAdd) {
    this.rootView = rootView;
    this.allSilentSetting = allSilentSetting;
    this.btnAddSilent = btnAddSilent;
    this.btnDelSilent = btnDelSilent;
    this.groupSilentTitle = groupSilentTitle;
    this.layoutAvatarContainer = layoutAvatarContainer;
    this.silentAdd = silentAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSilentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSilentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the inflater a source of layout params; attaching is done separately
    // below, and asking for it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_group_silent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSilentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception names the first missing view.
    int id;
    // Each step sets id, looks the view up and breaks out of the block on null; the label lets all
    // six checks share one error path.
    missingId: {
      id = R.id.all_silent_setting;
      Switch allSilentSetting = rootView.findViewById(id);
      if (allSilentSetting == null) {
        break missingId;
      }

      id = R.id.btn_add_silent;
      ImageView btnAddSilent = rootView.findViewById(id);
      if (btnAddSilent == null) {
        break missingId;
      }

      id = R.id.btn_del_silent;
      ImageView btnDelSilent = rootView.findViewById(id);
      if (btnDelSilent == null) {
        break missingId;
      }

      id = R.id.group_silent_title;
      EaseTitleBar groupSilentTitle = rootView.findViewById(id);
      if (groupSilentTitle == null) {
        break missingId;
      }

      id = R.id.layout_avatar_container;
      LinearLayout layoutAvatarContainer = rootView.findViewById(id);
      if (layoutAvatarContainer == null) {
        break missingId;
      }

      id = R.id.silent_add;
      LinearLayout silentAdd = rootView.findViewById(id);
      if (silentAdd == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, so every field of the new binding is
      // non-null.
      return new ActivityGroupSilentBinding((LinearLayout) rootView, allSilentSetting, btnAddSilent,
          btnDelSilent, groupSilentTitle, layoutAvatarContainer, silentAdd);
    }
    // For instance, a layout lacking silent_add reaches here after five successful lookups and
    // reports the resource name of silent_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
