/*
 * An account-and-security settings panel inflated from the two-pane layout. It looks up the title
 * bar and nine setting rows but attaches a listener only to the title bar's left area. Tapping
 * that area posts an EventBusMessage on the default EventBus, so the container rather than this
 * fragment handles going back.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 类功能: 账号与安全
 */
public class AccountSafeFragment extends Fragment {
    private EaseTitleBar titleBar;
    private TextView tv_im_account,tv_im_phone,tv_im_pwd,tv_im_voice_lock,tv_im_emergency,tv_im_login_device;
    private TextView tv_im_setiing_more,tv_im_help_friend,tv_im_safe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onCreateView returns the view and the framework attaches it.
        View view = inflater.inflate(R.layout.activity_account_safe_twopanes, null);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        tv_im_account = view.findViewById(R.id.tv_im_account);
        tv_im_phone = view.findViewById(R.id.tv_im_phone);
        tv_im_pwd = view.findViewById(R.id.tv_im_pwd);
        tv_im_voice_lock = view.findViewById(R.id.tv_im_voice_lock);
        tv_im_emergency = view.findViewById(R.id.tv_im_emergency);
        tv_im_login_device = view.findViewById(R.id.tv_im_login_device);
        tv_im_setiing_more = view.findViewById(R.id.tv_im_setiing_more);
        tv_im_help_friend = view.findViewById(R.id.tv_im_help_friend);
        tv_im_safe = view.findViewById(R.id.tv_im_safe);

    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same second argument, "mine_user_setting", as the about fragment's back
                // icon, with "AccountSafe" as the first argument.
                EventBus.getDefault().post(new EventBusMessage("AccountSafe","mine_user_setting",""));
            }
        });
    }
}
