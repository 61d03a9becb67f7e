/*
 * Two-pane version of the settings menu, hosted as a Fragment. Most row taps do not start
 * activities. Instead they post an EventBusMessage tagged "SettingFragment" with an action string
 * such as "setting_notice" or "back", so the hosting screen decides what to show. Logout shows a
 * full-screen PopupWindow built once in onCreateView. Its confirm button signs out through
 * LoginUtils and LiveClient, stops push, cancels a notification and restarts on the login screen.
 * getVersionName is a static helper that reads the package's version name and falls back to "1.0".
 */
package com.cydaza.im_component.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.LoginActivity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private TextView tvAccountSafe;
    private TextView tvMsgNotice;
    private TextView tvPrivacy;
    private TextView tvNormal;
    private View tvAbout;
    private TextView tvVersion;
    private TextView tvHelp;
    private TextView tvPlugin;
    private EaseTitleBar titleBar;
    private TextView btn_channel;
    private TextView btn_logout;
    private PopupWindow popupWindow;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before the popup and the listeners are set up, because initData and
        // initListener use the bound fields.
        View view = inflater.inflate(R.layout.activity_setting_twopanes, null);
        initView(view);
        initPopView();
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        tvAccountSafe = view.findViewById(R.id.tv_account_safe);
        tvMsgNotice = view.findViewById(R.id.tv_msg_notice);
        tvPrivacy = view.findViewById(R.id.tv_privacy);
        tvNormal = view.findViewById(R.id.tv_normal);
        tvAbout = view.findViewById(R.id.tv_about);
        tvVersion = view.findViewById(R.id.tv_version);
        tvHelp = view.findViewById(R.id.tv_help);
        tvPlugin = view.findViewById(R.id.tv_plugin);
        titleBar = view.findViewById(R.id.title_bar);
        btn_channel = view.findViewById(R.id.btn_channel);
        btn_logout = view.findViewById(R.id.btn_logout);
    }

    private void initData() {
        tvVersion.setText("版本 " + getVersionName(getActivity()));
    }

    private void initPopView() {
        // The popup's root view fills the screen. A tap anywhere on it outside the two buttons
        // dismisses the popup.
        View conentView = getLayoutInflater().inflate(R.layout.pop_login_out_twopanes, null, false);
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView login_out_tv = conentView.findViewById(R.id.login_out);
        TextView cancle_tv = conentView.findViewById(R.id.login_out_cancel);
        // Confirm: sign out of the account and live client, stop push, cancel notification id 1,
        // clear the task to the login screen, then dismiss the popup.
        login_out_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //logout
                LoginUtils.signOut(getActivity());
                LiveClient.getInstance().loginOut();
                //j-push关闭
                JPushInterface.stopPush(getActivity().getApplicationContext());
                //取消通知栏通知
                NotificationManager manager = (NotificationManager) getActivity().getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(1);
                //跳入登陆页面
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty BitmapDrawable gives the popup a background, which PopupWindow uses together
        // with setOutsideTouchable to let outside touches dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // Anchored to the fragment's root view, so this runs only after onCreateView has returned
        // a view, which is the case for any click.
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    private void initListener() {
        tvMsgNotice.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is delegated to the host through the bus rather than popping anything here.
                EventBus.getDefault().post(new EventBusMessage("SettingFragment", "back", ""));
            }
        });
        btn_logout.setOnClickListener(this);
        tvAccountSafe.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvPlugin.setOnClickListener(this);
        btn_channel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_msg_notice) {
            EventBus.getDefault().post(new EventBusMessage("SettingFragment", "setting_notice", ""));
        } else if (id == R.id.tv_normal) {
            EventBus.getDefault().post(new EventBusMessage("SettingFragment", "setting_nomal", ""));
        } else if (id == R.id.tv_about) {
            // The about action carries the version name as its payload, in place of the empty
            // string the other actions send.
            EventBus.getDefault().post(new EventBusMessage("SettingFragment", "setting_about", getVersionName(getActivity())));
        } else if (id == R.id.btn_logout) {
            // Logout opens the confirmation popup. The sign-out itself runs from the popup's
            // confirm button.
            showPopView();
        } else if (id != R.id.tv_account_safe && id != R.id.cancle_tv) {
            if (id == R.id.login_out_tv) {
                //logout
                LoginUtils.signOut(getActivity());
                LiveClient.getInstance().loginOut();
                //j-push关闭
                JPushInterface.stopPush(getActivity().getApplicationContext());
                //取消通知栏通知
                NotificationManager manager = (NotificationManager) getActivity().getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(1);
                //跳入登陆页面
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (id == R.id.tv_account_safe) {
                EventBus.getDefault().post(new EventBusMessage("SettingFragment", "setting_account_safe", ""));
            } else if (id == R.id.tv_privacy) {
                EventBus.getDefault().post(new EventBusMessage("SettingFragment", "setting_privacy", ""));
            }
        }
    }

    /**
     * 获取当前的版本号
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
