/*
 * Binds the activity_merge_list layout: a LinearLayout root holding a RecyclerView with id
 * recycler_merge and an EaseUI title bar with id title_bar. Instances come only from bind, called
 * directly or through inflate, and bind refuses to build one unless both ids resolve.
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

public final class ActivityMergeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerMerge;

    @NonNull
    public final EaseTitleBar titleBar;

    private ActivityMergeListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerMerge, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerMerge = recyclerMerge;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMergeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMergeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflated root, not
        // the parent, reaches bind; the addView below then attaches it, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_merge_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMergeListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recycler_merge;
            RecyclerView recyclerMerge = rootView.findViewById(id);
            if (recyclerMerge == null) {
                break missingId;
            }

            // title_bar is checked after recycler_merge, so it is named in the error only when the
            // recycler is present.
            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityMergeListBinding((LinearLayout) rootView, recyclerMerge, titleBar);
        }
        // The labelled break leaves id at the failed lookup, and its resource name makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
