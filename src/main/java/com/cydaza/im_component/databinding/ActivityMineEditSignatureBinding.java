/*
 * Binds the activity_mine_edit_signature layout: a RelativeLayout root holding an EditText, a
 * LinearLayout used as the title row, and three TextViews with ids txt_cancel, txt_done and
 * txt_length_count. bind resolves these five ids in order and throws a NullPointerException naming
 * the first absent one; otherwise it hands them all to the private constructor. inflate just
 * inflates the layout and calls bind.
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

public final class ActivityMineEditSignatureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edtSignature;

    /**
     * Typed as a plain LinearLayout, unlike the EaseTitleBar that the other bindings shown here
     * use under the same title_bar id, so the lookup in bind casts to LinearLayout.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtDone;

    @NonNull
    public final TextView txtLengthCount;

    private ActivityMineEditSignatureBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityMineEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must place getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attachment, if requested, is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mine_edit_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditSignatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.edt_signature;
            EditText edtSignature = rootView.findViewById(id);
            if (edtSignature == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_done;
            TextView txtDone = rootView.findViewById(id);
            if (txtDone == null) {
                break missingId;
            }

            // This is the last check, so an absent txt_length_count is reported only when the four
            // views before it are all present.
            id = R.id.txt_length_count;
            TextView txtLengthCount = rootView.findViewById(id);
            if (txtLengthCount == null) {
                break missingId;
            }

            return new ActivityMineEditSignatureBinding((RelativeLayout) rootView, edtSignature,
                    titleBar, txtCancel, txtDone, txtLengthCount);
        }
        // Maps the failing id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
