/*
 * Gives typed access to the item_official_article layout, whose LinearLayout root holds nine child
 * views: two HalfCornerImageView covers, two LinearLayout sections, a RelativeLayout and four text
 * views. The inflate overloads inflate the root, add it to a parent only on request, and delegate
 * to bind. bind checks each id in turn and builds the binding only when all nine views are
 * present; the first missing one ends the lookups with a NullPointerException naming its id. Which
 * of these views are shown is left to the code that uses the binding.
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
import com.cydaza.im_component.widgets.HalfCornerImageView;

public final class ItemOfficialArticleBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as HalfCornerImageView, so bind requires the view with this id to be that class; a plain
   * ImageView with the same id causes a ClassCastException at the lookup.
   */
  @NonNull
  public final HalfCornerImageView imgMultiFirstArticleCover;

  @NonNull
  public final HalfCornerImageView imgSingleArticleCover;

  @NonNull
  public final LinearLayout llayoutMultiArticle;

  @NonNull
  public final LinearLayout llayoutSingleArticle;

  @NonNull
  public final RelativeLayout rlayoutFirstArticle;

  @NonNull
  public final TextView txtArticleTime;

  @NonNull
  public final TextView txtMultiFirstArticleTitle;

  @NonNull
  public final TextView txtSingleArticleDesc;

  @NonNull
  public final TextView txtSingleArticleTitle;

  /**
   * Takes ten non-null views in a fixed order; since several share a type, swapping two arguments
   * here would still compile, so the order must match the fields.
   */
  private ItemOfficialArticleBinding(@NonNull LinearLayout rootView,
      @NonNull HalfCornerImageView imgMultiFirstArticleCover,
      @NonNull HalfCornerImageView imgSingleArticleCover, @NonNull LinearLayout llayoutMultiArticle,
      @NonNull LinearLayout llayoutSingleArticle, @NonNull RelativeLayout rlayoutFirstArticle,
      @NonNull TextView txtArticleTime, @NonNull TextView txtMultiFirstArticleTitle,
      @NonNull TextView txtSingleArticleDesc, @NonNull TextView txtSingleArticleTitle) {
    this.rootView = rootView;
    this.imgMultiFirstArticleCover = imgMultiFirstArticleCover;
    this.imgSingleArticleCover = imgSingleArticleCover;
    this.llayoutMultiArticle = llayoutMultiArticle;
    this.llayoutSingleArticle = llayoutSingleArticle;
    this.rlayoutFirstArticle = rlayoutFirstArticle;
    this.txtArticleTime = txtArticleTime;
    this.txtMultiFirstArticleTitle = txtMultiFirstArticleTitle;
    this.txtSingleArticleDesc = txtSingleArticleDesc;
    this.txtSingleArticleTitle = txtSingleArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, because attaching would make it return the
    // parent; the explicit addView keeps root as this layout's own top view.
    View root = inflater.inflate(R.layout.item_official_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialArticleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, and control passes to the throw with id still
    // set to that lookup.
    missingId: {
      // Lookups run in this order and stop at the first miss; if both the multi-article cover and
      // txt_article_time are absent, only the cover's id is reported.
      id = R.id.img_multi_first_article_cover;
      HalfCornerImageView imgMultiFirstArticleCover = rootView.findViewById(id);
      if (imgMultiFirstArticleCover == null) {
        break missingId;
      }

      id = R.id.img_single_article_cover;
      HalfCornerImageView imgSingleArticleCover = rootView.findViewById(id);
      if (imgSingleArticleCover == null) {
        break missingId;
      }

      id = R.id.llayout_multi_article;
      // findViewById searches the whole tree under the root, so these section containers and the
      // views inside them are found wherever they are nested.
      LinearLayout llayoutMultiArticle = rootView.findViewById(id);
      if (llayoutMultiArticle == null) {
        break missingId;
      }

      id = R.id.llayout_single_article;
      LinearLayout llayoutSingleArticle = rootView.findViewById(id);
      if (llayoutSingleArticle == null) {
        break missingId;
      }

      id = R.id.rlayout_first_article;
      RelativeLayout rlayoutFirstArticle = rootView.findViewById(id);
      if (rlayoutFirstArticle == null) {
        break missingId;
      }

      id = R.id.txt_article_time;
      TextView txtArticleTime = rootView.findViewById(id);
      if (txtArticleTime == null) {
        break missingId;
      }

      id = R.id.txt_multi_first_article_title;
      TextView txtMultiFirstArticleTitle = rootView.findViewById(id);
      if (txtMultiFirstArticleTitle == null) {
        break missingId;
      }

      id = R.id.txt_single_article_desc;
      TextView txtSingleArticleDesc = rootView.findViewById(id);
      if (txtSingleArticleDesc == null) {
        break missingId;
      }

      id = R.id.txt_single_article_title;
      TextView txtSingleArticleTitle = rootView.findViewById(id);
      if (txtSingleArticleTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemOfficialArticleBinding((LinearLayout) rootView, imgMultiFirstArticleCover,
          imgSingleArticleCover, llayoutMultiArticle, llayoutSingleArticle, rlayoutFirstArticle,
          txtArticleTime, txtMultiFirstArticleTitle, txtSingleArticleDesc, txtSingleArticleTitle);
    }
    // Maps the numeric id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
