/*
 * Shows the same profile summary as MineInfoActivity, but as a fragment for a two-pane layout.
 * Instead of starting activities, every row tap and the back arrow post an EventBusMessage on the
 * default EventBus. Each message carries a source name, an action key such as
 * "mineinfo_layout_name" and an empty third field, and whatever subscriber is registered decides
 * which pane appears. Views are looked up from the inflated root before listeners and data are
 * bound, and onResume reloads the profile so edits made elsewhere show when the fragment resumes.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 -> 信息
 */
public class MineInfoFragment extends Fragment implements View.OnClickListener {

    // 我的个人信息界面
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine_info_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already called initData, so on first display the data is bound twice.
        // This second call is what refreshes the pane after it resumes.
        initData();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);

        layoutAvatar = view.findViewById(R.id.llayout_avatar);
        layoutName = view.findViewById(R.id.llayout_name);
        layoutQrcode = view.findViewById(R.id.llayout_qrcode);
        layoutMore = view.findViewById(R.id.llayout_more);
        layoutAddress = view.findViewById(R.id.llayout_address);

        imgUserAvatar = view.findViewById(R.id.img_user_avatar);
        tvNickname = view.findViewById(R.id.txt_mine_name);
        tvAccount = view.findViewById(R.id.txt_mine_account);
    }

    private void initListener() {
        // The back arrow pops nothing itself; it only posts source "userInfoFragment" with action
        // "back".
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回mine页面
                EventBus.getDefault().post(new EventBusMessage("userInfoFragment", "back", ""));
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
        // Unlike MineInfoActivity, the name line here reads getName(), and the avatar is loaded
        // from the avatar field with def_user_avatar passed in both drawable slots.
        tvNickname.setText(user.getName());
        tvAccount.setText(user.getChat_id());
        ImageUtils.getInstance().showUrl(user.avatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, imgUserAvatar);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch differs only in its action key. The source name is always
        // "MineInfoFragment", so the key is what tells the rows apart.
        if (id == R.id.llayout_avatar) {
            // 个人头像点击进入个人头像查看页
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment", "mineinfo_layout_avatar", ""));
        } else if (id == R.id.llayout_name) {
            // 昵称点击进入，设置昵称
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment", "mineinfo_layout_name", ""));
        } else if (id == R.id.llayout_qrcode) {
            // 我的二维码
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment", "mineinfo_layout_qrcode", ""));
        } else if (id == R.id.llayout_more) {
            // 更多个人信息
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment", "mineinfo_layout_more", ""));
        } else if (id == R.id.llayout_address) {
            // 收货地址
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment", "mineinfo_layout_address", ""));
        }

    }
}
