/*
 * Shows an official account's profile screen: a ListView whose header holds the profile, the
 * follow controls and a bottom menu row, with past push messages listed below it. onCreate runs
 * setup in a fixed order: views first, so the listeners and the menu builder find assigned
 * widgets, then the menu row, then sample data. Menu items and popups are tied by index:
 * initOfficialMenu calls initPopWindow once per menu in order, so windowList position i holds the
 * popup (or null) for menu item i, and showPopWindow reads it back by that same index. Opening a
 * popup dims the activity window, and the popup's dismiss listener restores it.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.official_account.HistoryPushAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.official_account.OfficialPushMsg;
import com.cydaza.im_component.entity.official_account.PushMsgArticle;
import com.cydaza.im_component.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private ImageView imgSearch;
    private ImageView imgMore;
    private ListView recyclerOfficialMsg;

    private ImageView imgAvatar;
    private TextView txtName;
    private LinearLayout layoutDesc;
    private TextView txtDesc;
    private TextView txtNumOriginal;
    private TextView txtNumFriend;
    private TextView txtEnterOfficial;
    private TextView txtCancelConcern;
    private LinearLayout lLayoutConcerned;
    private TextView txtConcern;
    private LinearLayout header;
    private LinearLayout lLayoutMenuContainer;
    /**
     * One entry per menu item, in menu order; null marks a menu without sub-items, so the list
     * length equals the number of menus built.
     */
    private List<PopupWindow> windowList = new ArrayList<>();
    private HistoryPushAdapter mAdapter;
    /**
     * Shared by reference with mAdapter; changes made here reach the list only after
     * notifyDataSetChanged.
     */
    private List<OfficialPushMsg> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_overview);
        // initView must run first: initListener and initOfficialMenu dereference the header
        // widgets it assigns, including lLayoutMenuContainer.
        initView();
        initListener();
        initOfficialMenu();
        initData();

    }

    private void initView() {
        imgBack = findViewById(R.id.img_back);
        imgSearch = findViewById(R.id.img_search);
        imgMore = findViewById(R.id.img_more);

        // 头布局
        header = (LinearLayout) getLayoutInflater().inflate(R.layout.header_official_overview, null, false);
        imgAvatar = header.findViewById(R.id.img_official_avatar);
        txtName = header.findViewById(R.id.txt_official_name);
        layoutDesc = header.findViewById(R.id.llayout_desc);
        txtDesc = header.findViewById(R.id.txt_official_desc);
        txtNumOriginal = header.findViewById(R.id.txt_num_original);
        txtNumFriend = header.findViewById(R.id.txt_num_friend);
        lLayoutConcerned = header.findViewById(R.id.llayout_concerned);
        txtEnterOfficial = header.findViewById(R.id.txt_enter_official);
        txtCancelConcern = header.findViewById(R.id.txt_cancel_concern);
        txtConcern = header.findViewById(R.id.txt_concern);
        lLayoutMenuContainer = header.findViewById(R.id.llayout_menu_container);

        recyclerOfficialMsg = findViewById(R.id.recycler_official_msg);
        // The adapter holds dataList itself, so later additions in initData show up without
        // creating a new adapter.
        mAdapter = new HistoryPushAdapter(this, dataList);
        recyclerOfficialMsg.setAdapter(mAdapter);
        recyclerOfficialMsg.addHeaderView(header);
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgSearch.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        txtConcern.setOnClickListener(this);
        txtCancelConcern.setOnClickListener(this);
        txtEnterOfficial.setOnClickListener(this);
        layoutDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = AboutOfficialActivity.getMyIntent(OverviewActivity.this);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Fills the history list with two sample pushes, one holding a single article and one holding
     * four, each with a display time string.
     */
    private void initData() {
        // 历史推送示例数据
        OfficialPushMsg add1 = new OfficialPushMsg();
        List<PushMsgArticle> data1 = new ArrayList<>();
        PushMsgArticle e1 = new PushMsgArticle();
        e1.setCover("http://cdn.example/images/cover.png");
        e1.setTitle("Title");
        e1.setDesc("test1");
        data1.add(e1);
        add1.setTime("刚刚");
        add1.setArticleList(data1);

        OfficialPushMsg add2 = new OfficialPushMsg();
        List<PushMsgArticle> data2 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PushMsgArticle e2 = new PushMsgArticle();
            e2.setCover("http://cdn.example/images/cover.png");
            e2.setTitle("Title");
            e2.setDesc("test1");
            data2.add(e2);
        }
        add2.setTime("下午 2：01");
        add2.setArticleList(data2);

        dataList.add(add1);
        dataList.add(add2);

        // Needed because dataList was changed after the adapter was set; without it the ListView
        // keeps the item count it saw when empty.
        mAdapter.notifyDataSetChanged();


    }

    /**
     * Builds the explicit intent other screens use to open this activity; no extras are added or
     * read.
     */
    public static Intent getMyIntent(Context context) {
        return new Intent(context, OverviewActivity.class);
    }

    /**
     * Shared handler for the views registered with this in initListener; the back button and the
     * description area have their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_search || id == R.id.img_more) {
            // 暂无操作
        } else if (id == R.id.txt_concern) {
            // Following and unfollowing only swap visibility, so the followed layout and the
            // follow button are never shown together.
            lLayoutConcerned.setVisibility(View.VISIBLE);
            txtConcern.setVisibility(View.GONE);
        } else if (id == R.id.txt_cancel_concern) {
            lLayoutConcerned.setVisibility(View.GONE);
            txtConcern.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_enter_official) {
            startActivity(OfficialChatActivity.getMyIntent(this));
        }
    }


    /**
     * Builds the bottom menu row from hard-coded JSON: each of the three top menus becomes an
     * equal-width item, and its sub-menus become a popup. The titles shown come from mTitles by
     * index, not from each menu's JSON "title", so mTitles needs at least as many entries as there
     * are menus.
     */
    private void initOfficialMenu() {
        String[] mTitles = new String[]{"Menu1", "中文菜单", "Menu3"};
        JSONArray menus = new JSONArray();
        try {
            JSONObject subMenu1 = new JSONObject();
            subMenu1.put("title", "菜单1");
            JSONArray menuList1 = new JSONArray();
            menuList1.put("子菜单1_1");
            menuList1.put("子菜单1_2");
            menuList1.put("子菜单1_3");
            subMenu1.put("menus", menuList1);

            JSONObject subMenu2 = new JSONObject();
            subMenu2.put("title", "菜单2");
            JSONArray menuList2 = new JSONArray();
            subMenu2.put("menus", menuList2);

            JSONObject subMenu3 = new JSONObject();
            subMenu3.put("title", "菜单3");
            JSONArray menuList3 = new JSONArray();
            menuList3.put("子菜单3_1");
            menuList3.put("子菜单3_2");
            menuList3.put("子菜单3_3");
            menuList3.put("子菜单3_4");
            menuList3.put("子菜单3_5");
            subMenu3.put("menus", menuList3);

            // The order of these puts fixes each menu's index, which the title array, the popup
            // list and the click handlers all rely on.
            menus.put(subMenu1);
            menus.put(subMenu2);
            menus.put(subMenu3);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < menus.length(); i++) {
            LinearLayout menuItem = (LinearLayout) getLayoutInflater().inflate(R.layout.item_official_menu, null, false);
            // Width 0 with weight 1 makes the items share the row equally; the 1px top margin
            // leaves a thin gap above each item.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(0, 1, 0, 0);
            menuItem.setLayoutParams(params);
            // Copied into an effectively final local so each listener keeps its own iteration's
            // index, e.g. the third item always opens windowList.get(2).
            int finalI = i;
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow(menuItem, finalI);
                }
            });

            TextView title = menuItem.findViewById(R.id.txt_menu_text);
            title.setText(mTitles[i]);
            title.setTextSize(18);
            View line = menuItem.findViewById(R.id.divider_line);
            // Dividers separate neighbours, so only the last item (index 2 of 3) has none.
            if (i != menus.length() - 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            ImageView img = menuItem.findViewById(R.id.img_menu_more);
            JSONObject subMenu = menus.optJSONObject(i);
            JSONArray subMenuItems = subMenu.optJSONArray("menus");
            // The arrow marks menus that have a popup; "菜单2" has an empty list, so it shows no
            // arrow and clicking it does nothing.
            if (subMenuItems.length() > 0) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            try {
                // Called once per menu in loop order, which keeps windowList aligned with the item
                // indices.
                initPopWindow(title, menus.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lLayoutMenuContainer.addView(menuItem);
        }
    }

    /**
     * Creates the popup for one menu and appends it to windowList, or appends null when the
     * "menus" array is empty so later indices stay in step.
     */
    private void initPopWindow(TextView rootView, JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("menus");
        if (jsonArray.length() > 0) {
            // 12dp converted to pixels, used both as the panel's side padding and as each row's
            // top and bottom padding.
            int padding = DensityUtil.dip2px(OverviewActivity.this, 12);
            LinearLayout popLayout = new LinearLayout(this);
            popLayout.setOrientation(LinearLayout.VERTICAL);
            popLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            popLayout.setBackgroundResource(R.drawable.layer_list_roud_shadow);
            popLayout.setElevation(50);
            popLayout.setPadding(padding, 2, padding, 2);

            for (int i = 0; i < jsonArray.length(); i++) {
                TextView textView = new TextView(this);
                textView.setPadding(0, padding, 0, padding);
                textView.setTextColor(0xff333333);
                textView.setTextSize(14);
                try {
                    textView.setText(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                textView.setGravity(Gravity.CENTER);
                // Rows after the first get a background with a top divider; the first row gets
                // plain white, so no line sits above the first entry.
                if (i != 0) {
                    textView.setBackgroundResource(R.drawable.shape_white_top_divider);
                } else {
                    textView.setBackgroundColor(0xffffffff);
                }
                popLayout.addView(textView);
            }

            // Full screen width and as tall as its rows; focusable so it takes input while open.
            PopupWindow popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming from showPopWindow whenever the popup closes, however
                    // it is closed.
                    setBackgroundAlpha(1f);
                }
            });
            windowList.add(popupWindow);
        } else {
            windowList.add(null);
        }
    }

    /**
     * 修改背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to this activity's whole window, so 0.5 dims everything behind the
        // popup and 1 restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 展示弹窗
     *
     * @param rootView 根视图
     * @param position 哪一个菜单
     */
    private void showPopWindow(View rootView, int position) {
        // The position is the menu item's index; a null entry means that menu has no sub-items, so
        // the click is ignored without dimming.
        PopupWindow mpopupWindow = windowList.get(position);
        if (mpopupWindow != null) {
            setBackgroundAlpha(0.5f);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Shown at the bottom of the window that holds rootView, not anchored under the
            // clicked item.
            mpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }
}
