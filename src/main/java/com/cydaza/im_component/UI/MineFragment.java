/*
 * Shows the signed-in user's avatar, name and account on a profile tab and routes taps on the
 * profile row and on the collection, block list and settings entries. Whether the device uses two
 * panes is read from a resource when the view is created. In two-pane mode each tap posts an
 * EventBus message tagged MineFragment for the host to show the matching pane; otherwise the
 * matching activity is started. User data is reloaded from the IM login client every time the
 * fragment resumes.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.collect.CollectActivity;
import com.cydaza.im_component.UI.mine.MineInfoActivity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: MineFragment
 * @Description: 我的 fragment
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    private LinearLayout userInfoLayout;
    private TextView collectionTxt; // 收藏
    private TextView bagTxt; // 红包
    private TextView blockTxt; // 拉黑用户
    private TextView setTxt; // 设置
    private TextView usernameTxt; // 用户名称
    private TextView accountTxt; // 用户账号
    private IMAvatarImage avatarImg; // 用户头像

    /**
     * Set from R.bool.has_two_panes in onCreateView, so it follows the current resource
     * configuration; onClick branches on it.
     */
    private Boolean isTwoPanes = false; // 是否平板

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);

        // initView must come before initListener, which attaches this fragment as click listener
        // to the views found there.
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only once at creation, keeps the header current with
        // changes made while another screen was in front.
        initData();
    }


    /**
     * @Method: initView
     * @Description: 初始化控件绑定
     * @Param: [view]
     * @Return: void
     */
    private void initView(View view) {
        userInfoLayout = view.findViewById(R.id.llayout_user_info);
        avatarImg = view.findViewById(R.id.img_user_avatar);
        usernameTxt = view.findViewById(R.id.txt_user_name);
        collectionTxt = view.findViewById(R.id.txt_collection);
        bagTxt = view.findViewById(R.id.txt_bag);
        blockTxt = view.findViewById(R.id.txt_black);
        setTxt = view.findViewById(R.id.txt_setting);
        accountTxt = view.findViewById(R.id.txt_user_account);
    }

    /**
     * @Method: initListener
     * @Description: 初始化控件监听
     * @Param: []
     * @Return: void
     */
    private void initListener() {
        userInfoLayout.setOnClickListener(this);
        collectionTxt.setOnClickListener(this);
        bagTxt.setOnClickListener(this);
        blockTxt.setOnClickListener(this);
        setTxt.setOnClickListener(this);
    }

    /**
     * @Method: initData
     * @Description: 初始化数据
     * @Param: []
     * @Return: void
     */
    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // With no logged-in user the header keeps whatever it showed before.
        if (user == null) {
            return;
        }
        String avatar = user.getAvatar();
        String name = user.getName();
        ImageUtils.getInstance().setUserAvatar(getContext(), avatar, name, 20, avatarImg);
        // An empty name falls back to the chat id: a name of "" with chat id u100 shows u100 on
        // both the name and account lines.
        usernameTxt.setText(name.isEmpty() ? user.getChat_id() : name);
        accountTxt.setText(user.getChat_id());
    }

    /**
     * @Method: onClick
     * @Description: 按钮区域点击事件
     * @Param: [v]
     * @Return: void
     */
    @Override
    public void onClick(View v) {
        // Every branch follows one pattern: post a mine_user_* event in two-pane mode, or start
        // the matching activity otherwise.
        if (v.getId() == R.id.txt_collection) { // 收藏
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_collection", ""));
            } else {
                Intent intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.txt_black) { // 拉黑用户
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_black", ""));
            } else {
                Intent intent = new Intent(getActivity(), UserBlockActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.txt_setting) { // 设置
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_setting", ""));
            } else {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.llayout_user_info) { // 个人信息
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_info", ""));
            } else {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
            }

        }
    }

}
