/*
 * Binds the fragment_mine_qrcode_twopanes layout to three ImageViews for the QR code, avatar and
 * sex, an EaseTitleBar, and two TextViews for address and name. inflate creates the tree and calls
 * bind, and bind can also wrap an existing tree. bind resolves all six children before calling the
 * private constructor, so a returned instance never has a null field.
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

public final class FragmentMineQrcodeTwopanesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgQrcode;

    @NonNull
    public final ImageView imgUserAvatar;

    @NonNull
    public final ImageView imgUserSex;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final TextView txtUserAddress;

    @NonNull
    public final TextView txtUserName;

    private FragmentMineQrcodeTwopanesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgQrcode, @NonNull ImageView imgUserAvatar,
            @NonNull ImageView imgUserSex, @NonNull EaseTitleBar titleBar,
            @NonNull TextView txtUserAddress, @NonNull TextView txtUserName) {
        this.rootView = rootView;
        this.imgQrcode = imgQrcode;
        this.imgUserAvatar = imgUserAvatar;
        this.imgUserSex = imgUserSex;
        this.titleBar = titleBar;
        this.txtUserAddress = txtUserAddress;
        this.txtUserName = txtUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineQrcodeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineQrcodeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // layout params. Attaching then goes through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine_qrcode_twopanes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineQrcodeTwopanesBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the code after the block can report it once a break
        // ends the search.
        int id;
        missingId: {
            // Children are searched in the order listed, and the first null ends the block. For
            // example, a layout without img_user_sex resolves img_qrcode and img_user_avatar, then
            // breaks with id set to R.id.img_user_sex.
            id = R.id.img_qrcode;
            ImageView imgQrcode = (ImageView) rootView.findViewById(id);
            if (imgQrcode == null) {
                break missingId;
            }

            id = R.id.img_user_avatar;
            ImageView imgUserAvatar = (ImageView) rootView.findViewById(id);
            if (imgUserAvatar == null) {
                break missingId;
            }

            id = R.id.img_user_sex;
            ImageView imgUserSex = (ImageView) rootView.findViewById(id);
            if (imgUserSex == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txt_user_address;
            TextView txtUserAddress = (TextView) rootView.findViewById(id);
            if (txtUserAddress == null) {
                break missingId;
            }

            id = R.id.txt_user_name;
            TextView txtUserName = (TextView) rootView.findViewById(id);
            if (txtUserName == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; the root itself must be a LinearLayout
            // for this cast to hold.
            return new FragmentMineQrcodeTwopanesBinding((LinearLayout) rootView, imgQrcode,
                    imgUserAvatar, imgUserSex, titleBar, txtUserAddress, txtUserName);
        }
        // The name lookup turns the stored numeric ID into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
