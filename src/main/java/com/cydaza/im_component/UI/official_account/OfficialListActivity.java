/*
 * Shows a list of official accounts, built from fixed entries in initData and bound to a ListView
 * through OfficialAdapter. Tapping any row opens OfficialChatActivity. The title bar's right
 * button shows a full-screen popup whose notification entry opens OfficialNotifyActivity. initView
 * must run before initData, since initData notifies the adapter created there.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.official_account.OfficialAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.official_account.OfficialAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 官方公众号列表
 *
 */
public class OfficialListActivity extends BaseActivity {

    private ListView listOfficial;
    private LinearLayout lLayoutSearch;
    /**
     * initData appends rows to this list and then calls notifyDataSetChanged on the adapter built
     * from it.
     */
    private List<OfficialAccountInfo> dataList = new ArrayList<>();
    private OfficialAdapter adapter;
    private PopupWindow popupWindow;
    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_list);
        initView();
        initListener();
        initPopView();
        initData();
    }

    private void initView(){

        titleBar = findViewById(R.id.title_bar);
        lLayoutSearch = findViewById(R.id.llayout_search);
        listOfficial = findViewById(R.id.list_official);

        adapter = new OfficialAdapter(this, dataList);
        listOfficial.setAdapter(adapter);
    }

    private void initListener(){

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OfficialListActivity.this.finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPopView();
            }
        });

        lLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        listOfficial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // 公众号会话聊天界面
                Intent intent = OfficialChatActivity.getMyIntent(OfficialListActivity.this);
                startActivity(intent);

            }
        });
    }

    private void initData(){

        // Builds twelve identical accounts except for the time text, which appends i to "下午 3:4":
        // i = 0 gives "下午 3:40" and i = 11 gives "下午 3:411".
        for (int i = 0; i < 12; i++) {

            OfficialAccountInfo info = new OfficialAccountInfo();
            info.setAvatar("http://cdn.example/avatar/default.png");
            info.setName("中台大家庭");
            info.setLastMsg("我是谁？我在哪？");
            info.setLastMsgTime("下午 3:4"+i);
            dataList.add(info);
        }

        adapter.notifyDataSetChanged();
    }

    private void initPopView(){

        View v = getLayoutInflater().inflate(R.layout.pop_official_list_action, null, false);
        // Tapping the popup's root view, outside its text items, dismisses it. The two text items
        // have their own listeners.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });

        TextView txtNotification = v.findViewById(R.id.txt_notification_list);
        TextView txtCancel = v.findViewById(R.id.txt_cancel);

        // The popup is dismissed after the notification screen is started, so it is gone when the
        // user returns.
        txtNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 公众号通知列表
                Intent intent = OfficialNotifyActivity.getMyIntent(OfficialListActivity.this);
                startActivity(intent);
                popupWindow.dismiss();

            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the window, so the root-view click
        // handler acts as a tap outside the menu.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);

    }

    private void showPopView(){

        View view = getWindow().getDecorView();
        // Shown against the decor view with BOTTOM gravity and zero offsets; popupWindow must
        // already exist, which initPopView ensures in onCreate.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 进入公众号列表界面
     */
    public static Intent getMyIntent(Context context) {

        return new Intent(context, OfficialListActivity.class);
    }
}
