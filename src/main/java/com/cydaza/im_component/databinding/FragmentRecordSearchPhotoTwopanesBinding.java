/*
 * Wraps the fragment_record_search_photo_twopanes layout, whose root is a RelativeLayout. It
 * exposes five ImageViews, a ListView, two LinearLayouts and a TextView. The inflate overloads
 * build the view tree and defer to bind, which checks all nine children by ID before calling the
 * private constructor. Callers reach the views through the public final fields and the root
 * through getRoot. Nothing else is stored, and no field is reassigned after construction.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

/**
 * 功能：搜索图片
 */
public final class FragmentRecordSearchPhotoTwopanesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSearchPhotoBack;

  @NonNull
  public final ImageView imgSearchPhotoCollect;

  @NonNull
  public final ImageView imgSearchPhotoDelete;

  @NonNull
  public final ImageView imgSearchPhotoDownload;

  @NonNull
  public final ImageView imgSearchPhotoRevoke;

  @NonNull
  public final ListView listSearchPhoto;

  @NonNull
  public final LinearLayout llayoutSearchPhotoCollected;

  @NonNull
  public final LinearLayout llayoutTitle;

  @NonNull
  public final TextView txtSearchPhotoSelect;

  /**
   * Takes the root plus the nine children in the same order bind finds them; each argument has
   * already been checked for null.
   */
  private FragmentRecordSearchPhotoTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSearchPhotoBack, @NonNull ImageView imgSearchPhotoCollect,
      @NonNull ImageView imgSearchPhotoDelete, @NonNull ImageView imgSearchPhotoDownload,
      @NonNull ImageView imgSearchPhotoRevoke, @NonNull ListView listSearchPhoto,
      @NonNull LinearLayout llayoutSearchPhotoCollected, @NonNull LinearLayout llayoutTitle,
      @NonNull TextView txtSearchPhotoSelect) {
    this.rootView = rootView;
    this.imgSearchPhotoBack = imgSearchPhotoBack;
    this.imgSearchPhotoCollect = imgSearchPhotoCollect;
    this.imgSearchPhotoDelete = imgSearchPhotoDelete;
    this.imgSearchPhotoDownload = imgSearchPhotoDownload;
    this.imgSearchPhotoRevoke = imgSearchPhotoRevoke;
    this.listSearchPhoto = listSearchPhoto;
    this.llayoutSearchPhotoCollected = llayoutSearchPhotoCollected;
    this.llayoutTitle = llayoutTitle;
    this.txtSearchPhotoSelect = txtSearchPhotoSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordSearchPhotoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only so the root can pick up that container's layout
   * params. The root is then added manually when requested, so bind still works on the layout
   * root.
   */
  @NonNull
  public static FragmentRecordSearchPhotoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_search_photo_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordSearchPhotoTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // findViewById checks rootView and its descendants and returns the first match. The search
    // stops at the first null. For example, if list_search_photo is absent, the five ImageViews
    // have passed, id holds list_search_photo, and the two LinearLayouts and the TextView are not
    // looked up.
    missingId: {
      id = R.id.img_search_photo_back;
      ImageView imgSearchPhotoBack = rootView.findViewById(id);
      if (imgSearchPhotoBack == null) {
        break missingId;
      }

      id = R.id.img_search_photo_collect;
      ImageView imgSearchPhotoCollect = rootView.findViewById(id);
      if (imgSearchPhotoCollect == null) {
        break missingId;
      }

      id = R.id.img_search_photo_delete;
      ImageView imgSearchPhotoDelete = rootView.findViewById(id);
      if (imgSearchPhotoDelete == null) {
        break missingId;
      }

      id = R.id.img_search_photo_download;
      ImageView imgSearchPhotoDownload = rootView.findViewById(id);
      if (imgSearchPhotoDownload == null) {
        break missingId;
      }

      id = R.id.img_search_photo_revoke;
      ImageView imgSearchPhotoRevoke = rootView.findViewById(id);
      if (imgSearchPhotoRevoke == null) {
        break missingId;
      }

      id = R.id.list_search_photo;
      ListView listSearchPhoto = rootView.findViewById(id);
      if (listSearchPhoto == null) {
        break missingId;
      }

      id = R.id.llayout_search_photo_collected;
      LinearLayout llayoutSearchPhotoCollected = rootView.findViewById(id);
      if (llayoutSearchPhotoCollected == null) {
        break missingId;
      }

      id = R.id.llayout_title;
      LinearLayout llayoutTitle = rootView.findViewById(id);
      if (llayoutTitle == null) {
        break missingId;
      }

      id = R.id.txt_search_photo_select;
      TextView txtSearchPhotoSelect = rootView.findViewById(id);
      if (txtSearchPhotoSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class makes this cast throw even after
      // all lookups succeed.
      return new FragmentRecordSearchPhotoTwopanesBinding((RelativeLayout) rootView,
          imgSearchPhotoBack, imgSearchPhotoCollect, imgSearchPhotoDelete, imgSearchPhotoDownload,
          imgSearchPhotoRevoke, listSearchPhoto, llayoutSearchPhotoCollected, llayoutTitle,
          txtSearchPhotoSelect);
    }
    // Reached only by a break from the block above, so id is always the ID that produced null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
