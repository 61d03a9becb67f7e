/*
 * Binds the fragment_create_group_revoke_twopanes layout, whose root is a RelativeLayout, to
 * twenty final view references. inflate builds the tree and always ends in bind, which looks up
 * every required view in a fixed order and passes them all to the private constructor. The first
 * ID that findViewById cannot resolve ends the lookup, and its resource name is thrown in a
 * NullPointerException, so no binding exists with a null field. Each lookup also casts to the
 * field's declared type, so the layout must keep both the IDs and compatible view classes.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class FragmentCreateGroupRevokeTwopanesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with its type. In this class, a bare WordsNavigation used as an
   * expression means this field.
   */
  @NonNull
  public final WordsNavigation WordsNavigation;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout chosenAdd;

  /**
   * Declared as plain View, so any view class under diliver_view satisfies the lookup.
   */
  @NonNull
  public final View diliverView;

  @NonNull
  public final EditText edtLeaveMsg;

  @NonNull
  public final ImageButton imgSearchClear;

  @NonNull
  public final ListView listContact;

  @NonNull
  public final LinearLayout llayoutContent;

  @NonNull
  public final LinearLayout llayoutSenderImgs;

  @NonNull
  public final EditText query;

  @NonNull
  public final RelativeLayout rlayoutAlert;

  @NonNull
  public final RelativeLayout rlayoutChosenRe;

  @NonNull
  public final RelativeLayout rlayoutCreateGroupRevoke;

  @NonNull
  public final RelativeLayout rlayoutSearchBar;

  /**
   * Declared as Button, so the view under txt_cancel must be a Button or a subclass of it for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Button txtCancel;

  @NonNull
  public final TextView txtCenter;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtForwardTitle;

  @NonNull
  public final TextView txtSelect;

  /**
   * The constructor only stores its arguments. Validation happens in bind before this is called,
   * which is why the constructor can stay private.
   */
  private FragmentCreateGroupRevokeTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull WordsNavigation WordsNavigation, @NonNull TextView btnDone, @NonNull Button btnOk,
      @NonNull LinearLayout chosenAdd, @NonNull View diliverView, @NonNull EditText edtLeaveMsg,
      @NonNull ImageButton imgSearchClear, @NonNull ListView listContact,
      @NonNull LinearLayout llayoutContent, @NonNull LinearLayout llayoutSenderImgs,
      @NonNull EditText query, @NonNull RelativeLayout rlayoutAlert,
      @NonNull RelativeLayout rlayoutChosenRe, @NonNull RelativeLayout rlayoutCreateGroupRevoke,
      @NonNull RelativeLayout rlayoutSearchBar, @NonNull Button txtCancel,
      @NonNull TextView txtCenter, @NonNull TextView txtClose, @NonNull TextView txtForwardTitle,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.WordsNavigation = WordsNavigation;
    this.btnDone = btnDone;
    this.btnOk = btnOk;
    this.chosenAdd = chosenAdd;
    this.diliverView = diliverView;
    this.edtLeaveMsg = edtLeaveMsg;
    this.imgSearchClear = imgSearchClear;
    this.listContact = listContact;
    this.llayoutContent = llayoutContent;
    this.llayoutSenderImgs = llayoutSenderImgs;
    this.query = query;
    this.rlayoutAlert = rlayoutAlert;
    this.rlayoutChosenRe = rlayoutChosenRe;
    this.rlayoutCreateGroupRevoke = rlayoutCreateGroupRevoke;
    this.rlayoutSearchBar = rlayoutSearchBar;
    this.txtCancel = txtCancel;
    this.txtCenter = txtCenter;
    this.txtClose = txtClose;
    this.txtForwardTitle = txtForwardTitle;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupRevokeTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupRevokeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while attach is false, so inflate returns the root view
    // itself for bind. The explicit addView then attaches it, which means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_group_revoke_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupRevokeTwopanesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.WordsNavigation;
      // The declaration reads WordsNavigation as the type. After it, the bare name refers to this
      // local, so the constructor call passes the view.
      WordsNavigation WordsNavigation = rootView.findViewById(id);
      if (WordsNavigation == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chosen_add;
      LinearLayout chosenAdd = rootView.findViewById(id);
      if (chosenAdd == null) {
        break missingId;
      }

      id = R.id.diliver_view;
      // Because the target type is plain View, this step can only fail by a missing ID and never
      // by a class mismatch.
      View diliverView = rootView.findViewById(id);
      if (diliverView == null) {
        break missingId;
      }

      id = R.id.edt_leave_msg;
      EditText edtLeaveMsg = rootView.findViewById(id);
      if (edtLeaveMsg == null) {
        break missingId;
      }

      id = R.id.img_search_clear;
      ImageButton imgSearchClear = rootView.findViewById(id);
      if (imgSearchClear == null) {
        break missingId;
      }

      id = R.id.list_contact;
      ListView listContact = rootView.findViewById(id);
      if (listContact == null) {
        break missingId;
      }

      id = R.id.llayout_content;
      LinearLayout llayoutContent = rootView.findViewById(id);
      if (llayoutContent == null) {
        break missingId;
      }

      id = R.id.llayout_sender_imgs;
      LinearLayout llayoutSenderImgs = rootView.findViewById(id);
      if (llayoutSenderImgs == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      id = R.id.rlayout_alert;
      RelativeLayout rlayoutAlert = rootView.findViewById(id);
      if (rlayoutAlert == null) {
        break missingId;
      }

      id = R.id.rlayout_chosen_re;
      RelativeLayout rlayoutChosenRe = rootView.findViewById(id);
      if (rlayoutChosenRe == null) {
        break missingId;
      }

      id = R.id.rlayout_create_group_revoke;
      // findViewById also tests rootView itself, so this resolves to the root if the root carries
      // this ID.
      RelativeLayout rlayoutCreateGroupRevoke = rootView.findViewById(id);
      if (rlayoutCreateGroupRevoke == null) {
        break missingId;
      }

      id = R.id.rlayout_search_bar;
      RelativeLayout rlayoutSearchBar = rootView.findViewById(id);
      if (rlayoutSearchBar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      // Cast to Button on assignment. A non-Button view under txt_cancel throws ClassCastException
      // here instead of breaking out.
      Button txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_center;
      TextView txtCenter = rootView.findViewById(id);
      if (txtCenter == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_forward_title;
      TextView txtForwardTitle = rootView.findViewById(id);
      if (txtForwardTitle == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = rootView.findViewById(id);
      if (txtSelect == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast requires the root to be a
      // RelativeLayout, and the argument order must follow the constructor's parameter order,
      // where same-typed views could be swapped without a compile error.
      return new FragmentCreateGroupRevokeTwopanesBinding((RelativeLayout) rootView,
          WordsNavigation, btnDone, btnOk, chosenAdd, diliverView, edtLeaveMsg, imgSearchClear,
          listContact, llayoutContent, llayoutSenderImgs, query, rlayoutAlert, rlayoutChosenRe,
          rlayoutCreateGroupRevoke, rlayoutSearchBar, txtCancel, txtCenter, txtClose,
          txtForwardTitle, txtSelect);
    }
    // For example, if every view before query is found but query is absent, id still holds
    // R.id.query, and its full name in package:type/entry form ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
