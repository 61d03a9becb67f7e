/*
 * Binds the fragment_mine layout to eight child views: an IMAvatarImage, a LinearLayout for user
 * info, and six TextViews. inflate creates the view tree and delegates to bind. bind finds every
 * child under the given root in a fixed order and builds the instance only when all eight are
 * found; otherwise it throws with the name of the first missing one. The fields are public and
 * final, so callers read views directly and never query the tree again.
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

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.IMAvatarImage;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as IMAvatarImage, so the view under img_user_avatar in the layout must be that class,
     * or the cast in bind fails with a ClassCastException.
     */
    @NonNull
    public final IMAvatarImage imgUserAvatar;

    @NonNull
    public final LinearLayout llayoutUserInfo;

    @NonNull
    public final TextView txtBag;

    @NonNull
    public final TextView txtBlack;

    @NonNull
    public final TextView txtCollection;

    @NonNull
    public final TextView txtSetting;

    @NonNull
    public final TextView txtUserAccount;

    @NonNull
    public final TextView txtUserName;

    private FragmentMineBinding(@NonNull LinearLayout rootView,
            @NonNull IMAvatarImage imgUserAvatar, @NonNull LinearLayout llayoutUserInfo,
            @NonNull TextView txtBag, @NonNull TextView txtBlack, @NonNull TextView txtCollection,
            @NonNull TextView txtSetting, @NonNull TextView txtUserAccount,
            @NonNull TextView txtUserName) {
        this.rootView = rootView;
        this.imgUserAvatar = imgUserAvatar;
        this.llayoutUserInfo = llayoutUserInfo;
        this.txtBag = txtBag;
        this.txtBlack = txtBlack;
        this.txtCollection = txtCollection;
        this.txtSetting = txtSetting;
        this.txtUserAccount = txtUserAccount;
        this.txtUserName = txtUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false keeps the root detached. A non-null parent
        // still supplies layout params, and attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, which the error path after the block reads to
        // name the missing view.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. For example, if
            // img_user_avatar, llayout_user_info and txt_bag resolve but txt_black does not, id is
            // R.id.txt_black and the last four views are never searched.
            id = R.id.img_user_avatar;
            IMAvatarImage imgUserAvatar = (IMAvatarImage) rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.llayout_user_info;
            LinearLayout llayoutUserInfo = (LinearLayout) rootView.findViewById(id);
            if (llayoutUserInfo == null) {
                break missingId;
            }

            id = R.id.txt_bag;
            TextView txtBag = (TextView) rootView.findViewById(id);
            if (txtBag == null) {
                break missingId;
            }

            id = R.id.txt_black;
            TextView txtBlack = (TextView) rootView.findViewById(id);
            if (txtBlack == null) {
                break missingId;
            }

            id = R.id.txt_collection;
            TextView txtCollection = (TextView) rootView.findViewById(id);
            if (txtCollection == null) {
                break missingId;
            }

            id = R.id.txt_setting;
            TextView txtSetting = (TextView) rootView.findViewById(id);
            if (txtSetting == null) {
                break missingId;
            }

            id = R.id.txt_user_account;
            TextView txtUserAccount = (TextView) rootView.findViewById(id);
            if (txtUserAccount == null) {
                break missingId;
            }

            id = R.id.txt_user_name;
            TextView txtUserName = (TextView) rootView.findViewById(id);
            if (txtUserName == null) {
                break missingId;
            }

            return new FragmentMineBinding((LinearLayout) rootView, imgUserAvatar, llayoutUserInfo,
                    txtBag, txtBlack, txtCollection, txtSetting, txtUserAccount, txtUserName);
        }
        // getResourceName gives the full package:type/entry name, so the thrown message points at
        // the exact layout ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
