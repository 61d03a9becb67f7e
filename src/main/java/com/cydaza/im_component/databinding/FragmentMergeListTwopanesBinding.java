/*
 * Binds the views of the fragment_merge_list_twopanes layout to final fields, so callers reach its
 * RecyclerView and EaseTitleBar without repeated lookups. Callers can inflate, which builds the
 * view tree and then delegates to bind, or call bind on a tree they already inflated. Both paths
 * end in the private constructor, so every returned instance holds non-null views.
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

public final class FragmentMergeListTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerMerge;

    @NonNull
    public final EaseTitleBar titleBar;

    private FragmentMergeListTwopanesBinding(@NonNull LinearLayout rootView,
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
    public static FragmentMergeListTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMergeListTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so a non-null parent only
        // supplies layout params here and the view is added below. A true attachToParent therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_merge_list_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMergeListTwopanesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the ID that was not found.
        missingId: {
            id = R.id.recycler_merge;
            RecyclerView recyclerMerge = (RecyclerView) rootView.findViewById(id);
            if (recyclerMerge == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentMergeListTwopanesBinding((LinearLayout) rootView, recyclerMerge,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
