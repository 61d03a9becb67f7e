/*
 * Wraps the document_activity layout as a ViewBinding. Both inflate overloads build the view tree
 * and hand its root to bind. bind finds fifteen child views by id and passes them, with the root,
 * to the private constructor. Callers then reach each view as a final field instead of calling
 * findViewById again. bind can also be used alone on a tree inflated elsewhere. It never builds a
 * partial holder: one absent view ends binding with an exception naming that id.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

/**
 * Instances come only from bind, so every public field refers to a view that was found in the tree
 * given to it.
 */
public final class DocumentActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final ImageButton ibGoBack;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final RelativeLayout lowerButtons;

  @NonNull
  public final LinearLayout mainBar;

  @NonNull
  public final ImageButton outlineButton;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final SeekBar pageSlider;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton searchClose;

  @NonNull
  public final ImageButton searchForward;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ViewAnimator switcher;

  /**
   * Private so that construction goes through bind, which checks each argument against the tree
   * before calling here.
   */
  private DocumentActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView docNameText,
      @NonNull ImageButton ibGoBack, @NonNull ImageButton linkButton,
      @NonNull RelativeLayout lowerButtons, @NonNull LinearLayout mainBar,
      @NonNull ImageButton outlineButton, @NonNull TextView pageNumber, @NonNull SeekBar pageSlider,
      @NonNull ImageButton searchBack, @NonNull LinearLayout searchBar,
      @NonNull ImageButton searchButton, @NonNull ImageButton searchClose,
      @NonNull ImageButton searchForward, @NonNull EditText searchText,
      @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.docNameText = docNameText;
    this.ibGoBack = ibGoBack;
    this.linkButton = linkButton;
    this.lowerButtons = lowerButtons;
    this.mainBar = mainBar;
    this.outlineButton = outlineButton;
    this.pageNumber = pageNumber;
    this.pageSlider = pageSlider;
    this.searchBack = searchBack;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchClose = searchClose;
    this.searchForward = searchForward;
    this.searchText = searchText;
    this.switcher = switcher;
  }

  /**
   * Returns the RelativeLayout the binding was built from; this is the view the caller must place
   * itself when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only to build the root's layout parameters. Attaching is
   * done here with addView instead, because asking LayoutInflater to attach would make it return
   * the parent rather than the layout's own root, which bind needs. Passing true for
   * attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen views in a fixed order and casts the root to RelativeLayout only at the
   * end; a root of another type throws ClassCastException there.
   */
  @NonNull
  public static DocumentActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if docNameText is found but ib_go_back is not, id equals R.id.ib_go_back when
    // control leaves the block, because id was assigned just before that lookup.
    missingId: {
      id = R.id.docNameText;
      TextView docNameText = rootView.findViewById(id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.ib_go_back;
      ImageButton ibGoBack = rootView.findViewById(id);
      if (ibGoBack == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ImageButton linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.lowerButtons;
      RelativeLayout lowerButtons = rootView.findViewById(id);
      if (lowerButtons == null) {
        break missingId;
      }

      id = R.id.mainBar;
      LinearLayout mainBar = rootView.findViewById(id);
      if (mainBar == null) {
        break missingId;
      }

      id = R.id.outlineButton;
      ImageButton outlineButton = rootView.findViewById(id);
      if (outlineButton == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pageSlider;
      SeekBar pageSlider = rootView.findViewById(id);
      if (pageSlider == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageButton searchBack = rootView.findViewById(id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageButton searchClose = rootView.findViewById(id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchForward;
      ImageButton searchForward = rootView.findViewById(id);
      if (searchForward == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewAnimator switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups returned non-null, which is what lets every field
      // carry NonNull.
      return new DocumentActivityBinding((RelativeLayout) rootView, docNameText, ibGoBack,
          linkButton, lowerButtons, mainBar, outlineButton, pageNumber, pageSlider, searchBack,
          searchBar, searchButton, searchClose, searchForward, searchText, switcher);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that lacks any required view fail at
    // binding time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
