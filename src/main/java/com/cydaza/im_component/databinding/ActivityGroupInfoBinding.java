/*
 * Binds the activity_group_info layout, a RelativeLayout root holding eighteen required views, to
 * final fields. One of these is the included loading layout, which is wrapped in a
 * LayoutLoadingBinding. Callers obtain an instance only through inflate or bind. bind checks each
 * id in a fixed sequence, builds the binding once every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first absent id. The fields are assigned once in the private
 * constructor and never reassigned, so a binding always refers to the views of the tree it was
 * made from.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyGridView;

public final class ActivityGroupInfoBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot. Its children are reached through the public
     * fields, not through this reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyGridView gridGroupMember;

    /**
     * A nested binding, not a view. Its root is the view found under layout_loading, and its own
     * children are resolved by LayoutLoadingBinding.bind.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final RelativeLayout rlayoutGroupMember;

    @NonNull
    public final RelativeLayout rlayoutGroupName;

    @NonNull
    public final RelativeLayout rlayoutGroupNotice;

    /**
     * Both switches are SwitchCompat, so the layout must declare that class under switch_disturb
     * and switch_top, or the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchDisturb;

    @NonNull
    public final SwitchCompat switchTop;

    @NonNull
    public final EaseTitleBar tlayoutTitle;

    @NonNull
    public final TextView txtChatSearch;

    @NonNull
    public final TextView txtClearRecord;

    @NonNull
    public final TextView txtGroupAvatar;

    @NonNull
    public final TextView txtGroupComplaint;

    @NonNull
    public final TextView txtGroupManage;

    @NonNull
    public final TextView txtGroupName;

    @NonNull
    public final TextView txtGroupNotice;

    @NonNull
    public final TextView txtLabelGroupName;

    @NonNull
    public final TextView txtLabelGroupNotice;

    @NonNull
    public final TextView txtLeaveGroup;

    private ActivityGroupInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull MyGridView gridGroupMember, @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull RelativeLayout rlayoutGroupMember, @NonNull RelativeLayout rlayoutGroupName,
            @NonNull RelativeLayout rlayoutGroupNotice, @NonNull SwitchCompat switchDisturb,
            @NonNull SwitchCompat switchTop, @NonNull EaseTitleBar tlayoutTitle,
            @NonNull TextView txtChatSearch, @NonNull TextView txtClearRecord,
            @NonNull TextView txtGroupAvatar, @NonNull TextView txtGroupComplaint,
            @NonNull TextView txtGroupManage, @NonNull TextView txtGroupName,
            @NonNull TextView txtGroupNotice, @NonNull TextView txtLabelGroupName,
            @NonNull TextView txtLabelGroupNotice, @NonNull TextView txtLeaveGroup) {
        this.rootView = rootView;
        this.gridGroupMember = gridGroupMember;
        this.layoutLoading = layoutLoading;
        this.rlayoutGroupMember = rlayoutGroupMember;
        this.rlayoutGroupName = rlayoutGroupName;
        this.rlayoutGroupNotice = rlayoutGroupNotice;
        this.switchDisturb = switchDisturb;
        this.switchTop = switchTop;
        this.tlayoutTitle = tlayoutTitle;
        this.txtChatSearch = txtChatSearch;
        this.txtClearRecord = txtClearRecord;
        this.txtGroupAvatar = txtGroupAvatar;
        this.txtGroupComplaint = txtGroupComplaint;
        this.txtGroupManage = txtGroupManage;
        this.txtGroupName = txtGroupName;
        this.txtGroupNotice = txtGroupNotice;
        this.txtLabelGroupName = txtLabelGroupName;
        this.txtLabelGroupNotice = txtLabelGroupNotice;
        this.txtLeaveGroup = txtLeaveGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_ attributes take effect
        // only once the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's root, which bind
        // then needs. The parent, if given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_group_info, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the result pointing at the layout root. A true flag
            // with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // The lookup order fixes which id is reported when several are absent. For example, if
        // both switch_top and txt_leave_group are missing, the message names switch_top, because
        // it is checked first and the block exits there.
        missingId: {
            id = R.id.grid_group_member;
            MyGridView gridGroupMember = rootView.findViewById(id);
            if (gridGroupMember == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            // Only presence is tested for layout_loading, because the views inside it are checked
            // by LayoutLoadingBinding.bind on the next step.
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // May throw for a view missing inside the loading layout, before any of the remaining
            // ids here are checked.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.rlayout_group_member;
            RelativeLayout rlayoutGroupMember = rootView.findViewById(id);
            if (rlayoutGroupMember == null) {
                break missingId;
            }

            id = R.id.rlayout_group_name;
            RelativeLayout rlayoutGroupName = rootView.findViewById(id);
            if (rlayoutGroupName == null) {
                break missingId;
            }

            id = R.id.rlayout_group_notice;
            RelativeLayout rlayoutGroupNotice = rootView.findViewById(id);
            if (rlayoutGroupNotice == null) {
                break missingId;
            }

            id = R.id.switch_disturb;
            SwitchCompat switchDisturb = rootView.findViewById(id);
            if (switchDisturb == null) {
                break missingId;
            }

            id = R.id.switch_top;
            SwitchCompat switchTop = rootView.findViewById(id);
            if (switchTop == null) {
                break missingId;
            }

            // findViewById searches only this root's own tree, so ids of the same name in other
            // layouts do not interfere with this lookup.
            id = R.id.tlayout_title;
            EaseTitleBar tlayoutTitle = rootView.findViewById(id);
            if (tlayoutTitle == null) {
                break missingId;
            }

            id = R.id.txt_chat_search;
            TextView txtChatSearch = rootView.findViewById(id);
            if (txtChatSearch == null) {
                break missingId;
            }

            id = R.id.txt_clear_record;
            TextView txtClearRecord = rootView.findViewById(id);
            if (txtClearRecord == null) {
                break missingId;
            }

            id = R.id.txt_group_avatar;
            TextView txtGroupAvatar = rootView.findViewById(id);
            if (txtGroupAvatar == null) {
                break missingId;
            }

            id = R.id.txt_group_complaint;
            TextView txtGroupComplaint = rootView.findViewById(id);
            if (txtGroupComplaint == null) {
                break missingId;
            }

            id = R.id.txt_group_manage;
            TextView txtGroupManage = rootView.findViewById(id);
            if (txtGroupManage == null) {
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

            id = R.id.txt_label_group_name;
            TextView txtLabelGroupName = rootView.findViewById(id);
            if (txtLabelGroupName == null) {
                break missingId;
            }

            id = R.id.txt_label_group_notice;
            TextView txtLabelGroupNotice = rootView.findViewById(id);
            if (txtLabelGroupNotice == null) {
                break missingId;
            }

            id = R.id.txt_leave_group;
            TextView txtLeaveGroup = rootView.findViewById(id);
            if (txtLeaveGroup == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups and the nested bind succeeded. The cast
            // throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityGroupInfoBinding((RelativeLayout) rootView, gridGroupMember,
                    binding_layoutLoading, rlayoutGroupMember, rlayoutGroupName, rlayoutGroupNotice,
                    switchDisturb, switchTop, tlayoutTitle, txtChatSearch, txtClearRecord,
                    txtGroupAvatar, txtGroupComplaint, txtGroupManage, txtGroupName, txtGroupNotice,
                    txtLabelGroupName, txtLabelGroupNotice, txtLeaveGroup);
        }
        // id still holds the failing lookup's value. getResourceName turns it into a readable name
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
