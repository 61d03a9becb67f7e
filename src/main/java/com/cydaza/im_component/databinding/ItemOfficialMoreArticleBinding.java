/*
 * Wraps the item_official_more_article layout, a LinearLayout root holding a cover ImageView and a
 * title TextView, in a holder whose public fields point straight at those child views. The two
 * inflate methods build the view tree from the layout and hand its root to bind. bind looks up
 * each child by ID and constructs the holder. bind can also be called on a view tree inflated
 * elsewhere.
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

public final class ItemOfficialMoreArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMoreArticleCover;

  @NonNull
  public final TextView txtMoreArticleTitle;

  /**
   * Private, so instances come only from bind, which has already checked that both child views are
   * non-null.
   */
  private ItemOfficialMoreArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMoreArticleCover, @NonNull TextView txtMoreArticleTitle) {
    this.rootView = rootView;
    this.imgMoreArticleCover = imgMoreArticleCover;
    this.txtMoreArticleTitle = txtMoreArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMoreArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMoreArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done separately so that root stays the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_official_more_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMoreArticleBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.img_more_article_cover;
      ImageView imgMoreArticleCover = (ImageView) rootView.findViewById(id);
      if (imgMoreArticleCover == null) {
        break missingId;
      }

      id = R.id.txt_more_article_title;
      TextView txtMoreArticleTitle = (TextView) rootView.findViewById(id);
      if (txtMoreArticleTitle == null) {
        break missingId;
      }

      return new ItemOfficialMoreArticleBinding((LinearLayout) rootView, imgMoreArticleCover,
          txtMoreArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
