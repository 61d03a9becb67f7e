/*
 * Two-pane counterpart of the user info screen. It shows the same nickname, chat id and avatar,
 * but instead of starting activities it posts an EventBusMessage on the default bus for each
 * action. The response is left to whichever subscriber matches the message strings. onCreateView
 * inflates the two-pane layout and binds views, listeners and data in order. onResume reloads the
 * data so values changed elsewhere appear when this fragment resumes.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * @PackageName: com.cydaza.im_component.activity.mine
 * @Description: 分栏后 显示用户基本信息 fragment
 */
public class MineInfoFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EaseTitleBar titleBar;
    private LinearLayout layoutAvatar;
    private LinearLayout layoutName;
    private LinearLayout layoutQrcode;
    private LinearLayout layoutMore;
    private LinearLayout layoutAddress;
    private ImageView imgUserAvatar;
    private TextView tvNickname;
    private TextView tvAccount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_mine_info_twopanes,container,false);
        initView(view);
        initListener();
        initData();
        // onResume follows view creation, so this first load is repeated once straight after.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume makes the pane show the login client's current nickname, chat
        // id and avatar.
        initData();
    }

    private void initView(View view){
        titleBar = view.findViewById(R.id.title_bar);
        layoutAvatar = view.findViewById(R.id.layout_avatar);
        layoutName = view.findViewById(R.id.layout_name);
        layoutQrcode = view.findViewById(R.id.layout_qrcode);
        layoutMore = view.findViewById(R.id.layout_more);
        layoutAddress = view.findViewById(R.id.layout_address);
        imgUserAvatar = view.findViewById(R.id.img_user_avatar);
        tvNickname = view.findViewById(R.id.tv_mine_name);
        tvAccount = view.findViewById(R.id.tv_mine_account);
    }

    private void initListener(){
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is signalled with sender tag userInfoFragment and action back, not by
                // popping the back stack, so the subscriber decides what replaces this pane.
                EventBus.getDefault().post(new EventBusMessage("userInfoFragment","back",""));
            }
        });

        this.layoutAvatar.setOnClickListener(this);
        this.layoutName.setOnClickListener(this);
        this.layoutQrcode.setOnClickListener(this);
        this.layoutMore.setOnClickListener(this);
        this.layoutAddress.setOnClickListener(this);
    }

    private void initData(){
        // User fields are read without a null check, so a current user must be set whenever the
        // view is built or resumed.
        IMUser user = IMSdkClient.getInstance().imLoginClient.getUserInfo();
        tvNickname.setText(user.getNickname());
        tvAccount.setText(user.getChat_id());
        ImageUtils.getInstance().showUrl(user.avatar,R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imgUserAvatar);
    }

    @Override
    public void onClick(View v) {
        // Each row posts MineInfoFragment as sender with its own mineinfo_layout_ action key, and
        // these strings must stay in step with the subscriber's checks. The key
        // mineinfo_layout_more is also posted, under a different sender tag, by the signature
        // editor's cancel button.
        int id = v.getId();
        if (id == R.id.layout_avatar) {
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment","mineinfo_layout_avatar",""));
        } else if (id == R.id.layout_name) {
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment","mineinfo_layout_name",""));
        } else if (id == R.id.layout_qrcode) {
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment","mineinfo_layout_qrcode",""));
        } else if (id == R.id.layout_more) {
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment","mineinfo_layout_more",""));
        } else if (id == R.id.layout_address) {
            EventBus.getDefault().post(new EventBusMessage("MineInfoFragment","mineinfo_layout_address",""));
        }
    }
}
