/*
 * Gives typed access to the widgets of the group-name editing layout. The one-argument inflate
 * defers to the three-argument inflate, which loads R.layout.activity_group_update_name and hands
 * its top view to bind. bind looks up eleven required children by ID and passes them, with the
 * root, to the private constructor. Every field is final and set once, so an instance is a fixed
 * view of one inflated tree that the caller keeps for as long as the screen lives.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupUpdateNameBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type from View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divView1;

  @NonNull
  public final View divView2;

  @NonNull
  public final EditText edtInfoName;

  @NonNull
  public final ImageView imgInfoAvatar;

  @NonNull
  public final ImageView imgInfoClear;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout llayoutInfo;

  @NonNull
  public final EaseTitleBar tlayoutTitle;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDescSub;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private so that the only way to get an instance is through bind, after every required view has
   * been found non-null.
   */
  private ActivityGroupUpdateNameBinding(@NonNull RelativeLayout rootView, @NonNull View divView1,
      @NonNull View divView2, @NonNull EditText edtInfoName, @NonNull ImageView imgInfoAvatar,
      @NonNull ImageView imgInfoClear, @NonNull RelativeLayout layoutLoading,
      @NonNull LinearLayout llayoutInfo, @NonNull EaseTitleBar tlayoutTitle,
      @NonNull TextView txtDesc, @NonNull TextView txtDescSub, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.divView1 = divView1;
    this.divView2 = divView2;
    this.edtInfoName = edtInfoName;
    this.imgInfoAvatar = imgInfoAvatar;
    this.imgInfoClear = imgInfoClear;
    this.layoutLoading = layoutLoading;
    this.llayoutInfo = llayoutInfo;
    this.tlayoutTitle = tlayoutTitle;
    this.txtDesc = txtDesc;
    this.txtDescSub = txtDescSub;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view's layout attributes have no container to resolve
   * against and the view is left unattached.
   */
  @NonNull
  public static ActivityGroupUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed to the inflater as false, so the returned view is the layout's
   * own top view, which is what bind needs. Passing parent still lets the inflater build matching
   * layout params. Attaching is done afterwards with addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityGroupUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupUpdateNameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    // Each step sets id before calling findViewById and breaks out on null. The steps run in this
    // fixed order, so only the first gap is reported: if both div_view2 and txt_submit are absent,
    // the message names div_view2.
    missingId: {
      id = R.id.div_view1;
      View divView1 = rootView.findViewById(id);
      if (divView1 == null) {
        break missingId;
      }

      id = R.id.div_view2;
      View divView2 = rootView.findViewById(id);
      if (divView2 == null) {
        break missingId;
      }

      id = R.id.edt_info_name;
      EditText edtInfoName = rootView.findViewById(id);
      if (edtInfoName == null) {
        break missingId;
      }

      id = R.id.img_info_avatar;
      ImageView imgInfoAvatar = rootView.findViewById(id);
      if (imgInfoAvatar == null) {
        break missingId;
      }

      id = R.id.img_info_clear;
      ImageView imgInfoClear = rootView.findViewById(id);
      if (imgInfoClear == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.llayout_info;
      LinearLayout llayoutInfo = rootView.findViewById(id);
      if (llayoutInfo == null) {
        break missingId;
      }

      id = R.id.tlayout_title;
      EaseTitleBar tlayoutTitle = rootView.findViewById(id);
      if (tlayoutTitle == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_desc_sub;
      TextView txtDescSub = rootView.findViewById(id);
      if (txtDescSub == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's top view to
      // be a RelativeLayout; any other type fails here with a ClassCastException.
      return new ActivityGroupUpdateNameBinding((RelativeLayout) rootView, divView1, divView2,
          edtInfoName, imgInfoAvatar, imgInfoClear, layoutLoading, llayoutInfo, tlayoutTitle,
          txtDesc, txtDescSub, txtSubmit);
    }
    // Resolves the numeric ID to its resource name for a readable message. Throwing here means
    // bind never returns a binding that has a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
