/*
 * Shows the logged-in user's nickname, gender icon and avatar in a two-pane layout, and offers a
 * full-screen popup of actions from the title bar. onCreateView inflates the layout and then binds
 * widgets, builds the popup, wires the title bar and fills the data, in that order. Every later
 * step reads the widget fields that initView sets. The right title-bar area opens the popup at the
 * bottom of the screen. The left area does not close anything itself; it posts an EventBus
 * message. The popup is built once per view creation and reused on each show.
 */
package com.cydaza.im_component.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的二维码界面
 */
public class MineQrcodeFragment extends Fragment {

    /**
     * Root view inflated in onCreateView. showPopView uses it as the parent for the popup, so the
     * popup can only be shown once this view exists.
     */
    private View view;
    /**
     * Created in initPopView and reused. The title bar's right click shows it, and a tap on its
     * root view dismisses it.
     */
    private PopupWindow popupWindow;
    private EaseTitleBar titleBar;
    private ImageView imgUserAvatar; //用户头像
    private TextView tvUserName;    //用户昵称
    private TextView tvUserAddress; //用户位置信息
    private ImageView imgUserSex;   //用户性别
    private ImageView imgQrcode;    //用户二维码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_mine_qrcode_twopanes, container, false);
        initView(view);
        // Builds the popup before the listeners that show it are installed.
        initPopView();
        initListener();
        initData();
        return view;
    }

    //初始化控件
    private void initView(View view) {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        imgUserAvatar = view.findViewById(R.id.img_user_avatar);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserAddress = view.findViewById(R.id.tv_user_address);
        imgUserSex = view.findViewById(R.id.img_user_sex);
        imgQrcode = view.findViewById(R.id.img_qrcode);
    }

    //初始化数据
    private void initData() {
        // Reads the cached logged-in user from the IM SDK; the nickname, gender and avatar below
        // all come from this one object.
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        tvUserName.setText(user.getNickname());
        // -1 means no icon. Gender "1" picks the man drawable, "2" picks the woman drawable, and
        // any other value leaves imgUserSex as laid out. For example, gender "2" sets imgID to
        // ic_sex_woman, which is then shown.
        int imgID = -1;
        if(user.gender.equals("1")) imgID = R.drawable.ic_sex_man;
        else if(user.gender.equals("2")) imgID = R.drawable.ic_sex_woman;
        if(imgID != -1) {
            ImageUtils.getInstance().showDrawable(imgID, imgUserSex);
        }
        // Loads the avatar from its URL and passes ease_default_avatar for both drawable
        // arguments, so the same default image is used whichever fallback ImageUtils applies.
        ImageUtils.getInstance().showUrl(user.avatar,
                R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imgUserAvatar);
    }

    //初始化监听
    private void initListener() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not finish or pop the fragment. It only posts this message on the default
                // bus, and whichever subscriber handles "mine_user_info" decides what the pane
                // shows next.
                EventBus.getDefault().post(new EventBusMessage("MineQrcodeFragment", "mine_user_info", ""));
            }
        });
    }

    //初始化弹窗界面
    private void initPopView() {
        // Inflated with a null parent because the PopupWindow hosts it rather than a view group;
        // its size comes from the MATCH_PARENT values given to the window.
        View popView = getLayoutInflater().inflate(R.layout.pop_qrcode_twopanes, null, false);
        // The popup fills the screen, so a tap anywhere on its root that none of the buttons
        // handles dismisses it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView btnChangeStyle = (TextView) popView.findViewById(R.id.btn_change_style);
        TextView btnSaveImage = (TextView) popView.findViewById(R.id.btn_save_image);
        TextView btnScanQrcode = (TextView) popView.findViewById(R.id.btn_scan_qrcode);
        TextView btnResetQrcode = (TextView) popView.findViewById(R.id.btn_reset_qrcode);

        btnChangeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 更换海报样式
            }
        });
        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 保存图片
            }
        });
        btnScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 扫一扫
            }
        });
        btnResetQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 重置二维码
            }
        });
        // Width and height of MATCH_PARENT make the popup cover the whole window.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty background drawable, together with setOutsideTouchable, lets the window receive
        // touches outside its content and dismiss on them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    //展示自定义弹窗
    private void showPopView() {
        View rootView = view;
        // rootView only supplies the window token. Gravity.BOTTOM with zero offsets pins the popup
        // to the bottom edge of the screen.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
