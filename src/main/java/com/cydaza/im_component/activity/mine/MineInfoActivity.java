/*
 * Shows the logged-in user's nickname, chat id and avatar, and acts as a menu that opens a
 * separate activity for each row. onCreate sets the screen direction and layout, then binds views,
 * listeners and data in that order. onResume reloads the data, so changes made while another
 * activity was on top show when this one returns. One onClick on the activity routes the five row
 * clicks by view id.
 */
package com.cydaza.im_component.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * @Description: 显示用户基本信息 activity
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener{

    private EaseTitleBar titleBar;
    private LinearLayout layoutAvatar;
    private LinearLayout layoutName;
    private LinearLayout layoutQrcode;
    private LinearLayout layoutMore;
    private LinearLayout layoutAddress;
    private ImageView imgUserAvatar;
    private TextView tvNickname;
    private TextView tvAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_info); //设置视图布局
        initView();
        initListener();
        // onResume always follows onCreate, so on first launch the data is loaded twice; the
        // second load repeats the same reads.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows open separate activities, and this one is resumed rather than recreated when
        // they close, so refreshing here is what makes their changes appear.
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        layoutAvatar = findViewById(R.id.layout_avatar);
        layoutName = findViewById(R.id.layout_name);
        layoutQrcode = findViewById(R.id.layout_qrcode);
        layoutMore = findViewById(R.id.layout_more);
        layoutAddress = findViewById(R.id.layout_address);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
        tvNickname = findViewById(R.id.tv_mine_name);
        tvAccount = findViewById(R.id.tv_mine_account);
    }

    private void initListener(){
        // The title bar's left area finishes this activity, returning to whatever started it.
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity itself listens for all five rows; onClick tells them apart by view id.
        this.layoutAvatar.setOnClickListener(this);
        this.layoutName.setOnClickListener(this);
        this.layoutQrcode.setOnClickListener(this);
        this.layoutMore.setOnClickListener(this);
        this.layoutAddress.setOnClickListener(this);
    }

    private void initData(){
        // The user is read from the login client on every call rather than kept in a field, so the
        // views show its current values.
        IMUser user = IMSdkClient.getInstance().imLoginClient.getUserInfo();
        tvNickname.setText(user.getNickname());
        tvAccount.setText(user.getChat_id());
        // Both drawable arguments are the default avatar, so whichever case ImageUtils uses each
        // one for, the same image appears.
        ImageUtils.getInstance().showUrl(user.avatar,R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imgUserAvatar);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with if/else rather than switch, which compiles whether or not the R
        // ids are compile-time constants; in Android library modules they are not.
        int id = v.getId();
        if (id == R.id.layout_avatar) {
            startActivity(new Intent(this, MineAvatarActivity.class));
        } else if (id == R.id.layout_name) {
            startActivity(new Intent(this,MineSetNameActivity.class));
        } else if (id == R.id.layout_qrcode) {
            startActivity(new Intent(this,MineQrcodeActivity.class));
        } else if (id == R.id.layout_more) {
            startActivity(new Intent(this,MineMoreActivity.class));
        } else if (id == R.id.layout_address) {
            startActivity(new Intent(this,MineAddressActivity.class));
        }
    }

}
