/*
 * Holds typed references to the views of the acticity_article layout, whose root is a
 * LinearLayout. inflate creates the layout and hands it to bind, which looks up each required view
 * by ID inside the root. bind either builds the binding from all of them or throws as soon as one
 * is missing. Callers read the public fields after one inflate or bind call, and getRoot returns
 * the view to place on screen.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActicityArticleBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGood;

  @NonNull
  public final LinearLayout llayoutComment;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final LinearLayout txtGood;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWriteComment;

  @NonNull
  public final WebView webLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActicityArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGood,
      @NonNull LinearLayout llayoutComment, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtAuthor, @NonNull LinearLayout txtGood, @NonNull TextView txtShare,
      @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull TextView txtWriteComment,
      @NonNull WebView webLayout) {
    this.rootView = rootView;
    this.imgGood = imgGood;
    this.llayoutComment = llayoutComment;
    this.titleBar = titleBar;
    this.txtAuthor = txtAuthor;
    this.txtGood = txtGood;
    this.txtShare = txtShare;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtWriteComment = txtWriteComment;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActicityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand afterwards;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acticity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityArticleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the missing view.
    int id;
    // Each break leaves this labelled block at the first missing view and skips the constructor
    // call; lookups run in the listed order, so only the first absent view is reported.
    missingId: {
      id = R.id.img_good;
      ImageView imgGood = rootView.findViewById(id);
      if (imgGood == null) {
        break missingId;
      }

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = rootView.findViewById(id);
      if (llayoutComment == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = rootView.findViewById(id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_good;
      LinearLayout txtGood = rootView.findViewById(id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = rootView.findViewById(id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_write_comment;
      TextView txtWriteComment = rootView.findViewById(id);
      if (txtWriteComment == null) {
        break missingId;
      }

      id = R.id.web_layout;
      WebView webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActicityArticleBinding((LinearLayout) rootView, imgGood, llayoutComment, titleBar,
          txtAuthor, txtGood, txtShare, txtTime, txtTitle, txtWriteComment, webLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
