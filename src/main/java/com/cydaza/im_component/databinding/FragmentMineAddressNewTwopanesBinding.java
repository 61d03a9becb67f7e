/*
 * Wraps the fragment_mine_address_new_twopanes layout, whose root is a LinearLayout with no child
 * views bound, so the binding only exposes that root through getRoot.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentMineAddressNewTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentMineAddressNewTwopanesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineAddressNewTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineAddressNewTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout params.
        // Attaching, if asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine_address_new_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineAddressNewTwopanesBinding bind(@NonNull View rootView) {
        // Guards the only input, since there are no child lookups that would otherwise fail with a
        // named resource ID.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentMineAddressNewTwopanesBinding((LinearLayout) rootView);
    }
}
