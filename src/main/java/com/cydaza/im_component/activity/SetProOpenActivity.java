/*
 * Settings screen with two switches that choose whether the app rings and whether it vibrates. The
 * screen saves both choices as one int under the preference key "app_ring_vibrate". On open,
 * getAppRingAndVibrate reads the stored value and sets the switches. After that, a user toggle of
 * either switch combines its new state with the other switch's current state and writes the
 * matching code back. The codes are 0 for ring and vibrate, 1 for ring only, 2 for vibrate only
 * and 3 for neither.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.wssdk.util.SharePrefUtil;

public class SetProOpenActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private Switch app_open_ring_switch;
    private Switch app_open_vibrate_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_pro_open);
        initView();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);

        app_open_ring_switch = findViewById(R.id.app_open_ring_switch);
        app_open_vibrate_switch = findViewById(R.id.app_open_vibrate_switch);

        // The saved state is applied before the change listeners are attached, so restoring the
        // switches does not write the preference again.
        getAppRingAndVibrate();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Ring toggle: the new ring state plus the vibrate switch's state pick the code. For
        // example, turning ring off while vibrate is on stores 2.
        app_open_ring_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change that comes while the button reports itself pressed, that is a user
                // touch, is saved. A programmatic setChecked does not write the preference.
                if(buttonView.isPressed()) {
                    if(app_open_vibrate_switch.isChecked()) {
                        if (isChecked) {
                            // 1.开启声音 2.开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 0);
                        } else {
                            // 1.不开启声音 2.开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 2);
                        }
                    } else {
                        if (isChecked) {
                            // 1.开启声音 2.不开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 1);
                        } else {
                            // 1.不开启声音 2.不开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 3);
                        }
                    }
                }
            }
        });
        // Vibrate toggle, mirroring the ring listener with the roles swapped. For example, turning
        // vibrate off while ring is on stores 1.
        app_open_vibrate_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()) {
                    if(app_open_ring_switch.isChecked()) {
                        if (isChecked) {
                            // 1.开启声音 2.开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 0);
                        } else {
                            // 1.开启声音 2.不开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 1);
                        }
                    } else {
                        if (isChecked) {
                            // 1.不开启声音 2.开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 2);
                        } else {
                            // 1.不开启声音 2.不开启震动
                            SharePrefUtil.getInstance(getBaseContext()).putInt("app_ring_vibrate", 3);
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps the stored code back onto the two switches. A value outside 0 to 3 matches no case, so
     * both switches keep the states from the layout.
     */
    private void getAppRingAndVibrate() {
        int app_ring_vibrate = SharePrefUtil.getInstance(getBaseContext()).getInt("app_ring_vibrate");
        switch (app_ring_vibrate) {
            case 0:
                app_open_vibrate_switch.setChecked(true);
                app_open_ring_switch.setChecked(true);
                break;
            case 1:
                app_open_ring_switch.setChecked(true);
                app_open_vibrate_switch.setChecked(false);
                break;
            case 2:
                app_open_ring_switch.setChecked(false);
                app_open_vibrate_switch.setChecked(true);
                break;
            case 3:
                app_open_ring_switch.setChecked(false);
                app_open_vibrate_switch.setChecked(false);
                break;
        }
    }

}
