/*
 * Shows the photo and video upload settings: a title bar and two switches. The fragment looks up
 * the title bar and both switches, then attaches listeners, before it returns the layout. The back
 * arrow posts a "setting_nomal" EventBusMessage on the default EventBus to leave the pane.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：系统设置=>通用设置=>上传图片和视频
 */
public class SetNormalPhotoFragment extends Fragment {
    /**
     * Title bar for navigation, plus one switch for photos and one for videos.
     */
    private EaseTitleBar titleBar;
    private Switch swi_photo;
    private Switch swi_video;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must come before initListener, because the listeners are attached through these
        // fields.
        View view = inflater.inflate(R.layout.activity_set_normal_photo_twopanes, null);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        swi_photo = (Switch) view.findViewById(R.id.swi_photo);
        swi_video = (Switch) view.findViewById(R.id.swi_video);
    }


    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back posts "setting_nomal" with an empty third argument, the same message form
                // as the font-size pane.
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));

            }
        });
        //photo
        swi_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        //video
        swi_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

}
