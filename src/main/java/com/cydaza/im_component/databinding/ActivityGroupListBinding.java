/*
 * Binds the list view and title bar of the activity_group_list layout under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which requires both ids and throws naming the
 * first one it cannot find.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;

public final class ActivityGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SingleLayoutListView groupListListview;

    @NonNull
    public final EaseTitleBar groupListTitlebar;

    private ActivityGroupListBinding(@NonNull LinearLayout rootView,
            @NonNull SingleLayoutListView groupListListview,
            @NonNull EaseTitleBar groupListTitlebar) {
        this.rootView = rootView;
        this.groupListListview = groupListListview;
        this.groupListTitlebar = groupListTitlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving both attachment and LayoutParams to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams, and attaching is done manually next, so the
        // returned root is always the layout's own.
        View root = inflater.inflate(R.layout.activity_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupListBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // group_list_listview is checked before group_list_titlebar. If both are missing, only the
        // list view's id is reported.
        missingId: {
            id = R.id.group_list_listview;
            SingleLayoutListView groupListListview = rootView.findViewById(id);
            if (groupListListview == null) {
                break missingId;
            }

            id = R.id.group_list_titlebar;
            EaseTitleBar groupListTitlebar = rootView.findViewById(id);
            if (groupListTitlebar == null) {
                break missingId;
            }

            // Both views were found. The root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ActivityGroupListBinding((LinearLayout) rootView, groupListListview,
                    groupListTitlebar);
        }
        // getResourceName gives the failing id's resource name for the message, or throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
