/*
 * Lets the user toggle push message notifications and notification sound, and opens a further
 * screen for behaviour while the app is open. Both switches start from values kept in CISpManager
 * under "msg_notice" and "notice_voice", and both default to on. The message switch asks the Umeng
 * PushAgent to enable or disable push, and stores the new value only once the agent reports
 * success. On failure the switch is flipped back. The sound switch writes its value straight to
 * storage.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class SetMsgNoticeActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private TextView tvOnAppOpen;
    private Switch swiNoticeVoice, swiMsgNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_msg_notice);
        initView();
        initListener();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvOnAppOpen = findViewById(R.id.txt_on_app_open);
        swiNoticeVoice = findViewById(R.id.swi_notice_voice);
        swiMsgNotice = findViewById(R.id.swi_msg_notice);
        // These are restored before initListener runs, so these setChecked calls do not reach the
        // change listeners.
        swiNoticeVoice.setChecked(CISpManager.getInstance().get("notice_voice",true));
        swiMsgNotice.setChecked(CISpManager.getInstance().get("msg_notice",true));
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOnAppOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SetProOpenActivity on top of this screen for the on-app-open setting.
                Intent tmpIntent = new Intent(SetMsgNoticeActivity.this, SetProOpenActivity.class);
                startActivity(tmpIntent);
            }
        });
        swiMsgNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // isPressed filters out changes made by code, such as the setChecked calls in the
                // Umeng callbacks below. Without it, confirming or reverting the switch would
                // start another enable or disable request.
                if (compoundButton.isPressed()) {
                    if (b) {
                        // When turning on, the switch already shows on while the request runs; the
                        // stored flag changes only when the agent calls onSuccess.
                        PushAgent.getInstance(getBaseContext()).enable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {
                                // The push SDK picks the thread these callbacks run on, so the
                                // view and storage updates are posted through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swiMsgNotice.setChecked(true);
                                        CISpManager.getInstance().put("msg_notice",true);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Failure undoes the user's tap and leaves the stored
                                        // value as it was, so the next visit shows the last
                                        // confirmed state.
                                        swiMsgNotice.setChecked(false);
                                    }
                                });
                            }
                        });

                    } else {
                        // Turning off mirrors the enable path: success stores false, and failure
                        // puts the switch back on.
                        PushAgent.getInstance(getBaseContext()).disable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swiMsgNotice.setChecked(false);
                                        CISpManager.getInstance().put("msg_notice",false);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swiMsgNotice.setChecked(true);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
        swiNoticeVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only user taps are saved; the value has its effect wherever "notice_voice" is
                // read, not in this class.
                if (compoundButton.isPressed()){
                    CISpManager.getInstance().put("notice_voice",b);
                }
            }
        });
    }
}
