/*
 * A full-screen editor for the signed-in user's nickname. initData fills the field from the SDK's
 * cached user and moves the cursor to the end. Done sends the text through updateMyInfo with field
 * code 1. Only on success does it update the held IMUser, save it, store its JSON under
 * "im_last_login_user" through CISpManager and close. On error a toast shows the returned message
 * and the screen stays open.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;

public class MineSetNameActivity extends BaseActivity {

    private TextView btnCancel;
    private TextView btnDone;
    private EditText edtName;
    private ImageView btnClear;
    /**
     * Kept from initData so onSuccess can change and save the same user object that was shown.
     */
    IMUser imUser;
    private static final String TAG = "MineSetNameActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_name_set);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        btnDone = findViewById(R.id.txt_done);
        edtName = findViewById(R.id.edt_name);
        btnClear = findViewById(R.id.img_clear);
    }

    private void initData() {
        imUser = IMSdkClient.getInstance()
                .getImLoginClient()
                .getUserInfo();
        edtName.setText(imUser.getNickname());
        // A selection index equal to the text length puts the cursor after the last character,
        // e.g. "Tom" puts it at 3.
        edtName.setSelection(imUser.getNickname().length());
    }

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
                // Declared final because the anonymous ResultListener captures it.
                final String nickname = edtName.getText().toString();
                // Empty input returns without a request or a message; the screen stays open.
                if (TextUtils.isEmpty(nickname)) {
                    return;
                }

                IMSdkClient.getInstance().getImLoginClient()
                        .updateMyInfo(1, nickname, new ResultListener() {
                            @Override
                            public void onSuccess(String result) {
                                // Local state changes only after the server accepts, so a failed
                                // request leaves the cached user untouched.
                                imUser.setNickname(nickname);
                                imUser.save();
                                Gson gson = new Gson();
                                // Rewrites the stored JSON snapshot of the login user so it
                                // carries the new nickname.
                                CISpManager.getInstance().put("im_last_login_user",gson.toJson(imUser));
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(MineSetNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtName.setText("");
            }
        });
    }
}
