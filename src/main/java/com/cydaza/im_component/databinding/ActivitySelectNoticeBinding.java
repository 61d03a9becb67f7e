/*
 * Gives typed access to the views of the activity_select_notice layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass it to bind. bind finds each of the
 * five required children by ID once and stores them in final fields. If any child is absent, no
 * object is created and a NullPointerException names the first missing ID.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class ActivitySelectNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches its type name WordsNavigation; Java keeps field names and type names
   * apart, so both uses compile.
   */
  @NonNull
  public final WordsNavigation WordsNavigation;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ListView listFriend;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCenter;

  private ActivitySelectNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull WordsNavigation WordsNavigation, @NonNull EditText edtSearch,
      @NonNull ListView listFriend, @NonNull TextView txtCancel, @NonNull TextView txtCenter) {
    this.rootView = rootView;
    this.WordsNavigation = WordsNavigation;
    this.edtSearch = edtSearch;
    this.listFriend = listFriend;
    this.txtCancel = txtCancel;
    this.txtCenter = txtCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it, while false defers attaching to the
    // addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_select_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id before searching, so breaking out leaves id at the first missing
    // view. For example, with txt_cancel and txt_center both absent, id is R.id.txt_cancel and
    // only that name is reported.
    missingId: {
      id = R.id.WordsNavigation;
      WordsNavigation WordsNavigation = rootView.findViewById(id);
      if (WordsNavigation == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.list_friend;
      ListView listFriend = rootView.findViewById(id);
      if (listFriend == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_center;
      TextView txtCenter = rootView.findViewById(id);
      if (txtCenter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectNoticeBinding((LinearLayout) rootView, WordsNavigation, edtSearch,
          listFriend, txtCancel, txtCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
