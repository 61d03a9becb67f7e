/*
 * Shows the user's name, gender icon and avatar on a QR code screen, and offers a full-screen
 * popup of QR actions. onCreate builds the popup before wiring the title bar, because the
 * right-side listener calls showPopView, which needs popupWindow to exist. initData then fills in
 * the user fields. The popup's content view dismisses it on tap, and each of its four buttons has
 * its own click listener.
 */
package com.cydaza.im_component.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

/**
 * @PackageName: com.cydaza.im_component.activity.mine
 * @Description: 显示用户的二维码
 */
public class MineQrcodeActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ImageView imgUserAvatar;
    private ImageView imgQrcode;
    private ImageView imgUserSex;
    private TextView tvUserName;
    private TextView tvUserAddress;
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

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserAddress = findViewById(R.id.tv_user_address);
        imgUserSex = findViewById(R.id.img_user_sex);
        imgQrcode = findViewById(R.id.img_qrcode);
    }

    private void initData(){
        IMUser user = IMSdkClient.getInstance().imLoginClient.getUserInfo();
        tvUserName.setText(user.getNickname());
        // Gender 1 picks the male icon, 2 the female icon, and anything else yields -1, meaning no
        // icon. For gender 0 the check below skips showDrawable, and the sex image keeps whatever
        // the layout gave it.
        int imgResId = user.gender.equals("1") ? R.drawable.ic_sex_man : user.gender.equals("2") ? R.drawable.ic_sex_woman : -1;
        if(imgResId != -1){
            ImageUtils.getInstance().showDrawable(imgResId,imgUserSex);
        }
        // The avatar is loaded from its URL, with the default avatar drawable passed for both
        // fallback arguments.
        ImageUtils.getInstance().showUrl(user.avatar,R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imgUserAvatar);
    }

    private void initListener(){
        // The right area of the title bar opens the popup of QR actions.
        this.titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });

        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPopView(){
        // Inflated with a null root and attachToRoot false because the view becomes the popup's
        // content rather than part of the activity layout.
        View popView = getLayoutInflater().inflate(R.layout.pop_qrcode,null,false);
        // A tap anywhere on the content outside the buttons closes the popup; each button's own
        // click listener takes its taps, so they do not reach this dismiss handler.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView btnChangeStyle = popView.findViewById(R.id.btn_change_style);
        TextView btnSaveImage = popView.findViewById(R.id.btn_save_image);
        TextView btnScanQrcode = popView.findViewById(R.id.btn_scan_qrcode);
        TextView btnResetQrcode = popView.findViewById(R.id.btn_reset_qrcode);

        btnChangeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 更换样式
            }
        });

        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 保存到手机
            }
        });

        btnScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 扫描二维码
            }
        });

        btnResetQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 重置二维码
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the whole window, so the content
        // view's dismiss listener catches taps all around the buttons.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup; on older Android versions PopupWindow ignores setOutsideTouchable without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置背景
        popupWindow.setOutsideTouchable(true); //外部响应
        popupWindow.setTouchable(true); //可点击
    }

    private void showPopView(){
        // Gravity.BOTTOM with zero offsets pins the popup to the window's bottom edge. Because the
        // popup is MATCH_PARENT it still fills the screen, so the gravity only matters if its size
        // changes.
        View parent = getWindow().getDecorView(); //弹窗依附的父布局（需已挂在窗口上）
        //设置弹窗位于父布局的位置
        popupWindow.showAtLocation(parent,Gravity.BOTTOM,0,0);
    }
}
