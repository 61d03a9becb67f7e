/*
 * Binds a layout whose LinearLayout root holds a search EditText, a FlexboxLayout, two TextViews
 * and a ListView. Both inflate overloads inflate R.layout.activity_zego_group_video_check and pass
 * the root to bind. bind looks up the five children in declaration order and either returns a
 * fully populated instance or throws a NullPointerException naming the first missing ID. The
 * binding holds references only; text watchers, adapters and click handling belong to its callers.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.cydaza.im_component.R;

public final class ActivityZegoGroupVideoCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FlexboxLayout flexBoxAvatar;

  @NonNull
  public final TextView groupCheckCancel;

  @NonNull
  public final TextView groupCheckSure;

  /**
   * Only the ListView reference is kept; no adapter is set here.
   */
  @NonNull
  public final ListView videoCheckList;

  private ActivityZegoGroupVideoCheckBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearch, @NonNull FlexboxLayout flexBoxAvatar,
      @NonNull TextView groupCheckCancel, @NonNull TextView groupCheckSure,
      @NonNull ListView videoCheckList) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flexBoxAvatar = flexBoxAvatar;
    this.groupCheckCancel = groupCheckCancel;
    this.groupCheckSure = groupCheckSure;
    this.videoCheckList = videoCheckList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZegoGroupVideoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached with parent used for layout params; addView runs only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityZegoGroupVideoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zego_group_video_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZegoGroupVideoCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. Example: if group_check_sure is missing, edt_search,
    // flex_box_avatar and group_check_cancel are found, the fourth lookup returns null, and
    // video_check_list is never looked up.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.flex_box_avatar;
      FlexboxLayout flexBoxAvatar = rootView.findViewById(id);
      if (flexBoxAvatar == null) {
        break missingId;
      }

      id = R.id.group_check_cancel;
      TextView groupCheckCancel = rootView.findViewById(id);
      if (groupCheckCancel == null) {
        break missingId;
      }

      id = R.id.group_check_sure;
      TextView groupCheckSure = rootView.findViewById(id);
      if (groupCheckSure == null) {
        break missingId;
      }

      id = R.id.video_check_list;
      ListView videoCheckList = rootView.findViewById(id);
      if (videoCheckList == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityZegoGroupVideoCheckBinding((LinearLayout) rootView, edtSearch,
          flexBoxAvatar, groupCheckCancel, groupCheckSure, videoCheckList);
    }
    // Turns the failing numeric ID into its resource name for the message; only one missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
