/*
 * Builds a chat screen that opens in official-account mode. In that mode a bottom row of menu
 * buttons is built from a JSON array, and each button may be tied to a popup submenu. The keyboard
 * icon swaps the row for the text input menu, and the input menu's official-mode callback swaps it
 * back. onCreate runs initView, initOfficialMenu, initListener and initData in that order.
 * initOfficialMenu fills windowList with one entry per button, a PopupWindow or null, so
 * showPopWindow can find a popup by the button's index. Touches are checked at activity level so
 * the keyboard hides when a press lands above the focused text field.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 官方公众号聊天界面
 *
 */
public class OfficialChatActivity extends BaseActivity {

    /**
     * Codes passed to registerExtendMenuItem to identify extend-menu entries; of these, only
     * ITEM_TAKE_PICTURE, ITEM_PICTURE and ITEM_FILE are registered in initView.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_VIDEO = 4;
    static final int ITEM_FILE = 5;
    static final int ITEM_AUDIO = 6;

    private List<IMSdkMessage> dataList = new ArrayList<>();
    /**
     * One entry per official menu button, in button order: the button's submenu PopupWindow, or
     * null when it has no submenus. showPopWindow indexes this list by button position, so it must
     * be filled in step with the buttons.
     */
    private List<PopupWindow> windowList = new ArrayList<>();
    private XMessageAdapter adapter;
    private EaseVoiceRecorderView recorderView;
    private String photoPath,filePath,chatUsername,disturb,topping,chatAvatar,chatUserName,accountId;
    private IMSendMessageListener sendMessageCallback;
    private EaseTitleBar easeTitleBar;
    private TextView chatCancelTxt,forwardItem,forwardMerge,forwardCancel;
    private RelativeLayout chatAudioRel,layoutLoading,chatForwardRel;
    private LinearLayout lLayoutOfficialMenu,layoutActionMore;
    private EaseChatInputMenu inputMenu;
    private ImageView imgKeyboard,btnTransmit,btnCollect,btnDelete;
    private int chatType;
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_chat);

        // initView must run first because it finds lLayoutOfficialMenu, inputMenu and the title
        // bar that initOfficialMenu and initListener then fill and attach listeners to.
        initView();
        initOfficialMenu();
        initListener();
        initData();
    }

    private void initView(){

        lLayoutOfficialMenu = findViewById(R.id.llayout_official_menu);
        imgKeyboard = findViewById(R.id.img_keyboard);
        layoutLoading = findViewById(R.id.layout_loading);
        chatAudioRel = findViewById(R.id.rlayout_chat_audio_rel);
        chatCancelTxt = findViewById(R.id.txt_chat_cancel);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        layoutActionMore = findViewById(R.id.llayout_action_more);
        recorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        easeTitleBar = findViewById(R.id.chat_title_bar);
        chatForwardRel = findViewById(R.id.rlayout_chat_forward);
        forwardItem = findViewById(R.id.txt_forward_item);
        forwardMerge = findViewById(R.id.txt_forward_merge);
        forwardCancel = findViewById(R.id.txt_forward_cancle);
        btnTransmit = findViewById(R.id.img_transmit);
        btnCollect = findViewById(R.id.img_collect);
        btnDelete = findViewById(R.id.btn_delete);
        recyclerView = findViewById(R.id.xr_message_list);

        inputMenu.init();
        inputMenu.setIsOfficialMode(true);

        // 默认为官方模式
        lLayoutOfficialMenu.setVisibility(View.VISIBLE);
        // The text input menu starts hidden so only the official menu row shows; imgKeyboard's
        // click and onOfficialModeClicked switch between the two.
        inputMenu.setVisibility(View.GONE);

        // IM 扩展菜单项：拍照、相册、文件
        // 注册拍照
        inputMenu.registerExtendMenuItem("拍照", R.drawable.ic_camera1, ITEM_TAKE_PICTURE, null);
        // 注册相册
        inputMenu.registerExtendMenuItem("图片", R.drawable.ic_picture, ITEM_PICTURE, null);
        // 附件
        inputMenu.registerExtendMenuItem("文件", R.drawable.ic_file, ITEM_FILE, null);

        // 获取当前聊天对方的ID
        chatUsername = getIntent().getStringExtra("chat_username") == null ?
                getIntent().getStringExtra("chat_id") : getIntent().getStringExtra("chat_username");

        // chatUsername takes the chat_username extra, or chat_id when that extra is missing; with
        // neither extra present it stays null.
        easeTitleBar.setTitle(chatUsername);
        easeTitleBar.setRightImageResource(R.drawable.work_circle_visible_unselect);
        easeTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more is turned off, so the list never asks to load more messages when scrolled to
        // the end.
        recyclerView.setLoadingMoreEnabled(false);

    }

    private void initListener(){

        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficialChatActivity.this.finish();
            }
        });

        // The right title button opens the account overview screen, without passing any chat data.
        easeTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 公众号概览界面
                Intent intent = OverviewActivity.getMyIntent(OfficialChatActivity.this);
                startActivity(intent);
            }
        });

        imgKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 显示键盘聊天
                lLayoutOfficialMenu.setVisibility(View.GONE);
                inputMenu.setVisibility(View.VISIBLE);
            }
        });

        // The callback refreshes the message list when a send finishes, whether it succeeds or
        // fails.
        sendMessageCallback = new IMSendMessageListener() {
            @Override
            public void onSuccess(IMSdkMessage msg) {

                // Scrolling to adapter.getItemCount() with a zero offset moves the list to its
                // end, so the newly sent message comes into view.
                adapter.notifyDataSetChanged();
                if (recyclerView != null){
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                }
            }

            @Override
            public void onFail(int code, final String desc) {

                // The refresh and the toast are posted to the UI thread because views and Toast
                // must be touched on the main thread; desc is the error text the SDK reports.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        adapter.notifyDataSetChanged();
                        Toast.makeText(getBaseContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {

            }

            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

                // Voice recording is handed to recorderView; its boolean result tells the input
                // menu whether the press-to-speak touch was consumed.
                return recorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                    }
                });
            }

            @Override
            public void onOfficialModeClicked() {

                // 显示官方菜单栏
                lLayoutOfficialMenu.setVisibility(View.VISIBLE);
                // This undoes imgKeyboard's switch. The soft keyboard is hidden as well, because
                // the input menu's text field may still hold it open after the menu is gone.
                inputMenu.setVisibility(View.GONE); // 隐藏输入框
                SoftKeyboardUtil.hideSoftKeyboard(OfficialChatActivity.this); // 隐藏键盘
            }
        });
    }

    /**
     * 初始化公众号菜单及其子菜单
     */
    private void initOfficialMenu(){

        // 菜单标题
        String[] menuTitles = {"Menu1","中文菜单", "Menu3"};

        // 初始化PopupWindow子菜单数据
        JSONArray menuData = new JSONArray();
        // Each menu is an object {"title", "menus"}, where menus lists the submenu labels; an
        // empty menus array means no arrow and no popup. menuData only receives the three objects
        // after all of them are built, so an exception leaves it empty and no buttons are added.
        try {

            JSONObject object1 = new JSONObject();
            object1.put("title", "菜单1");
            JSONArray subobject = new JSONArray();
            subobject.put("子菜单1_1");
            subobject.put("子菜单1_2");
            subobject.put("子菜单1_3");
            object1.put("menus", subobject);

            JSONObject object2 = new JSONObject();
            object2.put("title", "菜单2");
            object2.put("menus", new JSONArray()); // 如果无子菜单则menus空数组，如果有则放置子菜单title

            JSONObject object3 = new JSONObject();
            object3.put("title", "菜单3");
            JSONArray subobject3 = new JSONArray();
            subobject3.put("子菜单3_1");
            subobject3.put("子菜单3_2");
            subobject3.put("子菜单3_3");
            subobject3.put("子菜单3_4");
            subobject3.put("子菜单3_5");
            object3.put("menus", subobject3);

            // 加入数据
            menuData.put(object1);
            menuData.put(object2);
            menuData.put(object3);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // Builds one button per menuData entry. Labels come from menuTitles at the same index, not
        // from the JSON title, so menuTitles needs at least menuData.length() entries.
        for (int i = 0; i < menuData.length(); i++) {
            final LinearLayout menuLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_official_menu, null, false);
            // Width 0 with weight 1 splits the row equally between buttons, for example three
            // buttons on a 1080px row get 360px each. The 1px top margin is in pixels.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParam.weight = 1;
            layoutParam.setMargins(0,1,0,0);

            menuLayout.setLayoutParams(layoutParam);
            menuLayout.setBackgroundResource(R.drawable.shape_white_left_divider);

            // The loop index is copied into a final local so each click listener keeps its own
            // button's position.
            final int index = i;
            menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showPopWindow(menuLayout, index);
                }
            });

            TextView txtMenu = menuLayout.findViewById(R.id.txt_menu_text);
            txtMenu.setText(menuTitles[i]);
            ImageView imgMenu = menuLayout.findViewById(R.id.img_menu_more);
            // The arrow shows only for menus that have submenus. optJSONArray returns null when
            // "menus" is absent, so every entry must carry a menus array, even an empty one.
            if (menuData.optJSONObject(i).optJSONArray("menus").length() > 0){

                imgMenu.setVisibility(View.VISIBLE);
            }else{

                imgMenu.setVisibility(View.GONE);
            }

            try {
                // initPopWindow appends exactly one item to windowList per call, so calling it
                // once per button in loop order keeps windowList index i matched to the index
                // captured by button i's listener.
                initPopWindow(txtMenu, menuData.getJSONObject(i));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // 按顺序添加数据
            lLayoutOfficialMenu.addView(menuLayout);
        }
    }

    /**
     * 初始化子菜单PopupWindow
     * @param targetView 绑定的目标 View 控件
     * @param subMenus 子菜单的Json数据{"title":"菜单1","menus":["子菜单1","子菜单2","子菜单3"]}
     */
    private void initPopWindow(TextView targetView, JSONObject subMenus){

        JSONArray subMenusArray = subMenus.optJSONArray("menus");
        // Menus without submenus still add a null entry in the else branch, so the indices of
        // later menus stay aligned with their buttons.
        if (subMenusArray.length() > 0){ // 如果存在子菜单

            // 12dp converted to pixels; it is used as the popup's horizontal padding and as each
            // item's top and bottom padding.
            int padding = DensityUtil.dip2px(OfficialChatActivity.this, 12);

            LinearLayout popLayout = new LinearLayout(OfficialChatActivity.this);
            popLayout.setOrientation(LinearLayout.VERTICAL);
            popLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            popLayout.setBackgroundResource(R.drawable.layer_list_roud_shadow);
            popLayout.setElevation(50);
            popLayout.setPadding(padding, 2, padding, 2);

            for (int i = 0; i < subMenusArray.length(); i++) {

                TextView txtView = new TextView(this);
                txtView.setPadding(0, padding, 0, padding);
                txtView.setTextColor(0xFF333333);
                txtView.setTextSize(14);
                try {
                    txtView.setText(subMenusArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                txtView.setGravity(Gravity.CENTER);
                // The first item gets a plain white background, and every later item uses the
                // shape_white_top_divider drawable.
                if (i != 0) txtView.setBackgroundResource(R.drawable.shape_white_top_divider);
                else txtView.setBackgroundColor(0xFFFFFFFF);
                popLayout.addView(txtView);
            }

            // measure(0, 0) passes MeasureSpec.UNSPECIFIED, so the layout takes its natural size.
            // showPopWindow reads getMeasuredWidth from this measurement to centre the popup
            // before the popup has ever been shown.
            popLayout.measure(0, 0);
            PopupWindow popWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so while shown the popup takes key events such as back.
            popWindow.setFocusable(true);
            popWindow.setContentView(popLayout);
            windowList.add(popWindow);

        }else{

            windowList.add(null);
        }
    }

    /**
     * 显示子菜单PopupWindow
     * @param targetView PopupWindow 目标显示view
     */
    private void showPopWindow(View targetView, int menuIndex){

        // menuIndex is the tapped button's position; a null entry means the menu has no submenus
        // and the tap shows nothing.
        PopupWindow window = windowList.get(menuIndex);
        if (window != null){

            window.setBackgroundDrawable(new BitmapDrawable());
            // BOTTOM|START measures offsets from the window's bottom-left corner. x centres the
            // popup over the button: with getLeft 360, width 360 and popup width 200, x = 360 +
            // (360 - 200) / 2 = 440. y lifts it by the button height plus 2px, so it sits just
            // above a row that lies along the bottom. getLeft is relative to the menu row.
            window.showAtLocation(targetView, Gravity.BOTTOM | Gravity.START, targetView.getLeft() + (targetView.getWidth() - window.getContentView().getMeasuredWidth()) / 2, targetView.getMeasuredHeight() + 2);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 点击空白处隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // Only a press (ACTION_DOWN) is checked. It hides the soft keyboard and collapses the
            // extend menu when the press lands above the focused text field.
            if(isShouldHideKeyboard(getCurrentFocus(), ev)){

                SoftKeyboardUtil.hideSoftKeyboard(OfficialChatActivity.this);
                inputMenu.hideExtendMenuContainer(false);
            }
        }
        // The event always continues to normal dispatch, so hiding the keyboard does not swallow
        // the tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 对话框聚焦时，如果点击输入框之外的地方，则键盘隐藏
     * @param v 当前的控件
     * @param event 触摸事件
     * @return 是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event){

        // Only a focused EditText can trigger hiding; with any other focus, or none, the result is
        // false.
        if (v instanceof EditText) {

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];

            // Both the touch Y and getLocationInWindow are window coordinates. Presses lower than
            // 6dp below the field's top edge keep the keyboard. If the top is 1500px and 6dp is
            // 18px, a press at y 1600 keeps it and one at y 1000 hides it.
            if (event.getY() > top + DensityUtil.dip2px(OfficialChatActivity.this, 6)) {
                return false;
            }else{
                return true;
            }
        }
        return false;
    }

    private void initData(){

    }

    /**
     * 进入会话界面
     */
    public static Intent getMyIntent(Context context) {

        // No extras are added, so a chat opened with this intent has neither chat_username nor
        // chat_id and chatUsername stays null.
        return new Intent(context, OfficialChatActivity.class);
    }
}
