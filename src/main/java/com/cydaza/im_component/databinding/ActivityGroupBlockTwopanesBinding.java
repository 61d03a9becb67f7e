/*
 * Binds the views of the activity_group_block_twopanes layout to typed, final fields so callers
 * skip their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by id, casts the root to LinearLayout and fills the fields through the
 * private constructor. A child that cannot be found ends binding with a NullPointerException
 * naming its id, so any returned binding holds all six child views.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityGroupBlockTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView blockAdd;

    @NonNull
    public final LinearLayout blockAvatarContainer;

    @NonNull
    public final ImageView blockDel;

    @NonNull
    public final LinearLayout blockGroupUser;

    @NonNull
    public final Switch blockSwith;

    @NonNull
    public final EaseTitleBar blockTitle;

    private ActivityGroupBlockTwopanesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView blockAdd, @NonNull LinearLayout blockAvatarContainer,
            @NonNull ImageView blockDel, @NonNull LinearLayout blockGroupUser,
            @NonNull Switch blockSwith, @NonNull EaseTitleBar blockTitle) {
        this.rootView = rootView;
        this.blockAdd = blockAdd;
        this.blockAvatarContainer = blockAvatarContainer;
        this.blockDel = blockDel;
        this.blockGroupUser = blockGroupUser;
        this.blockSwith = blockSwith;
        this.blockTitle = blockTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupBlockTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
        // attributes on the layout's root element are not applied here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupBlockTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. Passing the parent still lets its LayoutParams be built from the root's
        // layout_ attributes.
        View root = inflater.inflate(R.layout.activity_group_block_twopanes, parent, false);
        if (attachToParent) {
            // Attaching here keeps root as the value handed to bind. A true flag with a null
            // parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupBlockTwopanesBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id at the first child
        // that was not found, and the later lookups are skipped.
        missingId: {
            id = R.id.block_add;
            ImageView blockAdd = rootView.findViewById(id);
            if (blockAdd == null) {
                break missingId;
            }

            id = R.id.block_avatar_container;
            LinearLayout blockAvatarContainer = rootView.findViewById(id);
            if (blockAvatarContainer == null) {
                break missingId;
            }

            id = R.id.block_del;
            ImageView blockDel = rootView.findViewById(id);
            if (blockDel == null) {
                break missingId;
            }

            id = R.id.block_group_user;
            LinearLayout blockGroupUser = rootView.findViewById(id);
            if (blockGroupUser == null) {
                break missingId;
            }

            id = R.id.block_swith;
            Switch blockSwith = rootView.findViewById(id);
            if (blockSwith == null) {
                break missingId;
            }

            id = R.id.block_title;
            EaseTitleBar blockTitle = rootView.findViewById(id);
            if (blockTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view. The cast throws
            // ClassCastException if the given root is not a LinearLayout.
            return new ActivityGroupBlockTwopanesBinding((LinearLayout) rootView, blockAdd,
                    blockAvatarContainer, blockDel, blockGroupUser, blockSwith, blockTitle);
        }
        // getResourceName gives the id's package:type/entry name for the message. It throws
        // Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
