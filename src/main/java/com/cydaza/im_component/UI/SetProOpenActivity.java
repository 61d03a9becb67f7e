/*
 * Keeps a ring switch and a vibrate switch in step with a single stored integer,
 * "app_ring_vibrate", in CISpManager. onCreate reads the value and sets both switches from it.
 * After that, each user toggle builds a new code from the two switch states and writes it back.
 * The codes are 0 for both on, 1 for ring on and vibrate off, 2 for ring off and vibrate on, and 3
 * for both off.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

//应用--->>>>>>>>>>>>>>>>>>>>>应用

public class SetProOpenActivity extends BaseActivity {

    private Switch appOpenRingSwitch;
    private Switch appOpenVibrateSwitch;
    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_pro_open);
        initView();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        appOpenRingSwitch = (Switch) findViewById(R.id.swi_app_open_ring);
        appOpenVibrateSwitch = (Switch) findViewById(R.id.swi_app_open_vibrate);
        // The stored state is applied before any listener is attached, so these setChecked calls
        // write nothing back.
        getAppRingAndVibrate();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appOpenRingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a toggle made by touch, so a setChecked call from
                // code never overwrites the stored value.
                if (compoundButton.isPressed()) {
                    //点击的是响铃：震动开时响铃开为0、关为2；震动关时响铃开为1、关为3
                    if (appOpenVibrateSwitch.isChecked()) {
                        //震动开启状态
                        if (b) {
                            //响铃开
                            CISpManager.getInstance().put("app_ring_vibrate", 0);
                        } else {
                            CISpManager.getInstance().put("app_ring_vibrate", 2);
                        }
                    } else {
                        if (b) {
                            //响铃开
                            CISpManager.getInstance().put("app_ring_vibrate", 1);
                        } else {
                            CISpManager.getInstance().put("app_ring_vibrate", 3);
                        }
                    }
                }
            }
        });
        //默认都是开的
        appOpenVibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    // This mirrors the ring handler, with b as the vibrate state and the ring
                    // state read from the other switch. For example, with ring on and vibrate
                    // turned off, the code stored is 1.
                    if (appOpenRingSwitch.isChecked()) {
                        if (b) {
                            //震开
                            CISpManager.getInstance().put("app_ring_vibrate", 0);
                        } else {
                            CISpManager.getInstance().put("app_ring_vibrate", 1);
                        }
                    } else {
                        if (b) {
                            //震开
                            CISpManager.getInstance().put("app_ring_vibrate", 2);
                        } else {
                            CISpManager.getInstance().put("app_ring_vibrate", 3);
                        }
                    }
                }
            }
        });
    }

    private void getAppRingAndVibrate() {
        // With no stored value this defaults to 0, so on first launch both switches show on. A
        // value outside 0–3 matches no case, and the switches keep their layout state.
        Integer appRingTvibrate = CISpManager.getInstance().get("app_ring_vibrate", 0);
        switch (appRingTvibrate) {
            case 0:
                appOpenVibrateSwitch.setChecked(true);
                appOpenRingSwitch.setChecked(true);
                break;
            case 1:
                appOpenRingSwitch.setChecked(true);
                appOpenVibrateSwitch.setChecked(false);
                break;
            case 2:
                appOpenRingSwitch.setChecked(false);
                appOpenVibrateSwitch.setChecked(true);
                break;
            case 3:
                appOpenRingSwitch.setChecked(false);
                appOpenVibrateSwitch.setChecked(false);
                break;
        }
    }
}
