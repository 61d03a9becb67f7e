/*
 * Binds the item_group layout to typed view references: inflate builds the view tree from the
 * layout and hands its root to bind, which looks up five child views by id and wraps them, with
 * the root, in a new instance. Every field is final and set once in the private constructor, so an
 * instance can only come from bind. A layout that lacks any of the five ids makes bind throw
 * instead of returning an object with a null field.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ItemGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind receives it as a plain View and casts it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLin;

  @NonNull
  public final IMAvatarImage groupAvatar;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView txtName;

  private ItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLin,
      @NonNull IMAvatarImage groupAvatar, @NonNull TextView tvChannelName,
      @NonNull TextView tvWord, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.contentLin = contentLin;
    this.groupAvatar = groupAvatar;
    this.tvChannelName = tvChannelName;
    this.tvWord = tvWord;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching: a non-null parent still supplies the root's layout
    // params, and attaching is done by addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_lin;
      LinearLayout contentLin = rootView.findViewById(id);
      if (contentLin == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      IMAvatarImage groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.tv_channelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemGroupBinding((RelativeLayout) rootView, contentLin, groupAvatar,
          tvChannelName, tvWord, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
