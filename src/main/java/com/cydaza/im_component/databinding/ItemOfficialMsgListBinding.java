/*
 * Holds typed references to the thirteen child views of the item_official_msg_list layout under
 * its LinearLayout root: avatar, name and time views, single-article views, and multi-article
 * views with a first-article cover and title. Callers get an instance only through inflate or
 * bind. inflate creates the tree from the layout and passes its root to bind, which resolves every
 * child ID and throws one exception naming the first ID it cannot find. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ItemOfficialMsgListBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. It is kept private, so callers reach the children
   * through the typed fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgMultiFirstArticleCover;

  @NonNull
  public final ImageView imgSingleArticleCover;

  @NonNull
  public final LinearLayout llayoutMultiArticle;

  @NonNull
  public final LinearLayout llayoutOfficialInfo;

  @NonNull
  public final LinearLayout llayoutSingleArticle;

  @NonNull
  public final RelativeLayout rlayoutFirstArticle;

  @NonNull
  public final TextView txtMoreArticle;

  @NonNull
  public final TextView txtMultiFirstArticleTitle;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSingleArticleDesc;

  @NonNull
  public final TextView txtSingleArticleTitle;

  @NonNull
  public final TextView txtTime;

  private ItemOfficialMsgListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgMultiFirstArticleCover, @NonNull ImageView imgSingleArticleCover,
      @NonNull LinearLayout llayoutMultiArticle, @NonNull LinearLayout llayoutOfficialInfo,
      @NonNull LinearLayout llayoutSingleArticle, @NonNull RelativeLayout rlayoutFirstArticle,
      @NonNull TextView txtMoreArticle, @NonNull TextView txtMultiFirstArticleTitle,
      @NonNull TextView txtName, @NonNull TextView txtSingleArticleDesc,
      @NonNull TextView txtSingleArticleTitle, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgMultiFirstArticleCover = imgMultiFirstArticleCover;
    this.imgSingleArticleCover = imgSingleArticleCover;
    this.llayoutMultiArticle = llayoutMultiArticle;
    this.llayoutOfficialInfo = llayoutOfficialInfo;
    this.llayoutSingleArticle = llayoutSingleArticle;
    this.rlayoutFirstArticle = rlayoutFirstArticle;
    this.txtMoreArticle = txtMoreArticle;
    this.txtMultiFirstArticleTitle = txtMultiFirstArticleTitle;
    this.txtName = txtName;
    this.txtSingleArticleDesc = txtSingleArticleDesc;
    this.txtSingleArticleTitle = txtSingleArticleTitle;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because inflating with attach
    // returns the parent instead of the layout root, and bind needs the layout root. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_official_msg_list, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMsgListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each lookup assigns id before calling findViewById, so when a break leaves the block, id
    // still names the view that was just missed. For example, if txt_name is absent, the first
    // nine lookups succeed and the exception names txt_name.
    missingId: {
      id = R.id.img_avatar;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view with this ID is not an ImageView.
      ImageView imgAvatar = (ImageView) rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_multi_first_article_cover;
      ImageView imgMultiFirstArticleCover = (ImageView) rootView.findViewById(id);
      if (imgMultiFirstArticleCover == null) {
        break missingId;
      }

      id = R.id.img_single_article_cover;
      ImageView imgSingleArticleCover = (ImageView) rootView.findViewById(id);
      if (imgSingleArticleCover == null) {
        break missingId;
      }

      id = R.id.llayout_multi_article;
      LinearLayout llayoutMultiArticle = (LinearLayout) rootView.findViewById(id);
      if (llayoutMultiArticle == null) {
        break missingId;
      }

      id = R.id.llayout_official_info;
      LinearLayout llayoutOfficialInfo = (LinearLayout) rootView.findViewById(id);
      if (llayoutOfficialInfo == null) {
        break missingId;
      }

      id = R.id.llayout_single_article;
      LinearLayout llayoutSingleArticle = (LinearLayout) rootView.findViewById(id);
      if (llayoutSingleArticle == null) {
        break missingId;
      }

      id = R.id.rlayout_first_article;
      RelativeLayout rlayoutFirstArticle = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutFirstArticle == null) {
        break missingId;
      }

      id = R.id.txt_more_article;
      TextView txtMoreArticle = (TextView) rootView.findViewById(id);
      if (txtMoreArticle == null) {
        break missingId;
      }

      id = R.id.txt_multi_first_article_title;
      TextView txtMultiFirstArticleTitle = (TextView) rootView.findViewById(id);
      if (txtMultiFirstArticleTitle == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_single_article_desc;
      TextView txtSingleArticleDesc = (TextView) rootView.findViewById(id);
      if (txtSingleArticleDesc == null) {
        break missingId;
      }

      id = R.id.txt_single_article_title;
      TextView txtSingleArticleTitle = (TextView) rootView.findViewById(id);
      if (txtSingleArticleTitle == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. rootView is cast to
      // LinearLayout, so bind throws ClassCastException for a root of another type.
      return new ItemOfficialMsgListBinding((LinearLayout) rootView, imgAvatar,
          imgMultiFirstArticleCover, imgSingleArticleCover, llayoutMultiArticle, llayoutOfficialInfo,
          llayoutSingleArticle, rlayoutFirstArticle, txtMoreArticle, txtMultiFirstArticleTitle,
          txtName, txtSingleArticleDesc, txtSingleArticleTitle, txtTime);
    }
    // getResourceName turns the numeric ID into its package:type/name string, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
