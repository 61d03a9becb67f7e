/*
 * Binds the fragment_mine_edit_signature_twopanes layout, rooted at a RelativeLayout, to an
 * EditText for the signature, a LinearLayout used as the title bar, and three TextViews for
 * cancel, done and a length count. Callers either inflate the layout or pass an existing tree to
 * bind. bind resolves all five children and returns an instance only if each one exists, so every
 * public field is non-null afterwards.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

public final class FragmentMineEditSignatureTwopanesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edtSignature;

    /**
     * Typed as a plain LinearLayout rather than EaseTitleBar, so the title_bar view in this layout
     * must be a LinearLayout for the cast in bind to succeed.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtDone;

    @NonNull
    public final TextView txtLengthCount;

    private FragmentMineEditSignatureTwopanesBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edtSignature, @NonNull LinearLayout titleBar,
            @NonNull TextView txtCancel, @NonNull TextView txtDone,
            @NonNull TextView txtLengthCount) {
        this.rootView = rootView;
        this.edtSignature = edtSignature;
        this.titleBar = titleBar;
        this.txtCancel = txtCancel;
        this.txtDone = txtDone;
        this.txtLengthCount = txtLengthCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineEditSignatureTwopanesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineEditSignatureTwopanesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A true attachToParent adds it afterwards
        // with addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine_edit_signature_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineEditSignatureTwopanesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so when a break leaves the block, id
            // names the missing view. For example, a layout lacking txt_done fails after
            // edt_signature, title_bar and txt_cancel resolve.
            id = R.id.edt_signature;
            EditText edtSignature = (EditText) rootView.findViewById(id);
            if (edtSignature == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = (LinearLayout) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = (TextView) rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_done;
            TextView txtDone = (TextView) rootView.findViewById(id);
            if (txtDone == null) {
                break missingId;
            }

            id = R.id.txt_length_count;
            TextView txtLengthCount = (TextView) rootView.findViewById(id);
            if (txtLengthCount == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout. findViewById searches
            // the root and all its descendants, so the five children may sit at any depth.
            return new FragmentMineEditSignatureTwopanesBinding((RelativeLayout) rootView,
                    edtSignature, titleBar, txtCancel, txtDone, txtLengthCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
