/*
 * Binds the activity_switch_account layout: a RelativeLayout root with a ListView, a
 * RelativeLayout title bar and three TextViews, held as final fields. inflate creates the tree
 * from the layout resource, and bind resolves every child by id. A binding is returned only if all
 * five children are present. Otherwise bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivitySwitchAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listAccount;

  /**
   * Here title_bar is typed as a plain RelativeLayout, not an EaseTitleBar as in the other
   * bindings above, so the view with that id in this layout must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtManage;

  private ActivitySwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listAccount, @NonNull RelativeLayout titleBar,
      @NonNull TextView txtCancel, @NonNull TextView txtClose, @NonNull TextView txtManage) {
    this.rootView = rootView;
    this.listAccount = listAccount;
    this.titleBar = titleBar;
    this.txtCancel = txtCancel;
    this.txtClose = txtClose;
    this.txtManage = txtManage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while attach is false. The optional addView below does
    // the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is list_account, title_bar, txt_cancel, txt_close, txt_manage. For example, if
    // only txt_close is missing, three lookups succeed and the error names txt_close.
    missingId: {
      id = R.id.list_account;
      ListView listAccount = (ListView) rootView.findViewById(id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findViewById only searches below this rootView, so the title_bar id shared with the other
      // layouts cannot pick up a view from another binding's tree.
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = (TextView) rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = (TextView) rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_manage;
      TextView txtManage = (TextView) rootView.findViewById(id);
      if (txtManage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all five children were
      // found.
      return new ActivitySwitchAccountBinding((RelativeLayout) rootView, listAccount, titleBar,
          txtCancel, txtClose, txtManage);
    }
    // id is left at the failing lookup, and its resource name is built into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
