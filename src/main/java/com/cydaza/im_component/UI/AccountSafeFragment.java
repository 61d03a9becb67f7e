/*
 * Shows the account and security settings panel. onCreateView inflates its layout, binds the title
 * bar and the setting rows, then wires the left area of the title bar. Only that left area gets a
 * handler. It posts an EventBusMessage on the default EventBus instead of removing the fragment,
 * so navigation is left to the subscribers.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**账号与安全设置界面
 */
public class AccountSafeFragment extends Fragment {
    private EaseTitleBar titleBar;
    private TextView imAccount, imPhone, imPwd;
    private TextView imVoiceLock, imEmergency, imLoginDevice, imSetiingMore, imHelpFriend;
    private TextView imSafe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the root
        // view.
        View view = inflater.inflate(R.layout.fragment_account_safe_twopanes, null);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        // initListener relies on this lookup. If the layout has no title_bar view, titleBar is
        // null and setting its listener throws.
        titleBar = (EaseTitleBar)view.findViewById(R.id.title_bar);
        imAccount = (TextView)view.findViewById(R.id.txt_im_account);
        imPhone = (TextView)view.findViewById(R.id.txt_im_phone);
        imPwd = (TextView)view.findViewById(R.id.txt_im_pwd);
        imVoiceLock = (TextView)view.findViewById(R.id.txt_im_voice_lock);
        imEmergency = (TextView)view.findViewById(R.id.txt_im_emergency);
        imLoginDevice = (TextView)view.findViewById(R.id.txt_im_login_device);
        imSetiingMore = (TextView)view.findViewById(R.id.txt_im_setiing_more);
        imHelpFriend = (TextView)view.findViewById(R.id.txt_im_help_friend);
        imSafe = (TextView)view.findViewById(R.id.txt_im_safe);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Differs from the message posted by AboutIMFragment's back button only in the
                // first argument, "AccountSafe" versus "AboutImFragment".
                EventBus.getDefault().post(new EventBusMessage("AccountSafe","mine_user_setting",""));
            }
        });
    }
}
