/*
 * Exposes the fragment_set_normal_twopanes layout as a LinearLayout root with one Switch, an
 * EaseTitleBar and nine TextView views held in final fields. Control always flows from inflate to
 * bind to the private constructor. inflate only creates and optionally attaches the tree, and bind
 * decides whether an instance can exist. Because bind checks every view first, a returned binding
 * has no null field. A layout lacking any of the eleven ids fails with NullPointerException at
 * bind time instead of later when a field is used.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentSetNormalTwopanesBinding implements ViewBinding {
  /**
   * getRoot returns this field. It must be a LinearLayout because bind casts the incoming view to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swiNormalEarpiece;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtNormalChatBackground;

  @NonNull
  public final TextView txtNormalChatRecode;

  @NonNull
  public final TextView txtNormalCleanChatRecode;

  @NonNull
  public final TextView txtNormalFontSize;

  @NonNull
  public final TextView txtNormalHelp;

  @NonNull
  public final TextView txtNormalMoreLang;

  @NonNull
  public final TextView txtNormalPhotoFile;

  @NonNull
  public final TextView txtNormalStorage;

  @NonNull
  public final TextView txtNormalWorkManage;

  /**
   * Private, so bind is the only way to build one. The argument order matches the order of the
   * lookups in bind.
   */
  private FragmentSetNormalTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swiNormalEarpiece, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtNormalChatBackground, @NonNull TextView txtNormalChatRecode,
      @NonNull TextView txtNormalCleanChatRecode, @NonNull TextView txtNormalFontSize,
      @NonNull TextView txtNormalHelp, @NonNull TextView txtNormalMoreLang,
      @NonNull TextView txtNormalPhotoFile, @NonNull TextView txtNormalStorage,
      @NonNull TextView txtNormalWorkManage) {
    this.rootView = rootView;
    this.swiNormalEarpiece = swiNormalEarpiece;
    this.titleBar = titleBar;
    this.txtNormalChatBackground = txtNormalChatBackground;
    this.txtNormalChatRecode = txtNormalChatRecode;
    this.txtNormalCleanChatRecode = txtNormalCleanChatRecode;
    this.txtNormalFontSize = txtNormalFontSize;
    this.txtNormalHelp = txtNormalHelp;
    this.txtNormalMoreLang = txtNormalMoreLang;
    this.txtNormalPhotoFile = txtNormalPhotoFile;
    this.txtNormalStorage = txtNormalStorage;
    this.txtNormalWorkManage = txtNormalWorkManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached. This is the same as calling the
   * three-argument form with null and false.
   */
  @NonNull
  public static FragmentSetNormalTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNormalTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so its return value is the layout root, which bind must
    // receive. Returning parent instead would make every lookup run from the wrong view. parent,
    // when non-null, still gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_set_normal_twopanes, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here. attachToParent true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // The same view is bound whether or not it was attached, so the binding's root is the layout
    // root in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentSetNormalTwopanesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Eleven lookups run in field order. findViewById searches rootView and every descendant, so
      // nesting depth in the layout does not matter.
      id = R.id.swi_normal_earpiece;
      Switch swiNormalEarpiece = rootView.findViewById(id);
      if (swiNormalEarpiece == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_normal_chat_background;
      TextView txtNormalChatBackground = rootView.findViewById(id);
      if (txtNormalChatBackground == null) {
        break missingId;
      }

      id = R.id.txt_normal_chat_recode;
      TextView txtNormalChatRecode = rootView.findViewById(id);
      if (txtNormalChatRecode == null) {
        break missingId;
      }

      id = R.id.txt_normal_clean_chat_recode;
      TextView txtNormalCleanChatRecode = rootView.findViewById(id);
      if (txtNormalCleanChatRecode == null) {
        break missingId;
      }

      id = R.id.txt_normal_font_size;
      TextView txtNormalFontSize = rootView.findViewById(id);
      if (txtNormalFontSize == null) {
        break missingId;
      }

      id = R.id.txt_normal_help;
      TextView txtNormalHelp = rootView.findViewById(id);
      if (txtNormalHelp == null) {
        break missingId;
      }

      id = R.id.txt_normal_more_lang;
      TextView txtNormalMoreLang = rootView.findViewById(id);
      if (txtNormalMoreLang == null) {
        break missingId;
      }

      id = R.id.txt_normal_photo_file;
      TextView txtNormalPhotoFile = rootView.findViewById(id);
      if (txtNormalPhotoFile == null) {
        break missingId;
      }

      id = R.id.txt_normal_storage;
      TextView txtNormalStorage = rootView.findViewById(id);
      if (txtNormalStorage == null) {
        break missingId;
      }

      id = R.id.txt_normal_work_manage;
      TextView txtNormalWorkManage = rootView.findViewById(id);
      if (txtNormalWorkManage == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned non-null views. The LinearLayout cast throws
      // ClassCastException if the layout root is another view type.
      return new FragmentSetNormalTwopanesBinding((LinearLayout) rootView, swiNormalEarpiece,
          titleBar, txtNormalChatBackground, txtNormalChatRecode, txtNormalCleanChatRecode,
          txtNormalFontSize, txtNormalHelp, txtNormalMoreLang, txtNormalPhotoFile, txtNormalStorage,
          txtNormalWorkManage);
    }
    // id still holds the id of the first missing view. For example, with txt_normal_help absent,
    // id is R.id.txt_normal_help, and the four lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a layout lacking a required view fails during binding, before a
    // binding with a null field can be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
