/*
 * Binds the activity_market_segments layout, whose LinearLayout root must contain a list view with
 * id list_view and an EaseUI title bar with id title_bar. inflate builds the layout and passes its
 * root to bind. bind resolves both ids and either returns an instance holding them or throws a
 * NullPointerException naming the first absent id.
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

public final class ActivityMarketSegmentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SingleLayoutListView listView;

    @NonNull
    public final EaseTitleBar titleBar;

    private ActivityMarketSegmentsBinding(@NonNull LinearLayout rootView,
            @NonNull SingleLayoutListView listView, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMarketSegmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must put getRoot into a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketSegmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_market_segments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMarketSegmentsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.list_view;
            // The generic findViewById result is cast to SingleLayoutListView on assignment, so a
            // view of another class under this id raises a ClassCastException rather than the
            // missing-view error.
            SingleLayoutListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the root itself must be a LinearLayout or
            // this cast throws.
            return new ActivityMarketSegmentsBinding((LinearLayout) rootView, listView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
