/*
 * Binds the activity_im_contact_search layout, whose root is a LinearLayout, to six typed view
 * fields. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required id in turn and builds the instance only if all six are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityImContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchClean;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchLeftBtn;

  @NonNull
  public final TextView txtSearchCancel;

  @NonNull
  public final ImageView useMostAvatar;

  @NonNull
  public final TextView useMostName;

  /**
   * Reachable only from bind, which passes each view after its null check.
   */
  private ActivityImContactSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchClean, @NonNull EditText searchEdt, @NonNull ImageView searchLeftBtn,
      @NonNull TextView txtSearchCancel, @NonNull ImageView useMostAvatar,
      @NonNull TextView useMostName) {
    this.rootView = rootView;
    this.searchClean = searchClean;
    this.searchEdt = searchEdt;
    this.searchLeftBtn = searchLeftBtn;
    this.txtSearchCancel = txtSearchCancel;
    this.useMostAvatar = useMostAvatar;
    this.useMostName = useMostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes get no layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, so the returned View is
    // the layout root that bind expects. Attaching happens afterwards with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_im_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImContactSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves id holding the failing lookup. For example, a missing
    // search_edt exits with id equal to R.id.search_edt after search_clean was found.
    missingId: {
      id = R.id.search_clean;
      ImageView searchClean = (ImageView) rootView.findViewById(id);
      if (searchClean == null) {
        break missingId;
      }

      id = R.id.search_edt;
      // The cast expects an EditText under this id; another widget class there throws
      // ClassCastException rather than breaking to the error path.
      EditText searchEdt = (EditText) rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.search_left_btn;
      ImageView searchLeftBtn = (ImageView) rootView.findViewById(id);
      if (searchLeftBtn == null) {
        break missingId;
      }

      id = R.id.txt_search_cancel;
      TextView txtSearchCancel = (TextView) rootView.findViewById(id);
      if (txtSearchCancel == null) {
        break missingId;
      }

      id = R.id.use_most_avatar;
      ImageView useMostAvatar = (ImageView) rootView.findViewById(id);
      if (useMostAvatar == null) {
        break missingId;
      }

      id = R.id.use_most_name;
      TextView useMostName = (TextView) rootView.findViewById(id);
      if (useMostName == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root, since it is cast before being stored.
      return new ActivityImContactSearchBinding((LinearLayout) rootView, searchClean, searchEdt,
          searchLeftBtn, txtSearchCancel, useMostAvatar, useMostName);
    }
    // Builds the exception text from the resource name of the id left over from the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
