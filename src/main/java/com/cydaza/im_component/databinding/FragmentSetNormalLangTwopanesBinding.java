/*
 * Binds the fragment_set_normal_lang_twopanes layout, an ImageView and five TextView views under a
 * LinearLayout root, to final fields. This layout has no EaseTitleBar. Callers go through inflate,
 * which builds the view tree and passes it to bind, or call bind on a tree they inflated
 * themselves. bind either returns an instance with all six views set or throws, naming the first
 * view it could not find.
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

public final class FragmentSetNormalLangTwopanesBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSetLangBack;

  @NonNull
  public final TextView txtSetLangChinese;

  @NonNull
  public final TextView txtSetLangChineseOld;

  @NonNull
  public final TextView txtSetLangDone;

  @NonNull
  public final TextView txtSetLangEnglish;

  @NonNull
  public final TextView txtSetLangSystem;

  /**
   * Only bind calls this constructor, so each field holds a view already checked to be non-null.
   */
  private FragmentSetNormalLangTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSetLangBack, @NonNull TextView txtSetLangChinese,
      @NonNull TextView txtSetLangChineseOld, @NonNull TextView txtSetLangDone,
      @NonNull TextView txtSetLangEnglish, @NonNull TextView txtSetLangSystem) {
    this.rootView = rootView;
    this.imgSetLangBack = imgSetLangBack;
    this.txtSetLangChinese = txtSetLangChinese;
    this.txtSetLangChineseOld = txtSetLangChineseOld;
    this.txtSetLangDone = txtSetLangDone;
    this.txtSetLangEnglish = txtSetLangEnglish;
    this.txtSetLangSystem = txtSetLangSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNormalLangTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root is not placed in
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNormalLangTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated layout root rather than parent.
    // Parent, if given, only shapes the root's layout parameters. Attaching is done separately
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_normal_lang_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNormalLangTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Searched in field order. A missing img_set_lang_back stops the search before any TextView
      // is looked up.
      id = R.id.img_set_lang_back;
      ImageView imgSetLangBack = rootView.findViewById(id);
      if (imgSetLangBack == null) {
        break missingId;
      }

      id = R.id.txt_set_lang_chinese;
      TextView txtSetLangChinese = rootView.findViewById(id);
      if (txtSetLangChinese == null) {
        break missingId;
      }

      id = R.id.txt_set_lang_chinese_old;
      TextView txtSetLangChineseOld = rootView.findViewById(id);
      if (txtSetLangChineseOld == null) {
        break missingId;
      }

      id = R.id.txt_set_lang_done;
      TextView txtSetLangDone = rootView.findViewById(id);
      if (txtSetLangDone == null) {
        break missingId;
      }

      id = R.id.txt_set_lang_english;
      TextView txtSetLangEnglish = rootView.findViewById(id);
      if (txtSetLangEnglish == null) {
        break missingId;
      }

      id = R.id.txt_set_lang_system;
      TextView txtSetLangSystem = rootView.findViewById(id);
      if (txtSetLangSystem == null) {
        break missingId;
      }

      // All six lookups succeeded. rootView must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentSetNormalLangTwopanesBinding((LinearLayout) rootView, imgSetLangBack,
          txtSetLangChinese, txtSetLangChineseOld, txtSetLangDone, txtSetLangEnglish,
          txtSetLangSystem);
    }
    // id holds the last id assigned before the break, which is the view that was not found. The
    // message reports it as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
