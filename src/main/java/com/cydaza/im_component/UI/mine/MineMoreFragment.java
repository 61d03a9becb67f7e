/*
 * Fragment form of MineMoreActivity for a two-pane layout. It shows gender, area and signature
 * from the stored user info. Instead of starting editor activities, it posts an EventBusMessage on
 * the default EventBus with source "MineMoreFragment" and an action key for each row, and the back
 * arrow posts action key "mine_user_info". Views are bound from the inflated root before listeners
 * and data, and onResume rebinds the data.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineMoreFragment extends Fragment implements View.OnClickListener {
    private View view;
    // 更多个人信息编辑修改界面
    private EaseTitleBar titleBar;
    private LinearLayout layoutSex;
    private LinearLayout layoutArea;
    private LinearLayout layoutSignature;

    private TextView tvSex;
    private TextView tvArea;
    private TextView tvSignature;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_more_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here is what picks up a gender, area or signature changed in another pane
        // once this fragment resumes.
        initData();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        layoutSex = view.findViewById(R.id.llayout_sex);
        layoutArea = view.findViewById(R.id.llayout_area);
        layoutSignature = view.findViewById(R.id.llayout_signature);

        tvSex = view.findViewById(R.id.txt_sex);
        tvArea = view.findViewById(R.id.txt_area);
        tvSignature = view.findViewById(R.id.txt_signature);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回userinfo
                EventBus.getDefault().post(new EventBusMessage("MineMoreFragment", "mine_user_info", ""));
            }
        });

        layoutSex.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutSignature.setOnClickListener(this);
    }

    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

        String sex = user.gender;
        // This uses the same mapping as the activity: "1" gives 男, "2" gives 女, and anything else
        // gives 未知. A null gender would throw NullPointerException at the switch.
        switch (sex) {
            case "1":
                tvSex.setText("男");
                break;
            case "2":
                tvSex.setText("女");
                break;
            default:
                tvSex.setText("未知");
                break;
        }
        tvArea.setText(user.area);
        tvSignature.setText(user.signature);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Action keys are "minemore_layout_" plus the row name; for example, the signature row
        // sends "minemore_layout_signature".
        if (id == R.id.llayout_sex) {
            // 设置性别
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment", "minemore_layout_sex", ""));
        } else if (id == R.id.llayout_area) {
            // 设置地区
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment", "minemore_layout_area", ""));
        } else if (id == R.id.llayout_signature) {
            // 设置签名
            EventBus.getDefault().post(new EventBusMessage("MineMoreFragment", "minemore_layout_signature", ""));
        }
    }
}
