/*
 * Exposes two ImageViews, a LinearLayout and a TextView from the dialog_warning tree, which is
 * rooted at a RelativeLayout, as final fields. The inflate overloads build the tree and call bind.
 * bind checks the four ids in order and throws with the resource name of the first one absent
 * rather than returning a partial binding.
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

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgDefine;

  @NonNull
  public final LinearLayout llayoutDefine;

  @NonNull
  public final TextView txtDefine;

  private DialogWarningBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgContent,
      @NonNull ImageView imgDefine, @NonNull LinearLayout llayoutDefine,
      @NonNull TextView txtDefine) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.imgDefine = imgDefine;
    this.llayoutDefine = llayoutDefine;
    this.txtDefine = txtDefine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the one being checked so a miss can be reported.
    int id;
    // Only a break from a failed lookup reaches the code after this block; a full set of views
    // returns from inside it.
    missingId: {
      id = R.id.img_content;
      ImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_define;
      ImageView imgDefine = rootView.findViewById(id);
      if (imgDefine == null) {
        break missingId;
      }

      id = R.id.llayout_define;
      LinearLayout llayoutDefine = rootView.findViewById(id);
      if (llayoutDefine == null) {
        break missingId;
      }

      id = R.id.txt_define;
      TextView txtDefine = rootView.findViewById(id);
      if (txtDefine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, even after all four
      // lookups have succeeded.
      return new DialogWarningBinding((RelativeLayout) rootView, imgContent, imgDefine,
          llayoutDefine, txtDefine);
    }
    // Example: a tree lacking only txt_define passes the first three checks and fails here with
    // txt_define's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
