/*
 * Profile tab that shows the logged-in user's avatar, nickname and chat id. It also has entries
 * for collection, block list, settings and profile details. Each entry opens its own activity, or,
 * when the resource flag marks the layout as two-pane, posts an EventBus message from MineFragment
 * so the host can show that screen in a pane instead. User data is read from the IM login client
 * when the view is created and again on every resume.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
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
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.collect.CollectActivity;
import com.cydaza.im_component.activity.mine.MineInfoActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends Fragment implements View.OnClickListener {

    private LinearLayout userInfo;
    private ImageView imgAvatar;
    private TextView tvUsername;
    private TextView tvCollection;
    private TextView tvReaBag;
    private TextView tvBlock;
    private TextView tvUserAccount;
    /**
     * Read from a resource boolean, so its value follows the configuration that supplies
     * has_two_panes.
     */
    private Boolean isTwoPanes = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        initView(view);
        initData();
        return view;
    }

    /**
     * Reloading on resume makes changes from the opened screens, such as a new avatar or nickname,
     * show after returning. On first display initData therefore runs twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * tvReaBag is bound to tv_black, which is the block-list entry, and tvBlock is bound to
     * tv_setting, which is settings. The account text gets no click listener.
     */
    private void initView(View view) {
        userInfo = view.findViewById(R.id.layout_user_info);
        imgAvatar = view.findViewById(R.id.img_user_avatar);
        tvUsername = view.findViewById(R.id.tv_user_name);
        tvCollection = view.findViewById(R.id.tv_collection);
        tvReaBag = view.findViewById(R.id.tv_black);
        tvBlock = view.findViewById(R.id.tv_setting);
        tvUserAccount = view.findViewById(R.id.tv_user_account);

        userInfo.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvReaBag.setOnClickListener(this);
        tvBlock.setOnClickListener(this);
    }

    /**
     * Expects a logged-in user from getUserInfo. An empty nickname falls back to the chat id, so
     * the name line is never blank while a chat id exists.
     */
    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        String userAvatar = user.getAvatar();
        String userName = user.getNickname();
        ImageUtils.getInstance().showUrl(userAvatar,
                R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imgAvatar);
        tvUsername.setText(userName.isEmpty() ? user.getChat_id() : userName);
        tvUserAccount.setText(user.getChat_id());
    }

    /**
     * Dispatches on the clicked view's id. Each of the four entries posts its own mine_user_*
     * event in two-pane mode and otherwise starts the matching activity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.tv_collection) {
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_collection", ""));
            } else {
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.tv_black) {
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_black", ""));
            } else {
                intent = new Intent(getActivity(), UserBlockActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.tv_setting) {
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_setting", ""));
            } else {
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.layout_user_info) {
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_info", ""));
            } else {
                intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
            }
        }
    }
}
