/*
 * Shows the signed-in user's name, gender icon and avatar in a two-pane layout, and opens a
 * full-screen popup of QR-code actions from the title bar. onCreateView inflates the layout and
 * then runs the init steps in a fixed order: find views, build the popup, wire the title bar, bind
 * user data. initView must come first because every later step uses the fields it assigns. The
 * popup is built once for each view creation and reused by every showPopView call. The left
 * title-bar button posts an EventBus message instead of navigating, so the host decides what
 * happens next.
 */
package com.cydaza.im_component.UI.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineQrcodeFragment extends Fragment {

    /**
     * View fields assigned in initView; they stay null until onCreateView has run.
     */
    private EaseTitleBar titleBar;
    private ImageView imgUserAvatar;
    private TextView tvUserName;
    private TextView tvUserAddress;
    private ImageView imgUserSex;
    private ImageView imgQrcode;
    /**
     * Built once in initPopView and reused by showPopView; a tap on its root view dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Root of the inflated layout, kept as the anchor that showPopView needs to reach the
     * fragment's window.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_mine_qrcode_twopanes, container, false);
        initView(view);
        initPopView();
        initListener();
        initData();
        return view;
    }

    private void initView(View v) {
        titleBar = v.findViewById(R.id.title_bar);
        imgUserAvatar = v.findViewById(R.id.img_user_avatar);
        tvUserName = v.findViewById(R.id.txt_user_name);
        tvUserAddress = v.findViewById(R.id.txt_user_address);
        imgUserSex = v.findViewById(R.id.img_user_sex);
        imgQrcode = v.findViewById(R.id.img_qrcode);
    }

    /**
     * Takes the login user cached by the SDK client and binds its name, gender icon and avatar
     * into the views from initView.
     */
    private void initData() {
        IMUser user
                = IMSdkClient.getInstance()
                .getImLoginClient()
                .getUserInfo();
        tvUserName.setText(user.getName());
        // -1 means no icon: gender "1" picks the man drawable, "2" picks the woman drawable, and
        // any other value leaves imgUserSex as the layout defines it.
        int resId = -1;
        if (user.gender.equals("1")) {
            resId = R.drawable.ic_sex_man;
        } else if (user.gender.equals("2")) {
            resId = R.drawable.ic_sex_woman;
        }

        if (resId != -1) {
            ImageUtils.getInstance().showDrawable(resId, imgUserSex);
        }

        ImageUtils.getInstance().showUrl(user.avatar,
                R.drawable.def_user_avatar,
                R.drawable.def_user_avatar,
                imgUserAvatar);
    }

    private void initListener() {
        // The right title-bar area opens the action popup built in initPopView.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts this fragment's tag with the action "mine_user_info" and an empty payload
                // on the default bus; any response is up to its subscribers.
                EventBus.getDefault().post(new EventBusMessage("MineQrcodeFragment",
                        "mine_user_info", ""));
            }
        });
    }

    //左右是两栏的popview ，待填充内容
    private void initPopView() {
        // Inflated with no parent because the PopupWindow supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.pop_qrcode_twopanes, null, false);
        // A tap that no child item consumes reaches this root and dismisses the popup; popupWindow
        // is assigned below, before any click can arrive.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView changeStyle = view.findViewById(R.id.txt_change_style);
        TextView saveImage = view.findViewById(R.id.txt_save_image);
        TextView scanQrcode = view.findViewById(R.id.txt_scan_qrcode);
        TextView resetQrcode = view.findViewById(R.id.txt_reset_qrcode);

        changeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        scanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        resetQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // MATCH_PARENT in both directions makes the popup cover the window, so the root's dismiss
        // handler acts as the tap-outside area.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with outside-touchable lets touches outside the popup
        // content dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    //点击右上角三个点的显示效果
    private void showPopView() {
        // The root view only supplies the window token; with Gravity.BOTTOM and zero offsets the
        // popup sits at the bottom of that window.
        View rootView = view;//这里是位置显示方式,在当前的位置
        //xOff,yOff是相对于parent的显示方向，左和上方向是负值，右和下方向是正值
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
