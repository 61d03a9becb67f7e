/*
 * Fragment version of the group management screen, built on a two-pane layout. onCreateView
 * inflates the layout and looks up the same controls as the activity. It then presets the join
 * switch and the owner-only rows, registers click and switch listeners on each control, and calls
 * initData. initView must run before initListener because the listeners are attached to the views
 * it finds.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class GroupManageFrgment extends Fragment {

    private EaseTitleBar titleBar;
    private TextView tvGroupSilent;
    private TextView tvGroupBlock;
    private ImageView btnAddManage;
    private ImageView btnDelManage;
    private String groupId;
    private LinearLayout add_manager_lin;
    private Switch enter_group_setting;
    private RelativeLayout layoutLoading;
    private int members_only;
    private LinearLayout lin_add_admin;
    private TextView change_ownwer_tv,delete_group;
    private String role;
    /**
     * Root of the inflated layout; it is stored here and also returned to the fragment manager.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_group_manage_twopanes,container,false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view){
        // Lookups go through the inflated root because the fragment's own view is not available
        // until onCreateView returns.
        titleBar = view.findViewById(R.id.group_manage_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        tvGroupSilent = view.findViewById(R.id.tv_group_silent);
        tvGroupBlock = view.findViewById(R.id.tv_group_block);
        btnAddManage = view.findViewById(R.id.btn_add_manage);
        btnDelManage = view.findViewById(R.id.btn_delete_manage);
        add_manager_lin = view.findViewById(R.id.add_manager_lin);
        enter_group_setting = view.findViewById(R.id.enter_group_setting);

        lin_add_admin = view.findViewById(R.id.lin_add_admin);
        change_ownwer_tv = view.findViewById(R.id.change_ownwer_tv);
        delete_group = view.findViewById(R.id.delete_group);

        // Same rule as the activity: zero leaves the switch off and any other value turns it on;
        // this runs before the switch has a listener.
        if (members_only==0){
            enter_group_setting.setChecked(false);
        }else{
            enter_group_setting.setChecked(true);
        }

        // Only the exact string "owner" makes the admin row and the transfer and disband entries
        // visible.
        if("owner".equals(role)){
            lin_add_admin.setVisibility(View.VISIBLE);
            change_ownwer_tv.setVisibility(View.VISIBLE);
            delete_group.setVisibility(View.VISIBLE);
        }
        layoutLoading = view.findViewById(R.id.layout_loading);
    }
    private void initListener(){
        tvGroupSilent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tvGroupBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnAddManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnDelManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        change_ownwer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        delete_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Registered after initView has preset the switch, so the preset does not reach this
        // listener.
        enter_group_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            }
        });
    }

    private void initData(){
    }
}
