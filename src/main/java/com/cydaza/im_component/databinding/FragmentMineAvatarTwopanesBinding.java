/*
 * Binds the fragment_mine_avatar_twopanes layout, whose root is a RelativeLayout, to an ImageView
 * for the user avatar and an EaseTitleBar. inflate builds the view tree and hands it to bind. bind
 * looks up both children by ID and builds the instance only if both exist. A view tree inflated
 * elsewhere can be passed straight to bind.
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

public final class FragmentMineAvatarTwopanesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgUserAvatar;

    @NonNull
    public final EaseTitleBar titleBar;

    private FragmentMineAvatarTwopanesBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentMineAvatarTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineAvatarTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A true attachToParent adds it to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_mine_avatar_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineAvatarTwopanesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_user_avatar;
            ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentMineAvatarTwopanesBinding((RelativeLayout) rootView, imgUserAvatar,
                    titleBar);
        }
        // Reached only through a break, with id naming the first lookup that failed. For example,
        // if img_user_avatar exists but title_bar does not, the message carries the full resource
        // name of title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
