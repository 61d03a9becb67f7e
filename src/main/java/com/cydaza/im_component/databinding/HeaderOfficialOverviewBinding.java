/*
 * Gives typed access to the views of the header_official_overview layout: an ImageView, three
 * LinearLayouts and seven TextViews under a LinearLayout root. The inflate overloads create the
 * view tree and pass it to bind. bind looks up the eleven children in a fixed order and constructs
 * the binding only after all of them are found. The first id that fails is reported in a
 * NullPointerException, and the rest are not searched. Every public field is therefore backed by a
 * real view once a binding exists.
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

import com.cydaza.im_component.R;

public final class HeaderOfficialOverviewBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is the same object bind received, cast after every
   * child check has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOfficialAvatar;

  @NonNull
  public final LinearLayout llayoutConcerned;

  @NonNull
  public final LinearLayout llayoutDesc;

  @NonNull
  public final LinearLayout llayoutMenuContainer;

  @NonNull
  public final TextView txtCancelConcern;

  @NonNull
  public final TextView txtConcern;

  @NonNull
  public final TextView txtEnterOfficial;

  @NonNull
  public final TextView txtNumFriend;

  @NonNull
  public final TextView txtNumOriginal;

  @NonNull
  public final TextView txtOfficialDesc;

  @NonNull
  public final TextView txtOfficialName;

  private HeaderOfficialOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOfficialAvatar, @NonNull LinearLayout llayoutConcerned,
      @NonNull LinearLayout llayoutDesc, @NonNull LinearLayout llayoutMenuContainer,
      @NonNull TextView txtCancelConcern, @NonNull TextView txtConcern,
      @NonNull TextView txtEnterOfficial, @NonNull TextView txtNumFriend,
      @NonNull TextView txtNumOriginal, @NonNull TextView txtOfficialDesc,
      @NonNull TextView txtOfficialName) {
    this.rootView = rootView;
    this.imgOfficialAvatar = imgOfficialAvatar;
    this.llayoutConcerned = llayoutConcerned;
    this.llayoutDesc = llayoutDesc;
    this.llayoutMenuContainer = llayoutMenuContainer;
    this.txtCancelConcern = txtCancelConcern;
    this.txtConcern = txtConcern;
    this.txtEnterOfficial = txtEnterOfficial;
    this.txtNumFriend = txtNumFriend;
    this.txtNumOriginal = txtNumOriginal;
    this.txtOfficialDesc = txtOfficialDesc;
    this.txtOfficialName = txtOfficialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller must add the detached root to a
   * container itself.
   */
  @NonNull
  public static HeaderOfficialOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOfficialOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater returns the header root, not the parent, and
    // bind searches and casts the correct view. Attaching happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_official_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOfficialOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each of the eleven lookups, so after a break it holds the id that
    // failed. For example, if img_official_avatar and llayout_concerned exist but llayout_desc
    // does not, the exception names llayout_desc. The eight ids after it, from
    // llayout_menu_container to txt_official_name, are never checked.
    missingId: {
      id = R.id.img_official_avatar;
      ImageView imgOfficialAvatar = rootView.findViewById(id);
      if (imgOfficialAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_concerned;
      LinearLayout llayoutConcerned = rootView.findViewById(id);
      if (llayoutConcerned == null) {
        break missingId;
      }

      id = R.id.llayout_desc;
      LinearLayout llayoutDesc = rootView.findViewById(id);
      if (llayoutDesc == null) {
        break missingId;
      }

      id = R.id.llayout_menu_container;
      LinearLayout llayoutMenuContainer = rootView.findViewById(id);
      if (llayoutMenuContainer == null) {
        break missingId;
      }

      id = R.id.txt_cancel_concern;
      TextView txtCancelConcern = rootView.findViewById(id);
      if (txtCancelConcern == null) {
        break missingId;
      }

      id = R.id.txt_concern;
      TextView txtConcern = rootView.findViewById(id);
      if (txtConcern == null) {
        break missingId;
      }

      id = R.id.txt_enter_official;
      TextView txtEnterOfficial = rootView.findViewById(id);
      if (txtEnterOfficial == null) {
        break missingId;
      }

      id = R.id.txt_num_friend;
      TextView txtNumFriend = rootView.findViewById(id);
      if (txtNumFriend == null) {
        break missingId;
      }

      id = R.id.txt_num_original;
      TextView txtNumOriginal = rootView.findViewById(id);
      if (txtNumOriginal == null) {
        break missingId;
      }

      id = R.id.txt_official_desc;
      TextView txtOfficialDesc = rootView.findViewById(id);
      if (txtOfficialDesc == null) {
        break missingId;
      }

      id = R.id.txt_official_name;
      TextView txtOfficialName = rootView.findViewById(id);
      if (txtOfficialName == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The cast to LinearLayout is the last
      // condition, and another root type fails here with ClassCastException.
      return new HeaderOfficialOverviewBinding((LinearLayout) rootView, imgOfficialAvatar,
          llayoutConcerned, llayoutDesc, llayoutMenuContainer, txtCancelConcern, txtConcern,
          txtEnterOfficial, txtNumFriend, txtNumOriginal, txtOfficialDesc, txtOfficialName);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
