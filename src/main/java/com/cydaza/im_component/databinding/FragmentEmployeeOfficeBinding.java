/*
 * Holds typed references to every view in the fragment_employee_office layout, so callers can use
 * them without repeated lookups. An instance comes from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or from bind on a view tree that is already
 * inflated. bind resolves the fourteen child views by id in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. All fields are final, so each
 * instance stays tied to the one view tree it was built from.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentEmployeeOfficeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterAnnouncement;

  /**
   * The layout must contain a FlexboxLayout under this id, so the flexbox library has to be
   * present for inflation and for this cast to succeed.
   */
  @NonNull
  public final FlexboxLayout flexBoxMiniPro;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgWorkCircleHeadimg;

  @NonNull
  public final LinearLayout llayoutAdministrationExpanded;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlayoutMannagerMarket;

  @NonNull
  public final RelativeLayout rlayoutMarket;

  @NonNull
  public final RelativeLayout rlayoutMeeting;

  @NonNull
  public final RelativeLayout rlayoutScan;

  @NonNull
  public final RelativeLayout rlayoutWorkCircle;

  /**
   * The title_bar view must be an EaseTitleBar or a subclass of it, since findViewById's generic
   * result is assigned to that type.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtAdministration;

  /**
   * Typed as plain View, so any widget class under view_new_state satisfies the lookup.
   */
  @NonNull
  public final View viewNewState;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private FragmentEmployeeOfficeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterAnnouncement, @NonNull FlexboxLayout flexBoxMiniPro,
      @NonNull ImageView imgNext, @NonNull ImageView imgWorkCircleHeadimg,
      @NonNull LinearLayout llayoutAdministrationExpanded, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlayoutMannagerMarket, @NonNull RelativeLayout rlayoutMarket,
      @NonNull RelativeLayout rlayoutMeeting, @NonNull RelativeLayout rlayoutScan,
      @NonNull RelativeLayout rlayoutWorkCircle, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtAdministration, @NonNull View viewNewState) {
    this.rootView = rootView;
    this.enterAnnouncement = enterAnnouncement;
    this.flexBoxMiniPro = flexBoxMiniPro;
    this.imgNext = imgNext;
    this.imgWorkCircleHeadimg = imgWorkCircleHeadimg;
    this.llayoutAdministrationExpanded = llayoutAdministrationExpanded;
    this.recyclerview = recyclerview;
    this.rlayoutMannagerMarket = rlayoutMannagerMarket;
    this.rlayoutMarket = rlayoutMarket;
    this.rlayoutMeeting = rlayoutMeeting;
    this.rlayoutScan = rlayoutScan;
    this.rlayoutWorkCircle = rlayoutWorkCircle;
    this.titleBar = titleBar;
    this.txtAdministration = txtAdministration;
    this.viewNewState = viewNewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to be resolved against, and
   * the returned root is detached.
   */
  @NonNull
  public static FragmentEmployeeOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand, so the parent still shapes the root's layout
    // params while bind gets the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_employee_office, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeOfficeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only through a break, with id left
    // holding the id that failed.
    missingId: {
      // id is reassigned before each lookup, not once, so that a break leaves it naming the view
      // that was just missing.
      id = R.id.enter_announcement;
      TextView enterAnnouncement = rootView.findViewById(id);
      if (enterAnnouncement == null) {
        break missingId;
      }

      id = R.id.flex_box_mini_pro;
      FlexboxLayout flexBoxMiniPro = rootView.findViewById(id);
      if (flexBoxMiniPro == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_work_circle_headimg;
      ImageView imgWorkCircleHeadimg = rootView.findViewById(id);
      if (imgWorkCircleHeadimg == null) {
        break missingId;
      }

      id = R.id.llayout_administration_expanded;
      LinearLayout llayoutAdministrationExpanded = rootView.findViewById(id);
      if (llayoutAdministrationExpanded == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlayout_mannager_market;
      RelativeLayout rlayoutMannagerMarket = rootView.findViewById(id);
      if (rlayoutMannagerMarket == null) {
        break missingId;
      }

      id = R.id.rlayout_market;
      RelativeLayout rlayoutMarket = rootView.findViewById(id);
      if (rlayoutMarket == null) {
        break missingId;
      }

      id = R.id.rlayout_meeting;
      RelativeLayout rlayoutMeeting = rootView.findViewById(id);
      if (rlayoutMeeting == null) {
        break missingId;
      }

      id = R.id.rlayout_scan;
      RelativeLayout rlayoutScan = rootView.findViewById(id);
      if (rlayoutScan == null) {
        break missingId;
      }

      id = R.id.rlayout_work_circle;
      RelativeLayout rlayoutWorkCircle = rootView.findViewById(id);
      if (rlayoutWorkCircle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_administration;
      TextView txtAdministration = rootView.findViewById(id);
      if (txtAdministration == null) {
        break missingId;
      }

      id = R.id.view_new_state;
      View viewNewState = rootView.findViewById(id);
      if (viewNewState == null) {
        break missingId;
      }

      // rootView is cast without a check, so passing anything but the layout's LinearLayout root
      // throws ClassCastException.
      return new FragmentEmployeeOfficeBinding((LinearLayout) rootView, enterAnnouncement,
          flexBoxMiniPro, imgNext, imgWorkCircleHeadimg, llayoutAdministrationExpanded, recyclerview,
          rlayoutMannagerMarket, rlayoutMarket, rlayoutMeeting, rlayoutScan, rlayoutWorkCircle,
          titleBar, txtAdministration, viewNewState);
    }
    // For example, if every view up to img_next is found but img_next is not, id still holds
    // R.id.img_next and the message ends with its resource name in package:id/img_next form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
