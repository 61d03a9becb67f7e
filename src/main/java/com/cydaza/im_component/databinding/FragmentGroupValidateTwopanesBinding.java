/*
 * Connects code to the fragment_group_validate_twopanes layout, a LinearLayout root with two
 * ListViews and an EaseTitleBar. inflate creates the views and bind looks up the three children by
 * id. It returns a binding only when all three exist, and otherwise throws with the missing view's
 * resource name.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentGroupValidateTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listGroupAgree;

  @NonNull
  public final ListView listGroupOutTime;

  @NonNull
  public final EaseTitleBar titleGroupValidate;

  private FragmentGroupValidateTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listGroupAgree, @NonNull ListView listGroupOutTime,
      @NonNull EaseTitleBar titleGroupValidate) {
    this.rootView = rootView;
    this.listGroupAgree = listGroupAgree;
    this.listGroupOutTime = listGroupOutTime;
    this.titleGroupValidate = titleGroupValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupValidateTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupValidateTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_group_validate_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupValidateTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_group_agree;
      ListView listGroupAgree = rootView.findViewById(id);
      if (listGroupAgree == null) {
        break missingId;
      }

      id = R.id.list_group_out_time;
      ListView listGroupOutTime = rootView.findViewById(id);
      if (listGroupOutTime == null) {
        break missingId;
      }

      // title_group_validate is also an id in the admin-manage binding. Each bind searches only
      // its own root, so the shared name does not mix the two layouts.
      id = R.id.title_group_validate;
      EaseTitleBar titleGroupValidate = rootView.findViewById(id);
      if (titleGroupValidate == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new FragmentGroupValidateTwopanesBinding((LinearLayout) rootView, listGroupAgree,
          listGroupOutTime, titleGroupValidate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
