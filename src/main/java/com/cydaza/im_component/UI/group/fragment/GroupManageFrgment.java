/*
 * Shows the group management pane for an IMGroup passed in the fragment arguments under
 * "group_info". onCreateView finds the views, attaches listeners and then reads the group; this
 * order works because the listeners only read groupInfo when clicked. Back is posted on the
 * default EventBus as "back_last", while ownership transfer and the manager screen are started as
 * activities that receive the group.
 */
package com.cydaza.im_component.UI.group.fragment;

import android.content.Intent;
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.group.activity.GroupManagerUpdateActivity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

import org.greenrobot.eventbus.EventBus;

public class GroupManageFrgment extends Fragment {
    private EaseTitleBar titleBar;
    private Switch swiGroupInvite;
    private TextView tvGroupTransfer;
    private IMGroup groupInfo;
    private View view;

    public GroupManageFrgment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frament_group_manage_twopanes, container, false);

        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_group_invite);
        swiGroupInvite = view.findViewById(R.id.switch_group_invite);
        tvGroupTransfer = view.findViewById(R.id.txt_group_transfer);

        // Assigned here even though the field is declared at the bottom of the class; initListener
        // dereferences it, so initView must run first.
        tvGroupManager = view.findViewById(R.id.txt_group_manage);

    }

    private void initData() {
        // The arguments must exist and contain "group_info"; otherwise getArguments() throws, or
        // groupInfo is null when a click uses it.
        groupInfo = (IMGroup) getArguments().getSerializable("group_info");
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage("groupManageFragment", "back_last"));

            }
        });

        swiGroupInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });


        tvGroupTransfer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {



                // Converts the group to a conversation and opens UserChooseActivity with the
                // "change_owner" key.
                UserChooseActivity.startActivity(getActivity(), IMEntityUtils.groupToConversation(groupInfo),"change_owner");

            }
        });
        tvGroupManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GroupManagerUpdateActivity.class);
                // Passes the group as an intent extra under the same "group_info" key that this
                // fragment reads from its arguments.
                intent.putExtra("group_info",groupInfo);
                startActivity(intent);

            }
        });


    }


    private TextView tvGroupManager;


}
