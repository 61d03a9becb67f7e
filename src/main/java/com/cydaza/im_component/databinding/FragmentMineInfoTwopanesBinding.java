/*
 * Binds the fragment_mine_info_twopanes layout to nine children: an ImageView avatar, five
 * LinearLayout rows for address, avatar, more, name and QR code, an EaseTitleBar, and two
 * TextViews for account and name. Callers get an instance through inflate, which builds the tree
 * and delegates, or by calling bind on an existing tree. bind resolves the children one by one and
 * constructs the binding only when all nine exist, so the public final fields are never null on a
 * returned instance.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentMineInfoTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUserAvatar;

    /**
     * The five llayout fields are typed as LinearLayout, so each of those IDs must name a
     * LinearLayout in the layout for the casts in bind to hold.
     */
    @NonNull
    public final LinearLayout llayoutAddress;

    @NonNull
    public final LinearLayout llayoutAvatar;

    @NonNull
    public final LinearLayout llayoutMore;

    @NonNull
    public final LinearLayout llayoutName;

    @NonNull
    public final LinearLayout llayoutQrcode;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final TextView txtMineAccount;

    @NonNull
    public final TextView txtMineName;

    private FragmentMineInfoTwopanesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgUserAvatar, @NonNull LinearLayout llayoutAddress,
            @NonNull LinearLayout llayoutAvatar, @NonNull LinearLayout llayoutMore,
            @NonNull LinearLayout llayoutName, @NonNull LinearLayout llayoutQrcode,
            @NonNull EaseTitleBar titleBar, @NonNull TextView txtMineAccount,
            @NonNull TextView txtMineName) {
        this.rootView = rootView;
        this.imgUserAvatar = imgUserAvatar;
        this.llayoutAddress = llayoutAddress;
        this.llayoutAvatar = llayoutAvatar;
        this.llayoutMore = llayoutMore;
        this.llayoutName = llayoutName;
        this.llayoutQrcode = llayoutQrcode;
        this.titleBar = titleBar;
        this.txtMineAccount = txtMineAccount;
        this.txtMineName = txtMineName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only provides layout params. Attaching
        // is done separately and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mine_info_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException, rather than returning null, when any child is missing. Throws
     * ClassCastException if the root is not a LinearLayout or a child has another type.
     */
    @NonNull
    public static FragmentMineInfoTwopanesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The nine lookups follow the order of the constructor parameters and stop at the
            // first null, leaving id set to that ID. For example, if only txt_mine_name is
            // missing, the eight earlier views are found first and the message names
            // txt_mine_name.
            id = R.id.img_user_avatar;
            ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.llayout_address;
            LinearLayout llayoutAddress = (LinearLayout) rootView.findViewById(id);
            if (llayoutAddress == null) {
                break missingId;
            }

            id = R.id.llayout_avatar;
            LinearLayout llayoutAvatar = (LinearLayout) rootView.findViewById(id);
            if (llayoutAvatar == null) {
                break missingId;
            }

            id = R.id.llayout_more;
            LinearLayout llayoutMore = (LinearLayout) rootView.findViewById(id);
            if (llayoutMore == null) {
                break missingId;
            }

            id = R.id.llayout_name;
            LinearLayout llayoutName = (LinearLayout) rootView.findViewById(id);
            if (llayoutName == null) {
                break missingId;
            }

            id = R.id.llayout_qrcode;
            LinearLayout llayoutQrcode = (LinearLayout) rootView.findViewById(id);
            if (llayoutQrcode == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_mine_account;
            TextView txtMineAccount = (TextView) rootView.findViewById(id);
            if (txtMineAccount == null) {
                break missingId;
            }

            id = R.id.txt_mine_name;
            TextView txtMineName = (TextView) rootView.findViewById(id);
            if (txtMineName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast means the root element of the
            // layout must be a LinearLayout.
            return new FragmentMineInfoTwopanesBinding((LinearLayout) rootView, imgUserAvatar,
                    llayoutAddress, llayoutAvatar, llayoutMore, llayoutName, llayoutQrcode,
                    titleBar, txtMineAccount, txtMineName);
        }
        // Converts the numeric ID into its full resource name, so the exception identifies which
        // of the nine views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
