/*
 * Binds the activity_mine_info layout: a LinearLayout root with an avatar image, five LinearLayout
 * rows with ids llayout_address, llayout_avatar, llayout_more, llayout_name and llayout_qrcode, an
 * EaseUI title bar, and two TextViews for account and name. bind looks up the nine child ids one
 * after another and stops at the first absent one with a NullPointerException that names it; when
 * all are found it passes them to the private constructor. inflate inflates the layout and then
 * delegates to bind, so both routes enforce the same checks.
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
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class ActivityMineInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The project's IMAvatarImage widget; the view under img_user_avatar must be that class, or
     * the lookup in bind throws a ClassCastException.
     */
    @NonNull
    public final IMAvatarImage imgUserAvatar;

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

    /**
     * Private, so instances exist only through bind, after every argument has been checked for
     * null.
     */
    private ActivityMineInfoBinding(@NonNull LinearLayout rootView,
            @NonNull IMAvatarImage imgUserAvatar, @NonNull LinearLayout llayoutAddress,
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
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that bind always gets the inflated root; the parent
        // still supplies layout params, and a true attachToParent with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order fixes which id an error names: with llayout_name and txt_mine_name both
            // absent, the message reports llayout_name, since it is checked fifth and
            // txt_mine_name ninth.
            id = R.id.img_user_avatar;
            IMAvatarImage imgUserAvatar = rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.llayout_address;
            LinearLayout llayoutAddress = rootView.findViewById(id);
            if (llayoutAddress == null) {
                break missingId;
            }

            id = R.id.llayout_avatar;
            LinearLayout llayoutAvatar = rootView.findViewById(id);
            if (llayoutAvatar == null) {
                break missingId;
            }

            id = R.id.llayout_more;
            LinearLayout llayoutMore = rootView.findViewById(id);
            if (llayoutMore == null) {
                break missingId;
            }

            id = R.id.llayout_name;
            LinearLayout llayoutName = rootView.findViewById(id);
            if (llayoutName == null) {
                break missingId;
            }

            id = R.id.llayout_qrcode;
            LinearLayout llayoutQrcode = rootView.findViewById(id);
            if (llayoutQrcode == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_mine_account;
            TextView txtMineAccount = rootView.findViewById(id);
            if (txtMineAccount == null) {
                break missingId;
            }

            id = R.id.txt_mine_name;
            TextView txtMineName = rootView.findViewById(id);
            if (txtMineName == null) {
                break missingId;
            }

            // Reached only if all nine lookups succeed; the arguments follow the constructor's
            // order, and the cast requires the root to be a LinearLayout.
            return new ActivityMineInfoBinding((LinearLayout) rootView, imgUserAvatar,
                    llayoutAddress, llayoutAvatar, llayoutMore, llayoutName, llayoutQrcode, titleBar,
                    txtMineAccount, txtMineName);
        }
        // id still holds the failing lookup's id when the block is left, and getResourceName
        // expands it to a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
