/*
 * Connects code to the fourteen id-tagged children of the fragment_group_info_twopanes layout,
 * under a LinearLayout root. They are a MyGridView, four LinearLayout rows, two SwitchCompat
 * toggles, an EaseTitleBar and six TextViews. inflate creates the tree and delegates to bind,
 * which searches the root for each id in field order and stops at the first one it cannot find.
 * Only a full set of fourteen views reaches the constructor, so every public field of a returned
 * binding is non-null for the life of the object.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyGridView;

public final class FragmentGroupInfoTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gridGroupMember;

  @NonNull
  public final LinearLayout llayoutGroupAgree;

  @NonNull
  public final LinearLayout llayoutGroupManager;

  @NonNull
  public final LinearLayout llayoutGroupName;

  @NonNull
  public final LinearLayout llayoutGroupNotice;

  @NonNull
  public final SwitchCompat swiMessageFree;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final EaseTitleBar titleGroupInfo;

  @NonNull
  public final TextView txtChatSearch;

  @NonNull
  public final TextView txtClearMessage;

  @NonNull
  public final TextView txtGroupInfo;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtGroupNotice;

  @NonNull
  public final TextView txtRemoveGroup;

  /**
   * Takes the root plus all fourteen views in the same order bind finds them. Adding a view to the
   * layout means adding a parameter, a field and a lookup together.
   */
  private FragmentGroupInfoTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gridGroupMember, @NonNull LinearLayout llayoutGroupAgree,
      @NonNull LinearLayout llayoutGroupManager, @NonNull LinearLayout llayoutGroupName,
      @NonNull LinearLayout llayoutGroupNotice, @NonNull SwitchCompat swiMessageFree,
      @NonNull SwitchCompat switchTop, @NonNull EaseTitleBar titleGroupInfo,
      @NonNull TextView txtChatSearch, @NonNull TextView txtClearMessage,
      @NonNull TextView txtGroupInfo, @NonNull TextView txtGroupName,
      @NonNull TextView txtGroupNotice, @NonNull TextView txtRemoveGroup) {
    this.rootView = rootView;
    this.gridGroupMember = gridGroupMember;
    this.llayoutGroupAgree = llayoutGroupAgree;
    this.llayoutGroupManager = llayoutGroupManager;
    this.llayoutGroupName = llayoutGroupName;
    this.llayoutGroupNotice = llayoutGroupNotice;
    this.swiMessageFree = swiMessageFree;
    this.switchTop = switchTop;
    this.titleGroupInfo = titleGroupInfo;
    this.txtChatSearch = txtChatSearch;
    this.txtClearMessage = txtClearMessage;
    this.txtGroupInfo = txtGroupInfo;
    this.txtGroupName = txtGroupName;
    this.txtGroupNotice = txtGroupNotice;
    this.txtRemoveGroup = txtRemoveGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while false keeps
    // the root detached. Attaching is then decided only by attachToParent below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_info_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInfoTwopanesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a child at any nested level of
      // the layout is found.
      id = R.id.grid_group_member;
      MyGridView gridGroupMember = rootView.findViewById(id);
      if (gridGroupMember == null) {
        break missingId;
      }

      id = R.id.llayout_group_agree;
      LinearLayout llayoutGroupAgree = rootView.findViewById(id);
      if (llayoutGroupAgree == null) {
        break missingId;
      }

      id = R.id.llayout_group_manager;
      LinearLayout llayoutGroupManager = rootView.findViewById(id);
      if (llayoutGroupManager == null) {
        break missingId;
      }

      // The resource id here is llayout__group_name with a double underscore, while the field is
      // llayoutGroupName. The lookup needs the id exactly as the layout declares it.
      id = R.id.llayout__group_name;
      LinearLayout llayoutGroupName = rootView.findViewById(id);
      if (llayoutGroupName == null) {
        break missingId;
      }

      id = R.id.llayout_group_notice;
      LinearLayout llayoutGroupNotice = rootView.findViewById(id);
      if (llayoutGroupNotice == null) {
        break missingId;
      }

      // Both switches are assigned as SwitchCompat, so a layout using an unrelated widget class
      // under this id throws ClassCastException here rather than yielding null.
      id = R.id.swi_message_free;
      SwitchCompat swiMessageFree = rootView.findViewById(id);
      if (swiMessageFree == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchCompat switchTop = rootView.findViewById(id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.title_group_info;
      EaseTitleBar titleGroupInfo = rootView.findViewById(id);
      if (titleGroupInfo == null) {
        break missingId;
      }

      id = R.id.txt_chat_search;
      TextView txtChatSearch = rootView.findViewById(id);
      if (txtChatSearch == null) {
        break missingId;
      }

      id = R.id.txt_clear_message;
      TextView txtClearMessage = rootView.findViewById(id);
      if (txtClearMessage == null) {
        break missingId;
      }

      id = R.id.txt_group_info;
      TextView txtGroupInfo = rootView.findViewById(id);
      if (txtGroupInfo == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txt_group_notice;
      TextView txtGroupNotice = rootView.findViewById(id);
      if (txtGroupNotice == null) {
        break missingId;
      }

      id = R.id.txt_remove_group;
      TextView txtRemoveGroup = rootView.findViewById(id);
      if (txtRemoveGroup == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout root changes type.
      return new FragmentGroupInfoTwopanesBinding((LinearLayout) rootView, gridGroupMember,
          llayoutGroupAgree, llayoutGroupManager, llayoutGroupName, llayoutGroupNotice,
          swiMessageFree, switchTop, titleGroupInfo, txtChatSearch, txtClearMessage, txtGroupInfo,
          txtGroupName, txtGroupNotice, txtRemoveGroup);
    }
    // id still holds the last value tried, which is the missing one, and getResourceName renders
    // it as package:id/entry. For example, an absent switch_top yields a message ending in
    // id/switch_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
