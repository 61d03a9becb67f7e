/*
 * Edits the signed-in user's signature. A text field shows a live character count out of 30,
 * Cancel closes the screen, and Done sends non-empty text to the IM login client. Only after the
 * server accepts it are the cached user's signature updated, saved, stored as JSON under
 * "im_last_login_user", and the screen finished. initData loads the user during onCreate, before
 * any click can reach the Done handler that modifies it.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class MineEditSignatureActivity extends BaseActivity {

    private IMUser user;
    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvLengthCount;
    private EditText edtSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_edit_signature);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        btnDone = findViewById(R.id.txt_done);
        tvLengthCount = findViewById(R.id.txt_length_count);
        edtSignature = findViewById(R.id.edt_signature);
    }

    private void initListener() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the field when Done is pressed; the field starts empty because
                // initData does not prefill it.
                final String signature = edtSignature.getText().toString();
                // Empty input makes Done do nothing: no request is sent and the screen stays open.
                if(!TextUtils.isEmpty(signature)) {
                    // Sends 3 with the signature to the login client. Local state is touched only
                    // in onSuccess, so a failed request leaves the cached user unchanged.
                    IMSdkClient.getInstance().getImLoginClient().updateMyInfo(3, signature, new ResultListener() {
                        @Override
                        public void onSuccess(String s) {
                            user.signature = signature;
                            user.save();
                            // Re-serializes the whole user so the stored "im_last_login_user" JSON
                            // carries the new signature.
                            CISpManager.getInstance().put("im_last_login_user", new Gson().toJson(user));
                            finish();
                        }

                        @Override
                        public void onError(int i, final String s) {
                            // Moved to the UI thread so the error Toast can be shown from the
                            // listener callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MineEditSignatureActivity.this, s, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates only the label; for example, typing 12 characters shows "12/30", and no
                // cut-off is applied here.
                tvLengthCount.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Runs in onCreate, so user is set before any Done click can use it.
        user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    }
}
