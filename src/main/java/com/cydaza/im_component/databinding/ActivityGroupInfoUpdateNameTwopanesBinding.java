/*
 * Binds the five required views of the activity_group_info_update_name_twopanes layout, under a
 * LinearLayout root, to final fields. inflate creates the tree and calls bind, which checks each
 * id in turn and either returns a complete binding or throws naming the first id it could not
 * find.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupInfoUpdateNameTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtInfoName;

    @NonNull
    public final ImageView imgInfoAvatar;

    @NonNull
    public final ImageView imgInfoClear;

    @NonNull
    public final EaseTitleBar titleGroupInfo;

    @NonNull
    public final TextView tvSure;

    private ActivityGroupInfoUpdateNameTwopanesBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edtInfoName, @NonNull ImageView imgInfoAvatar,
            @NonNull ImageView imgInfoClear, @NonNull EaseTitleBar titleGroupInfo,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.edtInfoName = edtInfoName;
        this.imgInfoAvatar = imgInfoAvatar;
        this.imgInfoClear = imgInfoClear;
        this.titleGroupInfo = titleGroupInfo;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupInfoUpdateNameTwopanesBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller is responsible for adding getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupInfoUpdateNameTwopanesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself, so root is always this layout's root,
        // whatever parent is given.
        View root = inflater.inflate(R.layout.activity_group_info_update_name_twopanes, parent, false);
        if (attachToParent) {
            // Runs only on request, and needs a non-null parent or it throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupInfoUpdateNameTwopanesBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // The checks run edt_info_name, img_info_avatar, img_info_clear, title_group_info,
        // tv_sure. Breaking at any step leaves id at that step's value and skips the rest.
        missingId: {
            id = R.id.edt_info_name;
            EditText edtInfoName = rootView.findViewById(id);
            if (edtInfoName == null) {
                break missingId;
            }

            id = R.id.img_info_avatar;
            ImageView imgInfoAvatar = rootView.findViewById(id);
            if (imgInfoAvatar == null) {
                break missingId;
            }

            id = R.id.img_info_clear;
            ImageView imgInfoClear = rootView.findViewById(id);
            if (imgInfoClear == null) {
                break missingId;
            }

            id = R.id.title_group_info;
            EaseTitleBar titleGroupInfo = rootView.findViewById(id);
            if (titleGroupInfo == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            // Every child is non-null here. The root cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new ActivityGroupInfoUpdateNameTwopanesBinding((LinearLayout) rootView,
                    edtInfoName, imgInfoAvatar, imgInfoClear, titleGroupInfo, tvSure);
        }
        // The message uses the failed id's resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
