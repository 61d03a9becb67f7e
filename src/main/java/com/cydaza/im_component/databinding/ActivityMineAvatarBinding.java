/*
 * Binds the activity_mine_avatar layout, a RelativeLayout root with a plain ImageView under id
 * img_user_avatar and an EaseUI title bar under id title_bar. Get it from inflate for a fresh
 * layout or from bind for an existing view tree; either path fails with a NullPointerException if
 * an id is absent.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityMineAvatarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as ImageView here, while ActivityMineInfoBinding types the same id img_user_avatar as
     * IMAvatarImage; each binding casts according to its own layout.
     */
    @NonNull
    public final ImageView imgUserAvatar;

    @NonNull
    public final EaseTitleBar titleBar;

    private ActivityMineAvatarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgUserAvatar, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.imgUserAvatar = imgUserAvatar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the view is added to parent after inflation, so a null
        // parent in that case throws.
        View root = inflater.inflate(R.layout.activity_mine_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineAvatarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_user_avatar;
            ImageView imgUserAvatar = rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Both views were found, so the constructor receives only non-null references; the
            // root must be a RelativeLayout for the cast to succeed.
            return new ActivityMineAvatarBinding((RelativeLayout) rootView, imgUserAvatar,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
