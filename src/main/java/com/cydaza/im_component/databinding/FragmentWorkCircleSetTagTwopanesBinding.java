/*
 * Gives typed access to the views of the fragment_work_circle_set_tag_twopanes layout: an
 * EditText, a ListView and four TextViews under a LinearLayout root. The inflate overloads create
 * the view tree and hand it to bind. bind resolves the six children in a fixed order and builds
 * the binding only if every one is present; otherwise it throws and names the first id it could
 * not find.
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

public final class FragmentWorkCircleSetTagTwopanesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSetTagName;

  @NonNull
  public final ListView listSetTag;

  @NonNull
  public final TextView txtSetTagAdd;

  @NonNull
  public final TextView txtSetTagCancel;

  @NonNull
  public final TextView txtSetTagNum;

  @NonNull
  public final TextView txtSetTagSure;

  private FragmentWorkCircleSetTagTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSetTagName, @NonNull ListView listSetTag,
      @NonNull TextView txtSetTagAdd, @NonNull TextView txtSetTagCancel,
      @NonNull TextView txtSetTagNum, @NonNull TextView txtSetTagSure) {
    this.rootView = rootView;
    this.edtSetTagName = edtSetTagName;
    this.listSetTag = listSetTag;
    this.txtSetTagAdd = txtSetTagAdd;
    this.txtSetTagCancel = txtSetTagCancel;
    this.txtSetTagNum = txtSetTagNum;
    this.txtSetTagSure = txtSetTagSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The returned root is detached and has
   * no container-specific layout params.
   */
  @NonNull
  public static FragmentWorkCircleSetTagTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkCircleSetTagTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that bind always receives the inflated root itself. With
    // true, the inflater would return the parent instead, and bind would look up ids under the
    // parent and cast the parent.
    View root = inflater.inflate(R.layout.fragment_work_circle_set_tag_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkCircleSetTagTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before it runs, so breaking out leaves the failing id in place. If
    // edt_set_tag_name and list_set_tag exist but txt_set_tag_add does not, the exception names
    // txt_set_tag_add.
    missingId: {
      id = R.id.edt_set_tag_name;
      EditText edtSetTagName = rootView.findViewById(id);
      if (edtSetTagName == null) {
        break missingId;
      }

      id = R.id.list_set_tag;
      ListView listSetTag = rootView.findViewById(id);
      if (listSetTag == null) {
        break missingId;
      }

      id = R.id.txt_set_tag_add;
      TextView txtSetTagAdd = rootView.findViewById(id);
      if (txtSetTagAdd == null) {
        break missingId;
      }

      id = R.id.txt_set_tag_cancel;
      TextView txtSetTagCancel = rootView.findViewById(id);
      if (txtSetTagCancel == null) {
        break missingId;
      }

      id = R.id.txt_set_tag_num;
      TextView txtSetTagNum = rootView.findViewById(id);
      if (txtSetTagNum == null) {
        break missingId;
      }

      id = R.id.txt_set_tag_sure;
      TextView txtSetTagSure = rootView.findViewById(id);
      if (txtSetTagSure == null) {
        break missingId;
      }

      // The cast happens only after every child lookup has succeeded. A wrong root type is
      // therefore reported as ClassCastException, not as a missing view.
      return new FragmentWorkCircleSetTagTwopanesBinding((LinearLayout) rootView, edtSetTagName,
          listSetTag, txtSetTagAdd, txtSetTagCancel, txtSetTagNum, txtSetTagSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
