/*
 * Wraps the pop_official_article_share layout, exposing its RelativeLayout root and cancel,
 * share-to-friend and share-to-circle TextViews. Both inflate overloads delegate to bind, the sole
 * constructor caller, which resolves every child first so no field is ever null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class PopOfficialArticleShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtShareFriend;

  @NonNull
  public final TextView txtShareToCircle;

  private PopOfficialArticleShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtCancel, @NonNull TextView txtShareFriend,
      @NonNull TextView txtShareToCircle) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtShareFriend = txtShareFriend;
    this.txtShareToCircle = txtShareToCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOfficialArticleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOfficialArticleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, for bind, while
    // parent still shapes its layout params; attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_official_article_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOfficialArticleShareBinding bind(@NonNull View rootView) {
    int id;
    // Children are found in field order; a break leaves id at the missing one, so if only
    // txt_share_to_circle is absent the NullPointerException message carries its resource name.
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_share_friend;
      TextView txtShareFriend = rootView.findViewById(id);
      if (txtShareFriend == null) {
        break missingId;
      }

      id = R.id.txt_share_to_circle;
      TextView txtShareToCircle = rootView.findViewById(id);
      if (txtShareToCircle == null) {
        break missingId;
      }

      // ClassCastException follows if bind receives a root that is not a RelativeLayout.
      return new PopOfficialArticleShareBinding((RelativeLayout) rootView, txtCancel,
          txtShareFriend, txtShareToCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
