/*
 * Shows the logged-in user's profile summary as a standalone screen, with the nickname, chat id
 * and avatar taken from the IM SDK client's stored user info. Each profile row opens a separate
 * editor or viewer activity. Because initData also runs in onResume, changes made in those
 * activities appear when the user comes back. onCreate sets the orientation and content view, then
 * initView, and only after that the listener and data steps that dereference the view fields.
 */
package com.cydaza.im_component.UI.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

/**
 * Handles its own row clicks as the shared View.OnClickListener and dispatches on the view id in
 * onClick.
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener {

    // 我的个人信息界面
    private EaseTitleBar titleBar;
    private LinearLayout layoutAvatar;
    private LinearLayout layoutName;
    private LinearLayout layoutQrcode;
    private LinearLayout layoutMore;
    private LinearLayout layoutAddress;
    private IMAvatarImage imgUserAvatar;
    private TextView tvNickname;
    private TextView tvAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_info);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch initData runs twice, once from onCreate and again here. It only sets
        // text and the avatar, so the repeat just redraws the same values, and this call is what
        // refreshes the screen after returning from an editor.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        layoutAvatar = findViewById(R.id.llayout_avatar);
        layoutName = findViewById(R.id.llayout_name);
        layoutQrcode = findViewById(R.id.llayout_qrcode);
        layoutMore = findViewById(R.id.llayout_more);
        layoutAddress = findViewById(R.id.llayout_address);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
        tvNickname = findViewById(R.id.txt_mine_name);
        tvAccount = findViewById(R.id.txt_mine_account);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
    }

    private void initListener() {
        // The title bar's left area finishes this activity, returning to whichever screen started
        // it.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回mine页面
                MineInfoActivity.this.finish();
            }
        });

        layoutAvatar.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutQrcode.setOnClickListener(this);
        layoutMore.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
    }

    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The nickname line reads getNickname and the account line shows getChat_id. The avatar
        // helper also receives getName() and the value 10 along with the target view.
        tvNickname.setText(user.getNickname());
        tvAccount.setText(user.getChat_id());
        ImageUtils.getInstance().setUserAvatar(this, user.getAvatar(), user.getName(), 10, imgUserAvatar);
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the five rows falls through with no action.
        int id = v.getId();
        if (id == R.id.llayout_avatar) {
            // 个人头像点击进入个人头像查看页
            startActivity(new Intent(this, MineAvatarActivity.class));
        } else if (id == R.id.llayout_name) {
            // 昵称点击进入，设置昵称
            startActivity(new Intent(this, MineSetNameActivity.class));
        } else if (id == R.id.llayout_qrcode) {
            // 我的二维码
            startActivity(new Intent(this, MineQrcodeActivity.class));
        } else if (id == R.id.llayout_more) {
            // 更多个人信息
            startActivity(new Intent(this, MineMoreActivity.class));
        } else if (id == R.id.llayout_address) {
            // 收货地址
            startActivity(new Intent(this, MineAddressActivity.class));
        }
    }
}
