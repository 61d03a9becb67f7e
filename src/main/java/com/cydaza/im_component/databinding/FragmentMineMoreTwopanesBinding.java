/*
 * Binds the fragment_mine_more_twopanes layout to three LinearLayout rows for area, sex and
 * signature, three TextViews for area, sex and signature, and an EaseTitleBar. inflate creates the
 * tree and then calls bind, and bind can also take a tree inflated elsewhere. bind checks the
 * seven children in order and builds the instance only when every one is present, so the public
 * fields never hold null.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentMineMoreTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Row containers and text views are separate fields, so a caller can attach a listener to
     * llayoutArea and write text into txtArea independently.
     */
    @NonNull
    public final LinearLayout llayoutArea;

    @NonNull
    public final LinearLayout llayoutSex;

    @NonNull
    public final LinearLayout llayoutSignature;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final TextView txtArea;

    @NonNull
    public final TextView txtSex;

    @NonNull
    public final TextView txtSignature;

    private FragmentMineMoreTwopanesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llayoutArea, @NonNull LinearLayout llayoutSex,
            @NonNull LinearLayout llayoutSignature, @NonNull EaseTitleBar titleBar,
            @NonNull TextView txtArea, @NonNull TextView txtSex, @NonNull TextView txtSignature) {
        this.rootView = rootView;
        this.llayoutArea = llayoutArea;
        this.llayoutSex = llayoutSex;
        this.llayoutSignature = llayoutSignature;
        this.titleBar = titleBar;
        this.txtArea = txtArea;
        this.txtSex = txtSex;
        this.txtSignature = txtSignature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineMoreTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineMoreTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. When attachToParent is true, the root is added
        // with addView, which needs a non-null parent. With a null parent and false, the result is
        // simply a detached view without parent layout params.
        View root = inflater.inflate(R.layout.fragment_mine_more_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineMoreTwopanesBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so the code after it can still read the last ID
        // tried when a break exits early.
        int id;
        missingId: {
            // Order only decides which view is reported. For example, if both llayout_sex and
            // txt_signature are missing, the search stops at llayout_sex and reports that one.
            id = R.id.llayout_area;
            LinearLayout llayoutArea = (LinearLayout) rootView.findViewById(id);
            if (llayoutArea == null) {
                break missingId;
            }

            id = R.id.llayout_sex;
            LinearLayout llayoutSex = (LinearLayout) rootView.findViewById(id);
            if (llayoutSex == null) {
                break missingId;
            }

            id = R.id.llayout_signature;
            LinearLayout llayoutSignature = (LinearLayout) rootView.findViewById(id);
            if (llayoutSignature == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_area;
            TextView txtArea = (TextView) rootView.findViewById(id);
            if (txtArea == null) {
                break missingId;
            }

            id = R.id.txt_sex;
            TextView txtSex = (TextView) rootView.findViewById(id);
            if (txtSex == null) {
                break missingId;
            }

            id = R.id.txt_signature;
            TextView txtSignature = (TextView) rootView.findViewById(id);
            if (txtSignature == null) {
                break missingId;
            }

            return new FragmentMineMoreTwopanesBinding((LinearLayout) rootView, llayoutArea,
                    llayoutSex, llayoutSignature, titleBar, txtArea, txtSex, txtSignature);
        }
        // Builds the message from the resource name of the first missing view among the seven and
        // throws, instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
