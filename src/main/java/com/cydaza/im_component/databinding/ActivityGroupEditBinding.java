/*
 * Holds the five required views of the activity_group_edit layout under a LinearLayout root.
 * inflate creates the tree and defers to bind, which checks each id in a fixed order and builds
 * the binding only if none is missing.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final EditText edtGroupDesc;

    @NonNull
    public final EditText edtGroupName;

    @NonNull
    public final EaseTitleBar groupEditTitle;

    @NonNull
    public final ImageView imageAvatar;

    private ActivityGroupEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
            @NonNull EditText edtGroupDesc, @NonNull EditText edtGroupName,
            @NonNull EaseTitleBar groupEditTitle, @NonNull ImageView imageAvatar) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.edtGroupDesc = edtGroupDesc;
        this.edtGroupName = edtGroupName;
        this.groupEditTitle = groupEditTitle;
        this.imageAvatar = imageAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to size the root's LayoutParams. The view is attached
        // separately below, so the returned root is always the inflated layout.
        View root = inflater.inflate(R.layout.activity_group_edit, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupEditBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // The lookups run in the order btn_clear, edt_group_desc, edt_group_name,
        // group_edit_title, imageAvatar. If several are absent, only the first of them in that
        // order is reported.
        missingId: {
            id = R.id.btn_clear;
            ImageView btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.edt_group_desc;
            EditText edtGroupDesc = rootView.findViewById(id);
            if (edtGroupDesc == null) {
                break missingId;
            }

            id = R.id.edt_group_name;
            EditText edtGroupName = rootView.findViewById(id);
            if (edtGroupName == null) {
                break missingId;
            }

            id = R.id.group_edit_title;
            EaseTitleBar groupEditTitle = rootView.findViewById(id);
            if (groupEditTitle == null) {
                break missingId;
            }

            id = R.id.imageAvatar;
            ImageView imageAvatar = rootView.findViewById(id);
            if (imageAvatar == null) {
                break missingId;
            }

            // All five children are non-null here. The root itself must be a LinearLayout, or the
            // cast fails.
            return new ActivityGroupEditBinding((LinearLayout) rootView, btnClear, edtGroupDesc,
                    edtGroupName, groupEditTitle, imageAvatar);
        }
        // The message carries the resource name of the id left in id by the failed step, not its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
