/*
 * Shows the user's QR code card, with the name, avatar and a gender icon from the stored user
 * info, plus a title-bar action that opens a full-screen popup menu. initPopView builds the popup
 * once in onCreate, before any click can happen, so showPopView can use the popupWindow field
 * without creating it. Unlike the other profile screens, data is bound only in onCreate and not
 * again on resume.
 */
package com.cydaza.im_component.UI.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

public class MineQrcodeActivity extends BaseActivity {

    // 我的二维码查看界面
    private EaseTitleBar titleBar;
    private ImageView imgUserAvatar;
    private TextView tvUserName;
    private TextView tvUserAddress;
    private ImageView imgUserSex;
    private ImageView imgQrcode;

    /**
     * Created in initPopView and reused for every showing, so it is non-null from onCreate onward.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_qrcode);

        initView();
        initPopView();
        initListener();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
        tvUserName = findViewById(R.id.txt_user_name);
        tvUserAddress = findViewById(R.id.txt_user_address);
        imgUserSex = findViewById(R.id.img_user_sex);
        imgQrcode = findViewById(R.id.img_qrcode);
    }


    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        tvUserName.setText(user.getName());
        // -1 marks that no icon was chosen; app resource ids are positive, so it cannot collide
        // with a real drawable. Gender "1" picks the man icon, "2" picks the woman icon, and any
        // other value leaves imgUserSex as inflated. gender must be non-null, because equals is
        // called on it.
        int sex = -1;
        if (user.gender.equals("1")) {
            sex = R.drawable.ic_sex_man;
        } else if (user.gender.equals("2")) {
            sex = R.drawable.ic_sex_woman;
        }
        if (sex != -1) {
            ImageUtils.getInstance().showDrawable(sex, imgUserSex);
        }
        ImageUtils.getInstance().showUrl(user.avatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, imgUserAvatar);
    }

    private void initListener() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出pop界面
                showPopView();
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回上一个页面
                MineQrcodeActivity.this.finish();
            }
        });
    }

    private void initPopView() {
        // Inflated with no parent because the popup window hosts it, so the layout params on the
        // layout's root element are not applied.
        View view = getLayoutInflater().inflate(R.layout.pop_qrcode, null, false);
        // 点击pop外区域，关闭pop
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is MATCH_PARENT in both directions, so its root covers the screen. A
                // tap on the root outside the option rows dismisses it, while the rows consume
                // their own taps through their click listeners.
                popupWindow.dismiss();
            }
        });

        TextView txtChangeStyle = view.findViewById(R.id.txt_change_style);
        TextView txtSaveImage = view.findViewById(R.id.txt_save_image);
        TextView txtScanQrcode = view.findViewById(R.id.txt_scan_qrcode);
        TextView txtResetQrcode = view.findViewById(R.id.txt_reset_qrcode);

        txtChangeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtResetQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set because, on older platform versions, a PopupWindow only
        // dismisses on an outside touch or the back key when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        View v = getWindow().getDecorView();
        // Anchored to the decor view so it shows over the whole window, aligned to the bottom with
        // no offset.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
