/*
 * Builds the signature editing pane for the two-pane layout. onCreateView inflates the layout and
 * then binds views, listeners and data in that order, because the listener and data steps use the
 * fields that initView fills. A text watcher keeps a length counter in step with the edit box. The
 * cancel button posts an EventBusMessage on the default bus for a subscriber to handle.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * @PackageName: com.cydaza.im_component.activity.mine
 * @Description: 设置个性签名 fragment
 */
public class MineEditSignatureFragment extends Fragment {

    private View view;
    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvLengthCount;
    private EditText edtSignature;
    /**
     * Set in initData from the login client's current user.
     */
    private IMUser user;

    //初始化
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mine_edit_signature_twopanes, container, false);
        initView(view);
        initListener();
        // initData runs after initListener, so the edit box's setText fires the text watcher and
        // the counter shows the loaded signature's length at once; a 12-character signature shows
        // 12/30.
        initData();
        return view;
    }

    private void initView(View view){
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnDone = view.findViewById(R.id.btn_done);
        tvLengthCount = view.findViewById(R.id.tv_length_count);
        edtSignature = view.findViewById(R.id.edt_signature);
    }

    private void initListener(){
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message carries a sender tag, an action key and an empty payload; the
                // subscriber that matches these strings decides which pane shows next.
                EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment","mineinfo_layout_more",""));
            }
        });

        //对输入文本长度实时监听，并更新显示 “X/30”
        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the whole current text length rather than the changed range, so
                // typing, pasting and deleting all yield the running total.
                tvLengthCount.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //初始化页面数据（初始化的时候自动拿到用户的签名信息）
    private void initData(){
        // The user is dereferenced without a null check, so a logged-in user must exist when this
        // view is created.
        user = IMSdkClient.getInstance().imLoginClient.getUserInfo();
        this.edtSignature.setText(user.signature);
    }
}
