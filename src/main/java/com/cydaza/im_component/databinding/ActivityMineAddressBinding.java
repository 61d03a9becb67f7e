/*
 * Binds the activity_mine_address layout to typed fields: a RecyclerView with id recycler_address
 * and an EaseUI title bar with id title_bar beneath a LinearLayout root. Both inflate and bind end
 * in one private constructor call, which bind makes only after confirming that each id is present
 * in the tree.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class ActivityMineAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerAddress;

    @NonNull
    public final EaseTitleBar titleBar;

    private ActivityMineAddressBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerAddress, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerAddress = recyclerAddress;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false, so no
        // layout params from a parent are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mine_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineAddressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findViewById matches the root itself and any descendant, so these ids may sit at any
            // depth of the layout.
            id = R.id.recycler_address;
            RecyclerView recyclerAddress = rootView.findViewById(id);
            if (recyclerAddress == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityMineAddressBinding((LinearLayout) rootView, recyclerAddress,
                    titleBar);
        }
        // Only reached by breaking out of the block; the exception carries the name of whichever
        // of the two ids failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
