/*
 * Two-pane version of the extra personal info screen. It displays gender, area and signature the
 * same way the activity does, but each click becomes an EventBusMessage with sender tag
 * MineMoreFragment, and the subscriber chooses which pane to show. Views, listeners and data are
 * bound in onCreateView, and onResume reloads the data.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * @PackageName: com.cydaza.im_component.activity.mine
 * @Description: 分栏后 显示更多的个人信息 fragment
 */
public class MineMoreFragment extends Fragment implements View.OnClickListener{

    private View view;
    private EaseTitleBar titleBar;
    private LinearLayout layoutSex;
    private LinearLayout layoutArea;
    private LinearLayout layoutSignature;
    private TextView tvSex;
    private TextView tvArea;
    private TextView tvSignature;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mine_more_twopanes,container,false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume makes a gender, area or signature saved from an editing pane appear
        // when this fragment resumes.
        initData();
    }

    private void initView(View view){
        titleBar = view.findViewById(R.id.title_bar);
        layoutSex = view.findViewById(R.id.layout_sex);
        layoutArea = view.findViewById(R.id.layout_area);
        layoutSignature = view.findViewById(R.id.layout_signature);
        tvSex = view.findViewById(R.id.tv_sex);
        tvArea = view.findViewById(R.id.tv_area);
        tvSignature = view.findViewById(R.id.tv_signature);
    }

    private void initListener(){
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is sent as the action key mine_user_info with an empty payload; the
                // subscriber handling that key decides the next pane.
                EventBus.getDefault().post(new EventBusMessage("MineMoreFragment","mine_user_info",""));
            }
        });

        this.layoutSex.setOnClickListener(this);
        this.layoutArea.setOnClickListener(this);
        this.layoutSignature.setOnClickListener(this);
    }

    private void initData(){
        IMUser user = IMSdkClient.getInstance().imLoginClient.getUserInfo();

        // An empty gender string falls through both comparisons to 未知, while a null gender throws.
        tvSex.setText(user.gender.equals("1") ? "男" : user.gender.equals("2") ? "女" : "未知");
        tvArea.setText(user.area);
        tvSignature.setText(user.signature);
    }

    @Override
    public void onClick(View v) {
        // The action keys use the minemore_layout_ prefix, and each must match a string the
        // subscriber compares for that click to lead anywhere.
        int id = v.getId();
        if (id == R.id.layout_sex) {
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment","minemore_layout_sex",""));
        } else if (id == R.id.layout_area) {
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment","minemore_layout_area",""));
        } else if (id == R.id.layout_signature) {
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment","minemore_layout_signature",""));
        }
    }
}
