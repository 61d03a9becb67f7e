/*
 * Shows the photo and video settings panel, with two switches under a title bar. The title bar's
 * left area posts an EventBusMessage with "setNormalPhotoFragment", "setting_nomal" and an empty
 * third value, so the subscriber to that message decides where to go.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

//通用--->>>>>>>>>>>>>>>>>>>>>Photo

public class SetNormalPhotoFragment extends Fragment {

    /**
     * These fields are filled by initView from the inflated layout and stay null until
     * onCreateView has run.
     */
    private EaseTitleBar titleBar;
    private Switch swiPhoto;
    private Switch swiVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_set_normal_photo_twopanes, null);
        // initView has to come first, because initListener attaches its listeners to the views
        // that initView looks up.
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        titleBar = (EaseTitleBar) inflate.findViewById(R.id.title_bar);
        swiPhoto = (Switch) inflate.findViewById(R.id.swi_photo);
        swiVideo = (Switch) inflate.findViewById(R.id.swi_video);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the three-argument EventBusMessage constructor, unlike the language
                // panel's two-argument call.
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));
            }
        });
        swiPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        swiVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }
}
