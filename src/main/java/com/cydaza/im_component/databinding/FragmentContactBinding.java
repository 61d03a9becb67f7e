/*
 * Binds the fragment_contact layout. inflate produces the view tree, and bind resolves five
 * required views in order and hands them to the private constructor. A missing view makes bind
 * throw a NullPointerException naming the first absent ID, and the layout root must be a
 * LinearLayout because bind casts it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type. Inside this class, a bare WordsNavigation used as an
   * expression therefore refers to this field, not the class.
   */
  @NonNull
  public final WordsNavigation WordsNavigation;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EaseTitleBar contactTitleBar;

  @NonNull
  public final ListView listFriend;

  @NonNull
  public final TextView txtCenter;

  private FragmentContactBinding(@NonNull LinearLayout rootView,
      @NonNull WordsNavigation WordsNavigation, @NonNull TextView btnSearch,
      @NonNull EaseTitleBar contactTitleBar, @NonNull ListView listFriend,
      @NonNull TextView txtCenter) {
    this.rootView = rootView;
    this.WordsNavigation = WordsNavigation;
    this.btnSearch = btnSearch;
    this.contactTitleBar = contactTitleBar;
    this.listFriend = listFriend;
    this.txtCenter = txtCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false resolves the root's layout parameters, and the
    // manual addView keeps the returned view as the root. This is why attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.WordsNavigation;
      // The declaration reads WordsNavigation as the type, but from here on the same name means
      // this local variable, so the constructor call below receives the view.
      WordsNavigation WordsNavigation = rootView.findViewById(id);
      if (WordsNavigation == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.contact_title_bar;
      EaseTitleBar contactTitleBar = rootView.findViewById(id);
      if (contactTitleBar == null) {
        break missingId;
      }

      id = R.id.list_friend;
      ListView listFriend = rootView.findViewById(id);
      if (listFriend == null) {
        break missingId;
      }

      id = R.id.txt_center;
      TextView txtCenter = rootView.findViewById(id);
      if (txtCenter == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null.
      return new FragmentContactBinding((LinearLayout) rootView, WordsNavigation, btnSearch,
          contactTitleBar, listFriend, txtCenter);
    }
    // For example, if only list_friend is absent, id holds R.id.list_friend and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
