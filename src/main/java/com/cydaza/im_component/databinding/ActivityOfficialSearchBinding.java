/*
 * Binds the activity_official_search layout to a text field, a clear icon, a ListView and a cancel
 * label, all under a LinearLayout root. The inflate overloads inflate the layout and call bind.
 * bind finds each view by ID in a fixed order and returns a binding only if all four exist;
 * otherwise it throws with the resource name of the first ID it failed to find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class ActivityOfficialSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from findViewById, so if the view with this ID is not an EditText, the assignment
   * throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ListView listOfficial;

  @NonNull
  public final TextView txtCancel;

  private ActivityOfficialSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearch, @NonNull ImageView imgClear, @NonNull ListView listOfficial,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgClear = imgClear;
    this.listOfficial = listOfficial;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout parameters but keeps the root detached. The root
    // is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_official_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialSearchBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The order edt_search, img_clear, list_official, txt_cancel decides which ID is reported.
    // With both img_clear and txt_cancel missing, the message names img_clear.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.list_official;
      ListView listOfficial = rootView.findViewById(id);
      if (listOfficial == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // Only the success path gets here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityOfficialSearchBinding((LinearLayout) rootView, edtSearch, imgClear,
          listOfficial, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
