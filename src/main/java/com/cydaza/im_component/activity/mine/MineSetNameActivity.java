/*
 * Lets the user edit their nickname in a full-screen activity. initData fills the edit box from
 * the IM SDK's cached user, and Done sends a non-empty value through updateMyInfo. Only when the
 * callback reports success does the code update that same IMUser object, save it and store it as
 * JSON under "im_last_login_user" in shared preferences, then close. On error it logs the message,
 * shows it in a toast and stays open.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.wssdk.util.SharePrefUtil;

public class MineSetNameActivity extends BaseActivity {

    private static final String TAG = MineSetNameActivity.class.getSimpleName();

    private TextView btnCancel;
    private TextView btnDone;
    private EditText edtName;
    private ImageView btnClear;
    /**
     * This is the object getUserInfo returns in initData. The success callback mutates it, so it
     * has to be loaded before Done can be pressed, and onCreate guarantees that.
     */
    IMUser imUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_name_set);
        initView();
        initListener();
        initData();
    }

    //初始化控件
    private void initView() {
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnDone = (TextView) findViewById(R.id.btn_done);
        edtName = (EditText) findViewById(R.id.edt_name);
        btnClear = (ImageView) findViewById(R.id.btn_clear);
    }

    //初始化数据
    private void initData(){
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        edtName.setText(imUser.getNickname());
    }

    //初始化监听
    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改用户昵称
                final String nickname = edtName.getText().toString();
                // An empty field is ignored without any message. Text made only of spaces is not
                // empty, so it is sent.
                if(!TextUtils.isEmpty(nickname)) {
                    // Local state changes only in onSuccess, so a failed request leaves the cached
                    // user and the preference entry untouched.
                    IMSdkClient.getInstance().getImLoginClient().updateMyInfo(1, nickname, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            imUser.setNickname(nickname);
                            // save() persists the updated object, and the JSON copy below keeps
                            // the preference cache matching it.
                            imUser.save();
                            //加入缓存
                            Gson gson = new Gson();
                            // Serialises the whole IMUser with Gson under "im_last_login_user",
                            // replacing whatever was stored there.
                            SharePrefUtil.getInstance(MineSetNameActivity.this).putString("im_last_login_user", gson.toJson(imUser));
                            finish();
                        }

                        @Override
                        public void onError(int i, String s) {
                            // s carries the error text that is logged and shown to the user; the
                            // integer code i is not used.
                            Log.e(TAG, s);
                            Toast.makeText(MineSetNameActivity.this, s, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the field. Nothing is sent until Done, and Done ignores an
                // empty field.
                edtName.setText("");
            }
        });
    }
}
