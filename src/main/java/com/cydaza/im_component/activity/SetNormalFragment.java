/*
 * Shows the general-settings menu. It looks up each row and gives it a listener, and some of those
 * listeners post an EventBusMessage keyed to a detail page: language, font size, photo upload or
 * storage. The back arrow posts "mine_user_setting". The detail fragments in this package post
 * "setting_nomal" from their back buttons, which pairs with the keys used here. The view is
 * created in this order: initView, then initListener, then the return.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：系统设置=>通用设置=>通用UI详情
 */
public class SetNormalFragment extends Fragment {
    /**
     * One field per row of the settings layout; tv_normal_earpiece is a Switch and the rest are
     * clickable TextViews.
     */
    private EaseTitleBar titleBar;
    private Switch tv_normal_earpiece;
    private TextView tv_normal_more_lang;
    private TextView tv_normal_font_size;
    private TextView tv_normal_chat_background;
    private TextView tv_normal_photo_file;
    private TextView tv_normal_work_manage;
    private TextView tv_normal_help;
    private TextView tv_normal_chat_recode;
    private TextView tv_normal_storage;
    private TextView tv_normal_clean_chat_recode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initListener depends on initView having filled every field, since each row gets a
        // listener through its field.
        View view = inflater.inflate(R.layout.activity_set_normal_twopanes, null);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        // The casts must match the widget types in the layout, or the lookup throws
        // ClassCastException.
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        tv_normal_earpiece = (Switch) view.findViewById(R.id.tv_normal_earpiece);
        tv_normal_more_lang = (TextView) view.findViewById(R.id.tv_normal_more_lang);
        tv_normal_font_size = (TextView) view.findViewById(R.id.tv_normal_font_size);
        tv_normal_chat_background = (TextView) view.findViewById(R.id.tv_normal_chat_background);
        tv_normal_photo_file = (TextView) view.findViewById(R.id.tv_normal_photo_file);
        tv_normal_work_manage = (TextView) view.findViewById(R.id.tv_normal_work_manage);
        tv_normal_help = (TextView) view.findViewById(R.id.tv_normal_help);
        tv_normal_chat_recode = (TextView) view.findViewById(R.id.tv_normal_chat_recode);
        tv_normal_storage = (TextView) view.findViewById(R.id.tv_normal_storage);

        tv_normal_clean_chat_recode = (TextView) view.findViewById(R.id.tv_normal_clean_chat_recode);
    }


    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back posts "mine_user_setting" under the sender name "setNormalFragment" on the
                // default EventBus.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "mine_user_setting", ""));
            }
        });


        //听筒模式
        tv_normal_earpiece.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        //多国语言
        tv_normal_more_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the language page by posting the "normal_lang" key.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "normal_lang", ""));
            }
        });
        //字体大小
        tv_normal_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the font-size page by posting the "normal_font" key, with the same
                // three-argument form as the language row.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "normal_font", ""));
            }
        });

        //聊天背景
        tv_normal_chat_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //上传图片和视频
        tv_normal_photo_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "normal_photo" with the two-argument constructor, while the language and
                // font rows pass an extra empty string.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "normal_photo"));
            }
        });
        //工作台管理
        tv_normal_work_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //帮助
        tv_normal_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //聊天记录迁移与备份
        tv_normal_chat_recode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //储存空间
        tv_normal_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the storage page with the "normal_storage" key, again with the
                // two-argument constructor.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "normal_storage"));
            }
        });
        //清空聊天记录
        tv_normal_clean_chat_recode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
