/*
 * Holds typed references to the views of the activity_login_pad_twopanes layout, whose root is a
 * RelativeLayout. Callers get an instance from inflate, which inflates that layout and then
 * delegates to bind, or from bind on a view tree that is already inflated. bind looks up each
 * required child by id in a fixed order and throws at the first one that is absent, so a returned
 * instance has every public view field set. The loading area is held as a nested
 * LayoutLoadingBinding rather than as a plain view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

/**
 * Pad端登录
 */
public final class ActivityLoginPadTwopanesBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout, and getRoot returns this same object; a
     * root of any other class fails that cast in bind with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText edtAccount;

    @NonNull
    public final EditText edtChannel;

    @NonNull
    public final EditText edtPwd;

    @NonNull
    public final ImageView imgAccountClear;

    @NonNull
    public final ImageView imgPwdClear;

    @NonNull
    public final ImageView imgPwdIsShow;

    @NonNull
    public final ImageView imgXiala;

    /**
     * Not a view but a nested binding built from the view with id layout_loading, so that area's
     * own children are reached through this object.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final ListView listAccount;

    @NonNull
    public final ListView listMechanism;

    @NonNull
    public final LinearLayout llayoutaccountRel;

    @NonNull
    public final TextView loginMoreDevices;

    @NonNull
    public final LinearLayout rlayoutChannelRel;

    @NonNull
    public final LinearLayout rrayoutPasswordRel;

    @NonNull
    public final TextView txtphoneLogin;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    /**
     * Private so that only bind can create an instance, and bind does so only after checking that
     * each argument is present; the constructor itself just stores the references.
     */
    private ActivityLoginPadTwopanesBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnLogin, @NonNull EditText edtAccount, @NonNull EditText edtChannel,
            @NonNull EditText edtPwd, @NonNull ImageView imgAccountClear,
            @NonNull ImageView imgPwdClear, @NonNull ImageView imgPwdIsShow,
            @NonNull ImageView imgXiala, @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull ListView listAccount, @NonNull ListView listMechanism,
            @NonNull LinearLayout llayoutaccountRel, @NonNull TextView loginMoreDevices,
            @NonNull LinearLayout rlayoutChannelRel, @NonNull LinearLayout rrayoutPasswordRel,
            @NonNull TextView txtphoneLogin, @NonNull View viewLine1, @NonNull View viewLine2,
            @NonNull View viewLine3) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.edtAccount = edtAccount;
        this.edtChannel = edtChannel;
        this.edtPwd = edtPwd;
        this.imgAccountClear = imgAccountClear;
        this.imgPwdClear = imgPwdClear;
        this.imgPwdIsShow = imgPwdIsShow;
        this.imgXiala = imgXiala;
        this.layoutLoading = layoutLoading;
        this.listAccount = listAccount;
        this.listMechanism = listMechanism;
        this.llayoutaccountRel = llayoutaccountRel;
        this.loginMoreDevices = loginMoreDevices;
        this.rlayoutChannelRel = rlayoutChannelRel;
        this.rrayoutPasswordRel = rrayoutPasswordRel;
        this.txtphoneLogin = txtphoneLogin;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root the binding was built from, typed as RelativeLayout, so callers can use
        // it without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityLoginPadTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root gets no
        // layout params from a parent and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginPadTwopanesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; attachment is done separately below so that bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_login_pad_twopanes, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly; with a null parent this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginPadTwopanesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The checks run in this order, so when several views are absent the error names the
            // earliest: with both edt_account and edt_pwd absent, the message reports edt_account.
            // findViewById searches the root and all its descendants.
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.edt_account;
            EditText edtAccount = rootView.findViewById(id);
            if (edtAccount == null) {
                break missingId;
            }

            id = R.id.edt_channel;
            EditText edtChannel = rootView.findViewById(id);
            if (edtChannel == null) {
                break missingId;
            }

            id = R.id.edt_pwd;
            EditText edtPwd = rootView.findViewById(id);
            if (edtPwd == null) {
                break missingId;
            }

            id = R.id.img_account_clear;
            ImageView imgAccountClear = rootView.findViewById(id);
            if (imgAccountClear == null) {
                break missingId;
            }

            id = R.id.img_pwd_clear;
            ImageView imgPwdClear = rootView.findViewById(id);
            if (imgPwdClear == null) {
                break missingId;
            }

            id = R.id.img_pwd_is_show;
            ImageView imgPwdIsShow = rootView.findViewById(id);
            if (imgPwdIsShow == null) {
                break missingId;
            }

            id = R.id.img_xiala;
            ImageView imgXiala = rootView.findViewById(id);
            if (imgXiala == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            // Looked up as a plain View and then wrapped; the nested binding is made only once the
            // id is found, and anything LayoutLoadingBinding.bind throws leaves this method before
            // the later views are checked.
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            LayoutLoadingBinding bindingLayoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.list_account;
            ListView listAccount = rootView.findViewById(id);
            if (listAccount == null) {
                break missingId;
            }

            id = R.id.list_mechanism;
            ListView listMechanism = rootView.findViewById(id);
            if (listMechanism == null) {
                break missingId;
            }

            id = R.id.llayoutaccount_rel;
            LinearLayout llayoutaccountRel = rootView.findViewById(id);
            if (llayoutaccountRel == null) {
                break missingId;
            }

            id = R.id.login_more_devices;
            TextView loginMoreDevices = rootView.findViewById(id);
            if (loginMoreDevices == null) {
                break missingId;
            }

            id = R.id.rlayout_channel_rel;
            LinearLayout rlayoutChannelRel = rootView.findViewById(id);
            if (rlayoutChannelRel == null) {
                break missingId;
            }

            id = R.id.rrayout_password_rel;
            LinearLayout rrayoutPasswordRel = rootView.findViewById(id);
            if (rrayoutPasswordRel == null) {
                break missingId;
            }

            id = R.id.txtphone_login;
            TextView txtphoneLogin = rootView.findViewById(id);
            if (txtphoneLogin == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = rootView.findViewById(id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.view_line_3;
            View viewLine3 = rootView.findViewById(id);
            if (viewLine3 == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded, so each argument is non-null; the
            // cast on rootView is the only check of the root's class.
            return new ActivityLoginPadTwopanesBinding((RelativeLayout) rootView, btnLogin,
                    edtAccount, edtChannel, edtPwd, imgAccountClear, imgPwdClear, imgPwdIsShow,
                    imgXiala, bindingLayoutLoading, listAccount, listMechanism, llayoutaccountRel,
                    loginMoreDevices, rlayoutChannelRel, rrayoutPasswordRel, txtphoneLogin,
                    viewLine1, viewLine2, viewLine3);
        }
        // Turns the numeric id left by the break into its resource name, so the message names the
        // missing view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
